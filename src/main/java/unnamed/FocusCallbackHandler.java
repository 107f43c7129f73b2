/*
 * Forwards an auto-focus result to a bound Handler as a message carrying the given what code and
 * the Boolean success, posted after 1.5 seconds.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Handles auto-focus events, delaying the callback.
 */
final class FocusCallbackHandler implements Camera.AutoFocusCallback {

  private static final String TAG = FocusCallbackHandler.class.getSimpleName();

  private Handler handler;
  private int what;

  void bindHandler(Handler handler, int what) {
    this.handler = handler;
    this.what = what;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (handler != null) {
      Message message = handler.obtainMessage(what, success);
      handler.sendMessageDelayed(message, 1500L);
      // Clearing the handler makes each binding deliver just one result. Later callbacks are only
      // logged until bindHandler is called again.
      handler = null;
    } else {
      Log.d(TAG, "Got auto-focus callback, but no handler for it");
    }
  }

}
