/*
 * Registers an SmsReceiver on the given context for the SMS_RECEIVED broadcast. When the receiver
 * reports message text, the callback writes six characters of it into the EditText. stopWatching
 * unregisters that receiver and clears the reference. Start and stop should be called on the same
 * context, since unregistering works against the context passed in.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.widget.EditText;

import com.lansator.apps.client.login.mvp.SmsReceiver;

public class SmsCodeWatcherImpl implements SmsCodeWatcher {
  private SmsReceiver smsReceiver;

  @Override
  public void startWatching(Context context, final EditText editText) {
    smsReceiver = new SmsReceiver(new SmsCallback() {
      @Override
      public void onSmsText(String smsText) {
        if (smsText.contains("")) {
          int index = smsText.indexOf("");
          // Takes the six characters from index + 3 up to index + 9.
          smsText = smsText.substring(index + 3, index + 9);

          editText.setText(smsText);
        }
      }
    });
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.provider.Telephony.SMS_RECEIVED");
    // The receiver stays registered on this context until stopWatching is called with it.
    context.registerReceiver(smsReceiver, filter);
    LogUtils.logError("register smsReceiver", "register");
  }

  @Override
  public void stopWatching(Context context) {
    if (smsReceiver != null) {
      try {
        context.unregisterReceiver(smsReceiver);
        // Cleared only after a successful unregister, so a repeat call does nothing.
        smsReceiver = null;
      } catch (IllegalArgumentException e) {
        LogUtils.logError("register smsReceiver", "unregister exception");
      }
    }
  }

  /**
   * Callback handed to SmsReceiver's constructor; onSmsText gets the message text.
   */
  public interface SmsCallback {
    void onSmsText(String smsText);
  }
}
