package unnamed;

/**
 * Handler as 'java script', application registered.The interface called by JS
 * and response a message to JS.
 */
public interface BridgeHandler {

  /**
   * called by JS.
   *
   * @param message the content JS call customized data passed .
   * @param callBack a callback that invoked to send data to JS.Called by
   * JAVA
   */
  void handler(String message, ResponseCallback2 callBack);
}
