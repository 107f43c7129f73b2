/*
 * Screen titled 全部评论 (all comments) for one promotion, opened with the promotion id in the "id"
 * extra. onCreate sets the layout and keeps the soft keyboard hidden on entry. init then sets up
 * the toolbar, reads the id, and creates the like logic and an empty comment list. The toolbar's
 * back arrow closes the screen.
 */
package com.lansator.apps.client.promotion;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.CommonAdapter;
import com.lansator.apps.client.dto.PromotionCommentsDTO;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PromotionCommentActivity extends ActionBarActivity {
    private static final  String TAG = PromotionCommentActivity.class.getSimpleName();

    private String _promotionId;
    private EditText _editText;
    private TextView  _send;
    private PullToRefreshListView _listView;
    private LansatorPushLikeLogic _logic;
    private CommonAdapter<PromotionCommentsDTO> _adapter;
    private List<PromotionCommentsDTO> _dataList;
    private int _page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion_comment);
        // Keeps the soft keyboard from popping up when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        init();
    }
    private void init() {
        initActionBar();
        // PromotionDetailActivity's more-comments button fills this extra from its own promotion
        // id.
        _promotionId = getIntent().getStringExtra("id");
        _logic = new LansatorPushLikeLogic(this);
        _dataList = new ArrayList<>();
    }
    private void initActionBar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("全部评论");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



}
