package unnamed;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * 请求回调接口。
 */
public abstract class ResponseCallback3 {

    /**
     * 收到服务器响应时这个方法会被调用
     *
     * @param context
     * @param request
     * @param response
     * @param result
     */
    public abstract void onHandleSuccess(Context context, Request request, Response response, String result);

    /**
     * 当请求失败时这个方法会被调用
     *
     * @param context
     * @param request
     * @param e
     */
    public abstract void onHandleFailure(Context context, Request request, Exception e);
}
