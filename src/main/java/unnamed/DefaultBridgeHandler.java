/*
 * Fallback bridge handler that ignores the incoming data and, when a callback is given, replies
 * with the JSON object {"ret":99}.
 */
package unnamed;

import com.google.gson.JsonObject;

public class DefaultBridgeHandler implements BridgeHandler {

  String handlerName = "DefaultHandler";

  @Override
  public void handler(String data, ResponseCallback2 callBack) {
    if (null != callBack) {
      JsonObject returnObject = new JsonObject();
      returnObject.addProperty("ret", Integer.valueOf(99));
      callBack.onCallBack(returnObject.toString());
    }
  }

}
