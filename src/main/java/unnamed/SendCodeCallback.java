/*
 * Outcome of sending a verification code: success, or failure with a message.
 */
package unnamed;

public interface SendCodeCallback {
  void onSendSuccess();

  void onSendError(String message);
}
