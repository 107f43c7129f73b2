/*
 * Passes the raw response text straight to onSuccess and failures to onFailure, with no parsing,
 * status check or toast. The Context and Response arguments are dropped, so any HTTP status that
 * produced a body, error codes included, reaches onSuccess.
 */
package unnamed;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class StringCallback extends ResponseCallback3 {
    /**
     * 当请求失败时这个方法会被调用
     *
     * @param request 请求
     * @param e       异常
     */
    public abstract void onFailure(Request request, Exception e);

    /**
     * 收到服务器响应时这个方法会被调用。</br>
     * {@link #onFailure}和它互斥。</br>
     *
     * @param result 服务器返回的String
     */
    public abstract void onSuccess(String result);


    @Override
    public void onHandleFailure(Context context, Request request, Exception e) {
        onFailure(request, e);
    }

    @Override
    public void onHandleSuccess(Context context, Request request, Response response, String result) {
        onSuccess(result);
    }
}
