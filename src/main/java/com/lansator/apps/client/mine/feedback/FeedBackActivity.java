/*
 * Feedback screen with a single submit button. A click counts the event and builds a mail intent
 * whose subject is fixed and whose body is the text typed. It then opens an app chooser and closes
 * the screen.
 */
package com.lansator.apps.client.mine.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;

/**
 * Feedback from the help page: the text typed goes into a mail, as the settings screen sends its logs.
 */
public class FeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MTACfg.count(FeedBackActivity.this, MTACfg.REPORT_FEEDBACK__SUBMIT);
                // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle mail
                // addresses.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@support.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
                intent.putExtra(Intent.EXTRA_TEXT, ((EditText) findViewById(R.id.feedback_content)).getText().toString());
                startActivity(Intent.createChooser(intent, "选择邮件客户端"));
                // The screen finishes straight after the chooser opens, so the typed text survives
                // only in the intent, whether or not the mail is sent.
                finish();
            }
        });
    }
}
