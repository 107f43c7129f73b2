/*
 * Shows one list of the user's coupons, selected by couponType, with pull-to-refresh and
 * load-more. initViews wires the empty-state share button, an adapter over the fragment's coupons
 * list and the swipe listener, then starts the first load. loadCoupons fetches pages of ten from
 * the server, replaces or extends coupons, and then shows one of three things: the list, a footer
 * leading to expired coupons, or an empty-state panel. Tapping a coupon opens one reused popup
 * with its usage notes. For couponType 1 with coupons, the server-side expiry flag and
 * MainActivity.mineExpired are also cleared.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.apps.client.MainActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.mine.coupons.CouponsActivity;
import com.lansator.apps.client.returndto.BooleanData;
import com.lansator.apps.client.returndto.CouponEntity;
import com.lansator.apps.client.returndto.ReturnCouponList;
import com.lansator.libs.ui.commonRecyclerView.LoadMoreSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends Fragment {

    private String TAG = CouponsFragment.class.getSimpleName();


    /**
     * Sent as the request's type and passed to the binder for colours. Values 1 and 2 also pick
     * the empty-state text and the expired-coupons footer.
     */
    private int couponType;
    private LoadMoreSwipeRefreshLayout refreshLayout;
    private List<CouponEntity> coupons = new ArrayList<>();
    /**
     * 1-based page last requested: reset to 1 on refresh and incremented on load-more.
     */
    private int pageIndex;
    private HeaderFooterAdapter adapter;
    private View rootView;
    private View emptyView;
    private TextView inviteText;
    private TextView shareText;
    private TextView infoText;
    private ImageView emptyImage;
    boolean shareClicked;

    /**
     * Created on the first item tap and reused for later taps.
     */
    private BlurStringPopup ruleDialog;

    public CouponsFragment() {
    }

    /**
     * Must be called before the view is created, because initViews starts a load that sends
     * couponType. It returns this for chaining.
     */
    public CouponsFragment setCouponType(int couponType) {
        this.couponType = couponType;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coupons, container, false);

        initViews();

        return rootView;
    }

    private void initViews(){
        emptyImage = (ImageView)rootView.findViewById(R.id.no_coupon_image);
        emptyView = rootView.findViewById(R.id.empty_view);
        // The empty-state share button counts the click, sets shareClicked and opens the invite
        // screen.
        rootView.findViewById(R.id.no_coupons_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MTACfg.count(getActivity(), "优惠券_点击去看看");
                shareClicked = true;
                AvatarUploader.openInvite(getActivity());
            }
        });
        refreshLayout = (LoadMoreSwipeRefreshLayout)rootView.findViewById(R.id.fragment_coupons_refresh);
        // The adapter is given the fragment's own coupons list. Loads change that list in place
        // and then call adapter.notifyDataSetChanged(), so replacing the list object would leave the adapter
        // showing the old one.
        adapter = new HeaderFooterAdapter(getActivity(), coupons, R.layout.item_listview_coupons) {
            @Override
            public void onBindItem(ItemHolder holder, Object item,int position) {
                // selectMode 2 hides the selection circle. coupons.size() lets the binder give the
                // last card its bottom margin.
                CouponItemBinder couponItemBinder = new CouponItemBinder(getActivity());
                couponItemBinder.bindView(holder, (CouponEntity) item,coupons.size(),position, 2, couponType);
            }

            @Override
            public void onItemClick(int position) {
                // The popup is built on the first tap and updated in place afterwards. A tap while
                // it is still showing is ignored.
                if (ruleDialog == null) {
                    ruleDialog = new BlurStringPopup(getActivity(), "优惠券使用说明", coupons.get(position).getIntroduction(), getActivity().findViewById(R.id.coupons_rootid));
                    ruleDialog.show();
                } else {
                    if (!ruleDialog.showing) {
                        ruleDialog.update("优惠券使用说明", coupons.get(position).getIntroduction(),getActivity().findViewById(R.id.coupons_rootid));
                        ruleDialog.show();
                    }
                }

            }
        };
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnSwipeListener(new LoadMoreSwipeRefreshLayout.OnSwipeListener() {
            @Override
            public void onRefresh() {
                loadCoupons(true);
            }

            @Override
            public void onLoadMore() {
                loadCoupons(false);
            }

            @Override
            public void onPositionChanged(int position) {

            }
        });

        // The first load runs as a refresh, so pageIndex starts at 1 and coupons is cleared.
        loadCoupons(true);
    }

    private void loadCoupons(final boolean isRefresh){
        RequestParams params = new RequestParams();
        // A refresh always asks for page 1. Load-more asks for the page after the last one
        // requested.
        if (isRefresh)
            pageIndex = 1;
        else
            pageIndex ++;
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        params.put("type", couponType);
        LogUtils.logError(TAG, "jinlaile a ");
        new HttpClient(getActivity())
                .post(ServerCfg.HOSTNEW,
                        "coupon/get_my_coupons",
                        params,
                        new ResponseCallback<ReturnCouponList>() {
                            @Override
                            public void onSuccess(ReturnCouponList returnDTO) {
                                // An answer that arrives after the screen has closed is dropped.
                                if (!isAdded())
                                    return;
                                // A refresh drops the old list before adding page 1. Load-more
                                // appends, so the same list object grows across pages.
                                if (isRefresh)
                                    coupons.clear();
                                if (returnDTO.getData().getCouPon() != null)
                                    coupons.addAll(returnDTO.getData().getCouPon());
                                // A page shorter than 10 on a non-empty list is taken as the last
                                // page. Example: 23 coupons arrive as 10, 10 and 3, and the 3-item
                                // page adds the footer. With exactly 20, the third request returns
                                // 0 items, which still differs from 10, so the footer appears
                                // then.
                                if(returnDTO.getData().getCouPon()!=null&&returnDTO.getData().getCouPon().size()!=10&&coupons.size()!=0){
                                    // last page reached: the used-coupons tab gets a footer leading to expired coupons
                                    if(couponType==2){
                                        View view = getActivity().getLayoutInflater().inflate(R.layout.coupon_footer,null);
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getActivity(),CouponsActivity.class);
                                                intent.putExtra("couponType", 3);
                                                startActivity(intent);
                                                MTACfg.count(getActivity(), "点击查看过期优惠券");
                                            }
                                        });
                                        // The footer opens CouponsActivity with couponType 3, the
                                        // expired coupons.
                                        adapter.setFooterView(view, true);

                                    }
                                }else if(coupons.size()==0){
                                    // This runs whenever coupons is empty, because the branch
                                    // above needs a non-empty list. The text views looked up here
                                    // are reused by the couponType 1 block below.
                                    refreshLayout.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                    inviteText = (TextView)rootView.findViewById(R.id.invite_friend_text);
                                    shareText = (TextView)rootView.findViewById(R.id.no_coupons_share);
                                    infoText = (TextView)rootView.findViewById(R.id.no_coupon_info);
                                    emptyImage.setImageResource(R.drawable.no_used_coupon);
                                    inviteText.setText("查看过期优惠劵");
                                    inviteText.setEnabled(true);
                                    inviteText.setTextColor(getResources().getColor(R.color.font_blue_normal));

                                    inviteText.setVisibility(View.VISIBLE);
                                    shareText.setVisibility(View.GONE);
                                    infoText.setText("暂无已使用优惠劵");
                                    MTACfg.count(mContext, "已使用优惠券");
                                    // Tapping the invite text opens the expired-coupons screen,
                                    // the same target as the footer.
                                    inviteText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(),CouponsActivity.class);
                                            intent.putExtra("couponType", 3);

                                            startActivity(intent);
                                            MTACfg.count(getActivity(), "点击查看过期优惠券");

                                        }
                                    });
                                }
                                // A non-empty result brings the list back if an earlier empty
                                // result had hidden it.
                                if(coupons.size()>0){
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                                // The adapter holds the same list object, so this redraws it with
                                // the changes made above.
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();

                                // For couponType 1, the empty state set above is rewritten with
                                // the usable-tab text and image.
                                if(couponType == 1){
                                    if(coupons.size()<=0){
                                        refreshLayout.setVisibility(View.GONE);
                                        emptyView.setVisibility(View.VISIBLE);
                                        emptyImage.setImageResource(R.drawable.no_coupon);
                                        infoText.setText("暂无可使用优惠劵");
                                        inviteText.setText("邀请好友一起领度假基金去撒欢");
                                        MTACfg.count(mContext, "可使用优惠券");
                                        // Disabling the invite text stops the expired-coupons
                                        // listener set above from firing. The share button is
                                        // shown in its place.
                                        inviteText.setEnabled(false);
                                        shareText.setVisibility(View.VISIBLE);

                                    }else{
                                        // Only a non-empty usable list clears the server's expiry
                                        // flag.
                                        new HttpClient(getActivity()).get(ServerCfg.HOSTNEW, "coupon/clear_coupon_expired_flag", new RequestParams(), new ResponseCallback<BooleanData>() {
                                            @Override
                                            public void onSuccess(BooleanData data) {
                                                // Cleared only after the server confirms.
                                                MainActivity.mineExpired = false;
                                            }
                                        });
                                    }
                                }
                            }
                        }
                );
    }


}
