/*
 * Shows one promotion as a list of image-and-text items, with a footer of up to three comments and
 * a horizontal row of rooms. Like and share icons sit in a toolbar that fades in as the list
 * scrolls. onCreate hides the root view, and init reads the "id" and "picUrl" extras and builds
 * the image options. initView needs _promotionCollectionDTO to be set, because it reads counts,
 * contents, comments and rooms from it. Liking goes through LansatorPushLikeLogic, and finish
 * returns the shown like count and like flag to the caller.
 */
package com.lansator.apps.client.promotion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.CommonAdapter;
import com.lansator.apps.client.common.ViewHolder;
import com.lansator.apps.client.dto.PromotionCollectionDTO;
import com.lansator.apps.client.dto.PromotionCommentsDTO;
import com.lansator.apps.client.dto.PromotionContentDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.ShareContent;
import unnamed.ShareHelper;

public class PromotionDetailActivity extends ActionBarActivity {
    private static final String TAG = PromotionDetailActivity.class.getSimpleName();
    /**
     * _picUrl comes from the caller and is used only as the image of a share.
     */
    private String _promotionId, _picUrl;
    private ImageView _likeImg,_share;
    private TextView _likeNum,_title;
    ListView _contentListView;
    RecyclerView mRecyclerView;
    private DisplayImageOptions _options;
    LansatorPushLikeLogic _logic;
    PromotionCollectionDTO _promotionCollectionDTO;
    /**
     * Mirrors the stored like flag so finish can report it.
     */
    private boolean _isLike;
    private Toolbar _toolbar;
    /**
     * True while the toolbar shows its solid color, so the scroll handler applies that state once
     * instead of on every scroll event.
     */
    private boolean _isBlue = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_detail);
        findViewById(R.id.promotion_detail_root).setVisibility(View.GONE);
        init();
    }

    private void init(){
        _logic = new LansatorPushLikeLogic(this);
        _promotionId = getIntent().getStringExtra("id");
        _picUrl = getIntent().getStringExtra("picUrl");
        getData();
        // Each content row uses these options: a default picture shows while loading, and images
        // are cached both in memory and on disk.
        _options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.big_home_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
    private void initToolBar(){
        _toolbar = (Toolbar) findViewById(R.id.toolbar);
        _toolbar.setTitle("小屋推荐");
        _toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setSupportActionBar(_toolbar);
        _toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView(){
        initToolBar();
        _likeNum = (TextView) findViewById(R.id.promotion_detail_like_text);
        _title = (TextView) findViewById(R.id.promotion_detail_title);
        _likeImg = (ImageView) findViewById(R.id.promotion_detail_like_image);
        _share = (ImageView) findViewById(R.id.promotion_detail_share);
        _share.setImageResource(R.drawable.icon_share);
        // The like count comes from the loaded DTO, not from the stored flag.
        _likeNum.setText(""+_promotionCollectionDTO.getO_PromotionPraise());
        // Passing null means isLike only reads the flag, and the icon is set here instead.
        if(_logic.isLike(_promotionId, null)) {
            _likeImg.setImageResource(R.drawable.liked);
            _isLike = true;
        } else {
            _likeImg.setImageResource(R.drawable.like);
            _isLike = false;
        }
        // The like and share icons start fully transparent; the scroll listener fades them in.
        _likeImg.setAlpha(0);
        _share.setAlpha(0);
        _contentListView = (ListView) findViewById(R.id.promotion_detail_content);
        _contentListView.setOnScrollListener(scrollListener);
        View headerView = initFootView();
        // Comments and rooms sit in a footer, so they scroll in below the content items.
        _contentListView.addFooterView(headerView);
        _contentListView.setAdapter(new CommonAdapter<PromotionContentDTO>(this, _promotionCollectionDTO.getPromotionContents().getLansaTorPromotionContentCollection(), R.layout.item_promotion_detail) {
            @Override
            public void convert(ViewHolder helper, PromotionContentDTO item, int position) {
                ImageView imageView = helper.getView(R.id.item_promotion_content_image);
                ImageLoader.getInstance().displayImage(item.getO_ContentPic(), imageView, _options);
                TextView viewText = helper.getView(R.id.item_promotion_content_text);
                viewText.setText(item.getO_Content());
            }
        });
        _share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        _likeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only adds a like. Once the promotion is liked, tapping again does
                // nothing here, so like() always moves the flag from false to true.
                if (!_logic.isLike(_promotionId, null))
                    like();
            }
        });
    }
    private View initFootView(){
        View view = getLayoutInflater().inflate(R.layout.footview_promotion_detail, null);
        ListView listView = (ListView) view.findViewById(R.id.promotion_detail_comment);
        LogUtil.log(TAG, "comment size: " + _promotionCollectionDTO.getPromotionComments().getLansaTorPromotionCommentCollection().size());
        List<PromotionCommentsDTO> commentList = _promotionCollectionDTO.getPromotionComments().getLansaTorPromotionCommentCollection();
        List<PromotionCommentsDTO> commentThree = new ArrayList<>();
        LogUtil.log(TAG, "comment list: " + commentList.size());
        // With more than three comments only the first three are kept; with three or fewer all are
        // shown.
        if(commentList.size() > 3) {
            commentThree.add(commentList.get(0));
            commentThree.add(commentList.get(1));
            commentThree.add(commentList.get(2));
        } else {
            commentThree .addAll(commentList);
        }
        LogUtil.log(TAG, "comment list: " + commentList.size());
        listView.setAdapter(new CommonAdapter<PromotionCommentsDTO>(this, commentThree,
                R.layout.item_promotion_detail_comment) {
            @Override
            public void convert(ViewHolder helper, PromotionCommentsDTO item, int position) {
                _logic.setCommentView(helper, item);
            }
        });
        mRecyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Each room card also receives the promotion title.
        mRecyclerView.setAdapter(new RecyclerViewAdapter(PromotionDetailActivity.this, _promotionCollectionDTO.getRooms(), _promotionCollectionDTO.getO_Title()));

        view.findViewById(R.id.promotion_detail_more_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PromotionDetailActivity.this, PromotionCommentActivity.class);
                intent.putExtra("id", _promotionId);
                startActivity(intent);
            }
        });
        return  view;
    }
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if(_contentListView.getChildAt(0) != null){
                // Estimates the scrolled pixels as if every row had the height of the first
                // visible row. For example, position 2, height 300 and top -50 give 50 + 600 =
                // 650.
                int scrollY =-_contentListView.getChildAt(0).getTop()+_contentListView.getFirstVisiblePosition()*_contentListView.getChildAt(0).getHeight();
                // Past 240 dp the toolbar turns solid and the icons become opaque.
                if(scrollY > AppUtils.dpToPx(PromotionDetailActivity.this,240)) {
                    if(!_isBlue) {
                        _toolbar.setBackgroundColor(getResources().getColor(R.color.tool_bar));
                        _title.setTextColor(0xffffffff);
                        _likeNum.setTextColor(0xffffffff);
                        _likeImg.setAlpha(0xff);
                        _share.setAlpha(0xff);
                        _isBlue = true;
                    }
                } else {
                    // Cleared here so that scrolling back past 240 dp applies the solid state
                    // again.
                    _isBlue = false;
                    // Between 160 and 240 dp the alpha grows linearly from 0 to 255. At density 2
                    // those limits are 320 and 480 px, so a scrollY of 400 gives (400-320)*255/160
                    // = 127.
                    int alpha = (scrollY - AppUtils.dpToPx(PromotionDetailActivity.this, 160)) * 0xff/AppUtils.dpToPx(PromotionDetailActivity.this, 80);
                    // The alpha goes in the top byte of a fixed RGB toolbar color and of white
                    // text.
                    _toolbar.setBackgroundColor(alpha << 24 | 0x07 << 16 | 0x32 << 8 | 0x90);
                    _title.setTextColor(alpha << 24 | 0xff << 16 | 0xff << 8 | 0xff);
                    _likeNum.setTextColor(alpha << 24 | 0xff << 16 | 0xff << 8 | 0xff);
                    _likeImg.setAlpha(alpha);
                    _share.setAlpha(alpha);
                    // Below 160 dp the alpha above would be negative, so everything is reset to
                    // fully transparent instead.
                    if(scrollY < AppUtils.dpToPx(PromotionDetailActivity.this, 160)) {
                        _likeImg.setAlpha(0);
                        _share.setAlpha(0);
                        _toolbar.setBackgroundColor(getResources().getColor(R.color.lansator_transparent));
                        _title.setTextColor(getResources().getColor(R.color.lansator_transparent));
                        _likeNum.setTextColor(getResources().getColor(R.color.lansator_transparent));
                    }
                }

            }
        }
    };

    private void getData(){
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_promotion_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    /**
     * Only called when the promotion is not yet liked, so likePush stores true. The shown count is
     * the DTO count plus one, so 12 becomes 13.
     */
    private void like(){
        LansatorPushLikeLogic logic = new LansatorPushLikeLogic(this);
        logic.likePush(_promotionId, null);
        _likeImg.setImageResource(R.drawable.liked);
        _likeNum.setText(""+(_promotionCollectionDTO.getO_PromotionPraise()+1));
        _isLike = true;
    }
    @Override
    public void finish() {
        // _likeNum is set only in initView, so no result is sent before that has run.
        if(_likeNum != null) {
            Intent intent = new Intent();
            intent.putExtra("likeNumber", _likeNum.getText());
            intent.putExtra("isLike", _isLike);
            // -1 is the value of Activity.RESULT_OK.
            setResult(-1, intent);
        }
        super.finish();
    }
    private void share(){
        // Needs at least one content item; its text is cut to 100 characters for the share body.
        String content = _promotionCollectionDTO.getPromotionContents().getLansaTorPromotionContentCollection().get(0).getO_Content();
        content = content.length()>100?content.substring(0, 100):content;
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(_promotionCollectionDTO.getO_Title());
        shareContent.setShareType(4);
        // The share link carries the promotion id as a query parameter.
        shareContent.setUrl("http://m.share-host.example/Appshare/Appshare?PromotionID="+_promotionId);
        shareContent.setImageUrl(_picUrl);
        shareContent.setContent(content);
        // The share panel is anchored on the root view.
        new ShareHelper(this, findViewById(R.id.promotion_detail_root), shareContent).show();
    }
}
