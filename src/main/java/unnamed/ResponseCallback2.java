package unnamed;

/**
 * Sends a handler's answer back to the page that called it.
 */
public interface ResponseCallback2 {

  void onCallBack(String data);
}
