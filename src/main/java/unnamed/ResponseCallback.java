/*
 * Parses a server reply into the subclass's type argument with Gson and routes it by the body's
 * status code: 0 goes to onSuccess, and every other code goes to onFailure with a message. A
 * status of -520 also logs the user out and, if needLogin was called, opens the login screen. If
 * showTip was called, failure messages are also shown as a toast. Messages for other codes come
 * from SystemConfig's error table, or a generic text when the table has none.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import android.content.Intent;

import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.login.mvp.LoginActivity;
import com.lansator.apps.client.returndto.BaseData;
import com.lansator.apps.client.returndto.ConfigEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseCallback<T> extends ResponseCallback3 {
    public boolean mIsShowTip = false;
    public boolean mIsNeedLogin = false;

    /**
     * Resolved once at construction from the subclass's declared type argument, and used as Gson's
     * target type.
     */
    Type mType;

    public Context mContext;
    String mResponseStr;

    public ResponseCallback() {
        // Subclasses must name T concretely, e.g. new ResponseCallback<Foo>() { … }; a subclass
        // without a type argument makes this constructor throw.
        mType = getSuperclassTypeParameter(getClass());
    }

    public abstract void onSuccess(T t);

    public void onFailure(Request request, Exception e) {

    }

    /**
     * 请求失败时回调
     *
     * @param request
     * @param e
     */
    @Override
    public void onHandleFailure(Context context, Request request, Exception e) {
        mContext = context;
        isShowTip("网速不给力啊，重新加载试试吧！");
        onFailure(request, e);
    }

    @Override
    public void onHandleSuccess(Context context, Request request, Response response, final String result) {
        mContext = context;
        mResponseStr = result;
        LogUtils.logError("httputil gson   ", "----------------------------------------------" + result);
        T ret = null;
        try {
            // Gson returns null for an empty body and throws JsonSyntaxException for malformed or
            // mismatched JSON; both cases lead to the raw status fallback below.
            ret = new Gson().fromJson(result, mType);
        } catch (JsonSyntaxException  e) {
            LogUtils.logError("httputil gson", "----------------------------------------------" + result);
            e.printStackTrace();
        }
        if (ret == null) {
            //解析出错，直接从JSON中读取status
            LogUtils.logError("httputil gson", "---------------------------------------------- 解析失败");
            JSONObject object = null;
            try {
                object = new JSONObject(result);
                // The login redirect casts mContext to Activity, so it needs an Activity context;
                // a body without a status key throws JSONException, which is passed to onFailure.
                if (object.getInt("status") == -520) {
                    LoginManager.logout(mContext, true);
                    /**Token 过期，跳转登录页*/
                    if (mIsNeedLogin) { //需要登录的页面才进行跳转
                        ((Activity) mContext).startActivityForResult(new Intent(mContext, LoginActivity.class),99);
                    }
                }

                ConfigEntity.DataEntity.CodeMsgEntity erroeInfo =
                        SystemConfig.getErroeMsg(mContext, object.getInt("status") + "");
                // Unlike callBackEntity, this path never shows a toast, and it uses the configured
                // message only when the table marks it for display.
                if (erroeInfo != null && erroeInfo.isIs_show()) {
                    onFailure(request, new Exception(erroeInfo.getMsg()));
                } else {
                    onFailure(request, new Exception("哎呀，获取数据出错了"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onFailure(request, e);
            }
        } else {
            callBackEntity(request, ret, result);
        }
    }

    private void callBackEntity(Request request, T ret, String result) {
        int status = AppUtils.getStatusCode(result);
        switch (status) {
            case 0: // 正常
                onSuccess(ret);
                break;
            case 1: // 正常但是接口没有通过
                BaseData baseData = null;
                try {
                    // If T is not a BaseData type, the cast throws, the exception is only printed,
                    // and the generic parse-failure message is sent instead.
                    baseData = (BaseData) ret;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (baseData != null) {
                    isShowTip(baseData.getMsg());
                    onFailure(request, new JsonSyntaxException(baseData.getMsg()));
                } else {
                    onFailure(request, new JsonSyntaxException("解析失败"));
                }
                break;
            case -520://Token非法/已过期
                LoginManager.logout(mContext, true);
                if (mIsNeedLogin) {
                    /**Token 过期，跳转登录页*/
                    ((Activity) mContext).startActivityForResult(new Intent(mContext, LoginActivity.class),99);
                }
                // After logout, this path always ends in onFailure with the login-prompt text.
                onFailure(request, new Exception("请先登录"));
                break;
            default:
                LogUtils.logError("httputil", "default");
                // Codes missing from the table, or marked as hidden, get the generic error text
                // and no toast.
                ConfigEntity.DataEntity.CodeMsgEntity erroeInfo = SystemConfig.getErroeMsg(mContext, status + "");
                if (erroeInfo != null) {
                    if (erroeInfo.isIs_show()) {
                        isShowTip(erroeInfo.getMsg());
                        onFailure(request, new Exception(erroeInfo.getMsg()));
                    } else {
                        onFailure(request, new Exception("哎呀，获取数据出错了"));
                    }
                } else {
                    onFailure(request, new Exception("哎呀，获取数据出错了"));
                }

                break;
        }
    }

    public String getResponseStr() {
        return mResponseStr;
    }

    /**
     * Both setters return this, so they can be chained onto the anonymous callback where it is
     * created.
     */
    public ResponseCallback showTip() {
        mIsShowTip = true;
        return this;
    }

    public ResponseCallback needLogin() {
        mIsNeedLogin = true;
        return this;
    }

    private void isShowTip(String tip) {
        if (mIsShowTip) {
            ToastUtils.showToast(mContext, tip);
        }
    }

    /**
     * Reads the first type argument of the direct superclass only, so just the immediate
     * subclass's declaration counts; canonicalize converts it into Gson's own Type form.
     */
    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
