/*
 * Relays a camera auto-focus result to the registered Handler as a delayed message, one message
 * per setHandler call; callbacks arriving with no handler set are only logged.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class FocusCallback implements Camera.AutoFocusCallback {

    private static final String TAG = FocusCallback.class.getSimpleName();


    private Handler handler;
    private int messageWhat;

    void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.messageWhat = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageWhat, success);
            // The result is posted 1.5 seconds after focusing finishes, with the success flag as
            // the message object.
            handler.sendMessageDelayed(message, 1500L);
            // Clearing the handler means setHandler must be called again before the next focus
            // result is delivered.
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }

    }
}
