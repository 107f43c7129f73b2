/*
 * Shows the help menu. Each of the four entries opens UserTipDetailActivity with an int extra
 * "order" from 1 to 4, which picks the topic that screen displays.
 */
package com.lansator.apps.client.mine.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;

public class UserTipActivity extends BaseActivity implements View.OnClickListener {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_tip);
    initViews();
  }

  private void initViews() {
    findViewById(R.id.find_user_tip_activity).setOnClickListener(this);
    findViewById(R.id.change_user_tip_activity).setOnClickListener(this);
    findViewById(R.id.can_cancel_user_tip_activity).setOnClickListener(this);
    findViewById(R.id.fapiao_user_tip_activity).setOnClickListener(this);
    initToolbar();
  }

  private void initToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle("使用帮助");
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
    // The title is set before the toolbar becomes the support action bar.
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  /**
   * One intent is built for all four entries. The key "order" must match the key
   * UserTipDetailActivity reads. A click from any other view would start it with no extra, and
   * that screen then falls back to topic 1.
   */
  @Override public void onClick(View v) {
    Intent intent = new Intent(UserTipActivity.this, UserTipDetailActivity.class);
    switch (v.getId()) {
      case R.id.find_user_tip_activity:
        intent.putExtra("order", 1);
        break;
      case R.id.change_user_tip_activity:
        intent.putExtra("order", 2);
        break;
      case R.id.can_cancel_user_tip_activity:
        intent.putExtra("order", 3);
        break;
      case R.id.fapiao_user_tip_activity:
        intent.putExtra("order", 4);
        break;
    }
    startActivity(intent);
  }
}
