/*
 * Starts and stops filling an EditText from incoming SMS messages.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

public interface SmsCodeWatcher {
  void startWatching(Context context, EditText edittext);

  void stopWatching(Context context);
}
