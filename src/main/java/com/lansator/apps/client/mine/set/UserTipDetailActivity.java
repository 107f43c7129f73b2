/*
 * Shows one help topic, a question title and its answer text, chosen by the int extra "order" set
 * by UserTipActivity.
 */
package com.lansator.apps.client.mine.set;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;

public class UserTipDetailActivity extends BaseActivity {
  private int orderType;
  private TextView titleText;
  private TextView contentText;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_tip_detail);
    titleText = (TextView) findViewById(R.id.user_tip_detail_title);
    contentText = (TextView) findViewById(R.id.user_tip_detail);
    // A missing extra defaults to 1, so the first topic is shown.
    orderType = getIntent().getIntExtra("order", 1);
    // The two text views must be found before this call, because showContent writes into them.
    showContent();
    initToolbar();
  }

  private void initToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle("使用帮助");
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  /**
   * Values 1 to 4 each set a fixed title and body. Any other value leaves both views with their
   * layout text.
   */
  private void showContent() {
    switch (orderType) {
      case 1:
        titleText.setText("如何查询订单");
        contentText.setText(
            "登陆示例官网、wap站或者APP，点击“我的示例”进入用户管理界面，点击“订单管理”即可查看所有订单及状态，或者致电示例咨询，客服电话400-000-0000。");
        break;
      case 2:
        titleText.setText("如何修改订单");
        contentText.setText("订单确定后将不可修改，如需帮助请致电400-000-0000。");
        break;
      case 3:
        titleText.setText("已确认的订单能否取消");
        contentText.setText("确认未支付订单，若在支付时限内未完成支付，订单将自动取消；也可以登陆示例网进入用户管理界面，在“订单管理”里取消订单。或者致电示例客服400-000-0000电话取消。");
        break;
      case 4:
        titleText.setText("怎样获得发票");
        contentText.setText("在示例网预订公寓入住后，可向入住公寓前台索要发票。");
        break;
    }
  }
}
