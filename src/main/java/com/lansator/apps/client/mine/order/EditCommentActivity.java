/*
 * Collects a review for one order: a star score and a text. submit rejects text that is empty
 * after trimming. Otherwise it shows a loading dialog and posts order_id, score and content. On
 * success it counts the event, sets the order's display status to 6, returns it as RESULT_OK under
 * "OrderEntity" and finishes. On failure it only closes the dialog, so the user can submit again.
 */
package com.lansator.apps.client.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.BaseData;
import com.lansator.apps.client.returndto.OrderEntityInfo;
import com.squareup.okhttp.Request;

import unnamed.HttpClient;
import unnamed.LoadingDialog;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;

/**
 * Review of the order under "OrderEntity": a score and a text, sent to order/do_comment. Once the
 * server takes it, the same order comes back as RESULT_OK under "OrderEntity", marked done (6).
 */
public class EditCommentActivity extends BaseActivity {
    private OrderEntityInfo orderEntity;
    private RatingBar scoreBar;
    private EditText contentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_comment);
        // The order comes from the "OrderEntity" extra; submit reads its order_id.
        orderEntity = (OrderEntityInfo) getIntent().getSerializableExtra("OrderEntity");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scoreBar = (RatingBar) findViewById(R.id.edit_comment_score);
        contentInput = (EditText) findViewById(R.id.edit_comment_content);
        findViewById(R.id.edit_comment_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        MTACfg.count(this, MTACfg.REPORT_COMMENT_PAGE);
    }

    private void submit() {
        // Trimming makes text of only spaces count as empty.
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "请填写点评内容");
            return;
        }
        LoadingDialog.show(this);
        RequestParams params = new RequestParams();
        params.put("order_id", orderEntity.getOrder_id());
        // The rating is cut down to an int, so 3.5 stars are sent as 3.
        params.put("score", (int) scoreBar.getRating());
        params.put("content", content);
        // Both callbacks close the dialog opened above.
        new HttpClient(this).post(ServerCfg.HOSTNEW, "order/do_comment", params, new ResponseCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                LoadingDialog.dismiss();
                MTACfg.count(EditCommentActivity.this, MTACfg.REPORT_COMMENT);
                // The returned order carries status 6, so the caller can update its own copy from
                // the result.
                orderEntity.setUser_display_status(6);
                Intent result = new Intent();
                result.putExtra("OrderEntity", orderEntity);
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Nothing else happens on failure; the text and score stay in place for another
                // try.
                LoadingDialog.dismiss();
            }
        }.showTip());
    }
}
