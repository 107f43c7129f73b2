/*
 * Looks up the widgets of the apartment detail screen once, from a supplied root view, and keeps
 * them in fields. Screen code reaches them through the getters or, within the package, through the
 * fields directly. All lookups happen in the constructor, and no method of this class assigns a
 * field after construction, so each getter returns whatever findViewById found, or null if the id
 * is absent from the layout. Besides the lookups, the constructor styles three views: the comment
 * count and score get a thin typeface, and the original-price label gets a strike-through.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.apartment.detail.CustomScrollView;
import com.lansator.libs.ui.CustomGridView;
import com.lansator.libs.ui.CustomListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ApartmentDetailHolder {

    /**
     * Root of the inflated screen; every lookup in the constructor searches only inside this view.
     */
    View rootView;

    /**
     * Kept from the constructor argument; within this class it is only needed while fetching the
     * thin typeface during construction.
     */
    Context context;

    /**
     * ActionBar
     */
    Toolbar toolbar;

    /**
     * 返回按钮
     */
    ImageView backButton;

    /**
     * 分享按钮
     */
    LinearLayout shareLayout;

    /**
     * ToolBar下面的线
     */
    ImageView toolbarLine;

    /**
     * 状态栏View
     */
    View statusView;

    /**
     * 导航条标题显示
     */
    TextView barTitle;

    /**
     * 距离
     */
    TextView distance;

    /**
     * 相册数
     */
    TextView imagesNum;

    /**
     * Container for the facility row, found by the ll_facility id and exposed through
     * getFacilityLayout.
     */
    LinearLayout facilityLayout;

    /**
     * 公寓房型列表
     */
    CustomGridView apartmentTypes;

    /**
     * Image pager found under the detail viewpager id; this class only holds it and sets no
     * adapter on it.
     */
    ViewPager viewPager;

    /**
     * 公寓酒店的短描述
     */
    TextView shortDescription;

    /**
     * 房型类型
     */
    TextView roomName;

    /**
     * First of two service containers; getServiceLayout returns this one.
     */
    LinearLayout serviceLayout;

    /**
     * Second service container, found by the service2 id; getShareLayout returns this view, not
     * the toolbar share layout.
     */
    LinearLayout serviceLayout2;

    /**
     * Outermost linear layout of the detail content, found by the rootlayout id and exposed
     * through getRootLayout.
     */
    LinearLayout rootLayout;

    /**
     * 评价部分的布局
     */
    LinearLayout commentLayout;

    /**
     * 填写须知
     */
    TextView needKnowMore;

    /**
     * 共x条评论
     */
    TextView commentNum;

    /**
     * 评价总分
     */
    TextView commentScore;

    /**
     * 评价列表
     */
    CustomListView commentList;

    /**
     * 滚动视图
     */
    CustomScrollView scrollView;

    /**
     * 其它酒店视图
     */
    CustomListView othersList;

    /**
     * 底部预定栏的价格标签
     */
    TextView priceIcon;
    /**
     * 酒店的预定btn
     */
    TextView reserveButton;
    /**
     * 底部提醒价格标签of酒店
     */
    TextView fullyBooked;

    /**
     * 底部提醒
     */
    TextView infoText;

    /**
     * 底部提醒的标签图片
     */
    ImageView infoImage;

    /**
     * 底部预定栏的原价（中划线）
     */
    TextView costPrice;
    /**
     * Warm-tips text; warmTipsLayout below is the layout found by the warm_tips_layout id, and
     * each has its own getter.
     */
    TextView warmTips;
    LinearLayout warmTipsLayout;

    /**
     * 价格
     */
    TextView price;

    RelativeLayout specialPriceLayout;
    /**
     * Label inside the special-price area, exposed through getSpecialPriceIcon.
     */
    TextView specialPriceIcon;

    //================   getters  ===============================
    public TextView getReserveButton() {
        return reserveButton;
    }

    public TextView getSpecialPriceIcon() {
        return specialPriceIcon;
    }

    public TextView getCostPrice() {
        return costPrice;
    }

    public TextView getPriceIcon() {
        return priceIcon;
    }

    /**
     * Tag row for room facts; it is declared among the getters but is filled in the constructor
     * like every other field.
     */
    TagFlowLayout roomInfos;

    public TagFlowLayout getRoomInfos() {
        return roomInfos;
    }

    public TextView getFullyBooked() {
        return fullyBooked;
    }

    /**
     * Returns the same TextView as getFullyBooked, so both names reach the one view found by the
     * fully id.
     */
    public TextView getPriceHint() {
        return fullyBooked;
    }

    public TextView getInfoText() {
        return infoText;
    }

    public ImageView getInfoImage() {
        return infoImage;
    }

    public LinearLayout getWarmTipsLayout() {
        return warmTipsLayout;
    }

    public TextView getWarmTips() {
        return warmTips;
    }

    public TextView getPrice() {
        return price;
    }

    public CustomListView getOthersList() {
        return othersList;
    }

    /**
     * Returns the toolbar share layout; the similarly named getShareLayout returns serviceLayout2
     * instead.
     */
    public LinearLayout getShareLayout2() {
        return shareLayout;
    }

    public CustomScrollView getScrollView() {
        return scrollView;
    }

    public CustomListView getCommentList() {
        return commentList;
    }

    public TextView getBarTitle() {
        return barTitle;
    }

    public TextView getDistance() {
        return distance;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /**
     * Returns serviceLayout2, the second service container, rather than shareLayout; the toolbar
     * share view comes from getShareLayout2.
     */
    public LinearLayout getShareLayout() {
        return serviceLayout2;
    }

    public ImageView getToolbarLine() {
        return toolbarLine;
    }

    public View getStatusView() {
        return statusView;
    }

    public TextView getImagesNum() {
        return imagesNum;
    }

    public LinearLayout getFacilityLayout() {
        return facilityLayout;
    }

    public CustomGridView getApartmentTypes() {
        return apartmentTypes;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public TextView getShortDescription() {
        return shortDescription;
    }

    public TextView getRoomName() {
        return roomName;
    }

    /**
     * Returns the same view as getRoomName.
     */
    public TextView getRoomTypeTitle() {
        return roomName;
    }

    public LinearLayout getServiceLayout() {
        return serviceLayout;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public LinearLayout getCommentLayout() {
        return commentLayout;
    }

    public TextView getNeedKnowMore() {
        return needKnowMore;
    }

    public TextView getCommentNum() {
        return commentNum;
    }

    public TextView getCommentScore() {
        return commentScore;
    }


    /**
     * The view passed in must be the inflated detail layout. Each cast throws ClassCastException
     * if an id's widget has another type. commentNum, commentScore and costPrice are dereferenced
     * here, so a missing one throws NullPointerException; any other missing id just leaves its
     * field null.
     */
    public ApartmentDetailHolder(Context context, View view) {
        rootView = view;
        this.context = context;
        // Lookup order is free because each call searches rootView on its own; only the styling
        // steps further down need their views to be found first.
        reserveButton = (TextView) rootView.findViewById(R.id.apartment_detail_reserve);
        priceIcon = (TextView) rootView.findViewById(R.id.apartment_detail_price_icon);
        roomInfos = (TagFlowLayout) rootView.findViewById(R.id.apartment_detail_room_infos);
        fullyBooked = (TextView) rootView.findViewById(R.id.apartment_detail_fully);
        infoImage = (ImageView) rootView.findViewById(R.id.apartment_detail_info_img);
        infoText = (TextView) rootView.findViewById(R.id.apartment_detail_info);
        barTitle = (TextView) rootView.findViewById(R.id.activity_apartment_detail_bar_title);
        distance = (TextView) rootView.findViewById(R.id.apartment_detail_distance);
        imagesNum = (TextView) rootView.findViewById(R.id.apartment_detail_images_num);
        needKnowMore = (TextView) rootView.findViewById(R.id.apartment_detail_need_know_more);
        commentNum = (TextView) rootView.findViewById(R.id.apartment_detail_comment_num);
        commentScore = (TextView) rootView.findViewById(R.id.apartment_detail_comment_all_score);
        shortDescription = (TextView) rootView.findViewById(R.id.apartment_detail_short_description);
        roomName = (TextView) rootView.findViewById(R.id.apartment_detail_room_name);

        toolbar = (Toolbar) rootView.findViewById(R.id.activity_apartment_detail_bar);
        backButton = (ImageView) rootView.findViewById(R.id.activity_apartment_detail_bar_back);
        shareLayout = (LinearLayout) rootView.findViewById(R.id.activity_apartment_detail_bar_share);

        toolbarLine = (ImageView) rootView.findViewById(R.id.toolbar_line_apartment_detail);

        statusView = rootView.findViewById(R.id.activity_apartment_detail_status);

        facilityLayout = (LinearLayout) rootView.findViewById(R.id.ll_facility_apartment_detail);

        apartmentTypes = (CustomGridView) rootView.findViewById(R.id.apartment_detail_apartment_types);

        viewPager = (ViewPager) rootView.findViewById(R.id.apartment_detail_viewpager);

        serviceLayout = (LinearLayout) rootView.findViewById(R.id.apartment_detail_service);
        serviceLayout2 = (LinearLayout) rootView.findViewById(R.id.apartment_detail_service2);

        rootLayout = (LinearLayout) rootView.findViewById(R.id.apartment_detail_rootlayout);

        commentLayout = (LinearLayout) rootView.findViewById(R.id.apartment_detail_comment_layout);

        commentList = (CustomListView) rootView.findViewById(R.id.apartment_detail_comment);

        scrollView = (CustomScrollView) rootView.findViewById(R.id.apartment_detail_scrollView);

        othersList = (CustomListView) rootView.findViewById(R.id.apartment_detail_others);

        price = (TextView) rootView.findViewById(R.id.apartment_detail_price);

        warmTips = (TextView) rootView.findViewById(R.id.warm_tips);
        warmTipsLayout = (LinearLayout) rootView.findViewById(R.id.warm_tips_layout);

        //改字体格式
        commentNum.setTypeface(AppUtils.getThinTypeface(context));
        // Uses the constructor's context argument; both comment header texts get the same thin
        // face from AppUtils.
        commentScore.setTypeface(AppUtils.getThinTypeface(context));


        // The strike-through below is set on this view's paint rather than on a text span, so it
        // stays for any text set on the label later.
        costPrice = (TextView) rootView.findViewById(R.id.cost_price);
        // Strike-through is added to the paint's other flags.
        costPrice.getPaint().setFlags(costPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //中划线


        specialPriceLayout = (RelativeLayout) rootView.findViewById(R.id.special_price);
        specialPriceIcon = (TextView) rootView.findViewById(R.id.special_price_png);


    }

}
