/*
 * Holds one message exchanged over the JavaScript bridge as five nullable strings: a call carries
 * handlerName, data and callbackId, while a reply carries responseId and responseData. toJson
 * turns one message into a JSON object string, and fromJsonArray turns a JSON array string back
 * into a list of messages. Both use the same five key names, so the two round-trip.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage {
  private String callbackId;
  private String responseId;
  private String responseData;
  private String data;
  private String handlerName;

  public String getResponseId() {
    return responseId;
  }

  public void setResponseId(String responseId) {
    this.responseId = responseId;
  }

  public String getResponseData() {
    return responseData;
  }

  public void setResponseData(String responseData) {
    this.responseData = responseData;
  }

  public String getCallbackId() {
    return callbackId;
  }

  public void setCallbackId(String callbackId) {
    this.callbackId = callbackId;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public String getHandlerName() {
    return handlerName;
  }

  public void setHandlerName(String handlerName) {
    this.handlerName = handlerName;
  }

  /**
   * Keys whose value is null are left out, because org.json's put with a null value removes the
   * key instead of storing it. A message with only data and handlerName set yields a two-key
   * object. Returns null if building the object throws.
   */
  public String toJson() {
    JSONObject jo = new JSONObject();

    try {
      jo.put("callbackId", getCallbackId());
      jo.put("data", getData());
      jo.put("handlerName", getHandlerName());
      jo.put("responseData", getResponseData());
      jo.put("responseId", getResponseId());

    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }

    return jo.toString();
  }

  public static List<BridgeMessage> fromJsonArray(String jsonArrayStr) {
    List<BridgeMessage> bmList = new ArrayList<BridgeMessage>();
    try {
      // A string that is not a JSON array throws here and yields an empty list. A bad element
      // later on ends the loop, keeping the messages parsed before it.
      JSONArray jaBM = new JSONArray(jsonArrayStr);
      for (int i = 0; i < jaBM.length(); i++) {
        BridgeMessage bmTemp = new BridgeMessage();
        JSONObject oj = jaBM.getJSONObject(i);
        String handlerName =
            oj.has("handlerName") ? oj.getString("handlerName") : null;
        String callbackId =
            oj.has("callbackId") ? oj.getString("callbackId") : null;
        String responseData =
            oj.has("responseData") ? oj.getString("responseData") : null;
        String responseId =
            oj.has("responseId") ? oj.getString("responseId") : null;
        String data = oj.has("data") ? oj.getString("data") : null;
        bmTemp.setHandlerName(handlerName);
        bmTemp.setCallbackId(callbackId);
        bmTemp.setResponseData(responseData);
        bmTemp.setResponseId(responseId);
        bmTemp.setData(data);
        bmList.add(bmTemp);
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }

    return bmList;
  }
}
