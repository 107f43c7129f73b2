/*
 * Sends HTTP requests and delivers each outcome to a callback on the main thread. The public
 * methods build a GET, JSON POST, raw JSON POST or multipart request, adding device id, platform,
 * channel and version fields, then pass it to execute. execute can check connectivity first,
 * enqueues the call, and reads the JSON Status field of the reply. The body is then stored as
 * text, bytes, a stream or parsed JSON, depending on which callback sub-interface is used, and
 * handed over through a main-thread Handler. A status that needs a new login marks the session and
 * can open the login screen. The setters return this instance so options can be chained before a
 * call.
 */
package com.lansator.apps.client.util.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.login.mvp.LoginActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Callback;
import unnamed.Headers;
import unnamed.HttpClient;
import unnamed.HtmlTextUtil;
import unnamed.MediaType;
import unnamed.MultipartBuilder;
import unnamed.ErrorHandler;
import unnamed.LogUtil;
import unnamed.DeviceUtil;
import unnamed.NetworkUtil;
import unnamed.PersistentCookieStore;
import unnamed.Request;
import unnamed.RequestBody;
import unnamed.RequestParams;
import unnamed.Response;
import unnamed.SessionUtil;
import unnamed.ToastUtil;

public class HttpUtil
{
	private static final String TAG = HttpUtil.class.getSimpleName();
	public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
	private Context context;
	HttpUtil self;
	/**
	 * Bound to the main looper so work posted from the client's background thread runs on the UI
	 * thread.
	 */
	Handler mainHandler;
	private HttpClient httpClient;

	/**
	 * These fields carry one response from onResponse to the runnable posted from it, so a later
	 * call on the same instance overwrites them.
	 */
	String responseBody = null;
	byte[] responseBytes = null;
	InputStream responseStream = null;
	JSONObject responseJson = null;
	JSONException responseError = null;
	/**
	 * Set in onResponse and read in the posted runnable: 1 string, 2 bytes, 3 stream, 4 JSON, 5
	 * new login needed.
	 */
	private int resultType;

	/**
	 * When true, a Status 4 reply starts LoginActivity.
	 */
	private boolean loginEnabled = true;
	/**
	 * When true, execute fails at once without a network, and timeouts also show a toast.
	 */
	private boolean checkNetwork = false;

	public HttpUtil(Context context)
	{
		this.context = context;
		self = this;
		mainHandler = new Handler(context.getMainLooper());
	}

	/**
	 * An injected client keeps its own timeouts but gets a persistent cookie store that accepts
	 * all cookies, so the session cookie is kept in storage tied to the application context.
	 */
	public HttpUtil(Context context, HttpClient httpClient)
	{
		this.context = context;
		self = this;
		mainHandler = new Handler(context.getMainLooper());
		
		this.httpClient = httpClient;
		CookieManager cookieManager = new CookieManager(
				new PersistentCookieStore(this.context.getApplicationContext()), CookiePolicy.ACCEPT_ALL);
		this.httpClient.setCookieHandler(cookieManager);
	}

	public HttpUtil setLoginEnabled(boolean loginEnabled)
	{
		this.loginEnabled = loginEnabled;
		return self;
	}

	public HttpUtil setCheckNetwork(boolean checkNetwork)
	{
		this.checkNetwork = checkNetwork;
		return self;
	}

	/**
	 * Creates the client on first use with a 15 second read timeout and the same persistent cookie
	 * setup as the injecting constructor.
	 */
	private HttpClient getHttpClient()
	{
		if (httpClient == null)
		{
			httpClient = new HttpClient();
			httpClient.setReadTimeout(15, TimeUnit.SECONDS);

			CookieManager cookieManager = new CookieManager(
					new PersistentCookieStore(context.getApplicationContext()), CookiePolicy.ACCEPT_ALL);
			httpClient.setCookieHandler(cookieManager);
		}
		return httpClient;
	}

	public void getWithParams(String Url, String MethodName, RequestParams params, FailureCallback callback)
	{
		execute(buildGetRequest(Url, MethodName, params), callback);
	}

	/**
	 * Sends no common parameters; only the channel header is added.
	 */
	public void getWithChannel(String Url, FailureCallback callback)
	{
		Request request = new Request.Builder().url(Url).addHeader("channel", HtmlTextUtil.getChannel(context)).build();
		execute(request, callback);
	}

	public void postToHost(RequestParams params, String methodName, FailureCallback callback)
	{
		execute(buildJsonRequest(ServerCfg.HOST, methodName, params), callback);
	}

	public void postWithParams(String Url, String MethodName, RequestParams params, FailureCallback callback)
	{
		execute(buildJsonRequest(Url, MethodName, params), callback);
	}
	
	public void postJsonToHost(String methodName, JSONObject json, FailureCallback callback) {
		execute(buildRawJsonRequest(ServerCfg.HOST, methodName, json), callback);
	}

	/**
	 * File i is sent under fieldName[i], so the array needs at least as many entries as the list.
	 */
	public void uploadFiles(String Url, String MethodName, List<byte[]> file, String[] fieldName, RequestParams params,
	                        FailureCallback callback)
	{
		execute(buildMultipartRequest(Url, MethodName, file, fieldName, params), callback);
	}

	/**
	 * Copies every parameter, common ones included, into one JSON object posted to url/methodName.
	 * If a put throws, the loop stops there and the body carries only the fields added before it.
	 */
	private Request buildJsonRequest(String url, String methodName, RequestParams params)
	{
		if(params == null) {
			params = new RequestParams();
		}
		// addCommonParams writes into the object it receives, so a caller's RequestParams also
		// gains these fields.
		params = this.addCommonParams(params);
		
		JSONObject jsonObject = new JSONObject();
		try
		{
			for (RequestParams.Param param : params.getParams())
			{
				jsonObject.put(param.name, param.value);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
		Request request = new Request.Builder().url(url + "/" + methodName).post(requestBody)
		                                       .addHeader("channel", HtmlTextUtil.getChannel(context)).build();
		return request;
	}
	
	/**
	 * Common fields are added with capitalised keys, unlike the lowercase keys that
	 * addCommonParams uses.
	 */
	private Request buildRawJsonRequest(String url, String methodName, JSONObject params)
	{
		if(params == null) {
			params = new JSONObject();
		}
		params = this.addCommonFields(params);

		RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, params.toString());
		Request request = new Request.Builder().url(url + "/" + methodName).post(requestBody)
		                                       .addHeader("channel", HtmlTextUtil.getChannel(context)).build();
		return request;
	}

	/**
	 * Parameters a=1 and b=2 become url/methodName?a=1&b=2. Values are inserted as they are.
	 */
	private Request buildGetRequest(String url, String methodName, RequestParams params)
	{
		if(params == null) {
			params = new RequestParams();
		}
		params = this.addCommonParams(params);
		
		String param = "";
		for (int i = 0; i < params.getParams().size(); i++)
		{
			RequestParams.Param p = params.getParams().get(i);
			if (i == 0)
			{
				param += p.name + "=" + p.value;
			}
			else
			{
				param += "&" + p.name + "=" + p.value;
			}
		}
		Request request = new Request.Builder().url(url + "/" + methodName + "?" + param)
		                                       .addHeader("channel", HtmlTextUtil.getChannel(context)).build();
		return request;
	}

	private Request buildMultipartRequest(String url, String methodName, List<byte[]> fileList, String[] fieldName,
	                                      RequestParams params)
	{
		if(params == null) {
			params = new RequestParams();
		}
		params = this.addCommonParams(params);
		
		// The first part is the JSON of the parameters, followed by one part per file. Unlike the
		// other builders, this request gets no channel header.
		MultipartBuilder mpb = new MultipartBuilder().setType(MultipartBuilder.FORM);

		JSONObject jsonObject = new JSONObject();
		try
		{
			for (RequestParams.Param param : params.getParams())
			{
				jsonObject.put(param.name, param.value);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		mpb.addPart(RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString()));
		if (fileList != null)
		{
			// 添加需要上传的文件
			for (int i = 0; i < fileList.size(); i++)
			{
				// Every file part uses the fixed filename 1.jpg.
				RequestBody fileBody = RequestBody.create(MediaType.parse(getMimeType("")), fileList.get(i));
				mpb.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + fieldName[i] + "\"; filename=\"" +
						"1.jpg" + "\""), fileBody);
			}
		}
		RequestBody requestBody = mpb.build();
		Request request = new Request.Builder().url(url + "/" + methodName).post(requestBody).build();
		return request;
	}

	/**
	 * Looks up the type from the file name and falls back to application/octet-stream when none is
	 * known.
	 */
	private String getMimeType(String filenameArray)
	{
		String type = URLConnection.getFileNameMap().getContentTypeFor(filenameArray);
		return type == null ? "application/octet-stream" : type;
	}

	private void execute(final Request request, final FailureCallback callback)
	{
		// No request is sent. The callback runs on the calling thread before the toast appears.
		if (checkNetwork && !NetworkUtil.isNetworkAvailable(context))
		{
			final String errorMessage = "网络未连接";
			NoNetException ex = new NoNetException(errorMessage);
			callback.onFailure(request, ex);
			ToastUtil.showToast(context, errorMessage);
			return;
		}
		// The call runs asynchronously, so both handlers below are invoked off the main thread.
		getHttpClient().newCall(request).enqueue(new Callback()
		{
			@Override
			public void onFailure(final Request request, final IOException e)
			{
				mainHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						LogUtil.log(TAG, "request fail");
						e.printStackTrace();
						// The failure callback is posted again from inside the first runnable, so
						// it runs in a later main-loop message.
						mainHandler.post(new Runnable()
						{
							@Override
							public void run()
							{
								callback.onFailure(request, e);
								// The exception type is matched by simple class name only.
								if (checkNetwork && e.getClass().getSimpleName().equals("SocketTimeoutException"))
								{
									ToastUtil.showToast(context
											, "网速不给力啊，重新加载试试吧！");
								}
							}
						});
					}
				});

			}

			@Override
			public void onResponse(Response response) throws IOException
			{
				// The body is read into memory once, and every result form is built from these
				// bytes.
				final byte[] bodyBytes = response.body().bytes();
				// Decoded as UTF-8 whatever charset the response declares.
				responseBody = new String(bodyBytes, "UTF-8");
				if(isResponseOk(request, responseBody)) {
					if (callback instanceof StringCallback)
					{
						resultType = 1;
					}
					else if (callback instanceof BytesCallback)
					{
						responseBytes = bodyBytes;
						resultType = 2;
					}
					else if (callback instanceof StreamCallback)
					{
						responseStream = new ByteArrayInputStream(bodyBytes);
						resultType = 3;
					}
					else if (callback instanceof JsonCallback)
					{
						resultType = 4;
						// Cleared so a parse error from an earlier call is not reported for this
						// one.
						responseError = null;
						try
						{
							responseJson = new JSONObject(responseBody);
						}
						catch (JSONException e)
						{
							e.printStackTrace();
							responseError = e;
						}
					}
				} else {
					// Reached only on Status 4. The cast requires the context to be an Activity
					// when login is enabled, and the login screen is started with request code 99.
					SessionUtil.updateSession(context, true);
					if(loginEnabled) {
						((Activity)context).startActivityForResult(new Intent(context, LoginActivity.class), 99);
					}
					resultType = 5;
				}

				mainHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						switch (resultType)
						{
							case 1:
								((StringCallback) callback).onSuccess(responseBody);
								break;
							case 2:
								((BytesCallback) callback).onBytesSuccess(responseBytes);
								break;
							case 3:
								((StreamCallback) callback).onStreamSuccess(responseStream);
								break;
							// A null object means parsing failed, so the stored JSONException goes
							// to onFailure.
							case 4:
								if(responseJson == null) {
									callback.onFailure(request, responseError);
								} else {
									((JsonCallback) callback).onJsonSuccess(responseJson);
								}
								break;
							// Makes sure onFailure gets a non-null exception when no parse error
							// was recorded.
							case 5:
								if(responseError == null) {
									responseError = new JSONException("解析失败");
								}
								callback.onFailure(request, responseError);
								break;
						}
					}
				});
			}
		});
	}

	// Status 4 requires a new login; any other non-zero status goes to the error handler
	private boolean isResponseOk(Request request, String response) {
		// A body that is not JSON, or that has no integer Status, is caught here and still counts
		// as OK, so it reaches the success callback.
		try {
			JSONObject resJson = new JSONObject(response);
			int status = resJson.getInt("Status");
			if(status == 4) {
				return false;
			} else if(status != 0) {
				ErrorHandler.handleError(context, request, response);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	private RequestParams addCommonParams(RequestParams params) {
		String guid = DeviceUtil.getGuid(context);
		String channel = HtmlTextUtil.getChannel(context);
		String version = HtmlTextUtil.getVersion(context);
		params.put("guid", guid);
		// The platform is always sent as 1.
		params.put("platform", 1);
		params.put("channel", channel);
		params.put("version", version);
		return params;
	}
	
	private JSONObject addCommonFields(JSONObject params) {
		String guid = DeviceUtil.getGuid(context);
		String channel = HtmlTextUtil.getChannel(context);
		String version = HtmlTextUtil.getVersion(context);
		try {
			params.put("Guid", guid);
			params.put("Platform", 1);
			params.put("Channel", channel);
			params.put("Version", version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * onFailure receives the IOException from the client, a NoNetException, or a JSONException
	 * from parsing or a login-required reply.
	 */
	public interface FailureCallback
	{
		public void onFailure(Request request, Exception e);
	}

	/**
	 * onResponse picks the result form by instanceof in the order String, Bytes, Stream, Json, so
	 * a callback that implements several interfaces gets only the first match.
	 */
	public interface StringCallback extends FailureCallback
	{
		public void onSuccess(String responseStr);
	}

	public interface BytesCallback extends FailureCallback
	{
		public void onBytesSuccess(byte[] bytes);
	}

	public interface StreamCallback extends FailureCallback
	{
		public void onStreamSuccess(InputStream is);
	}

	public interface JsonCallback extends FailureCallback
	{
		public void onJsonSuccess(JSONObject json);
	}

	/**
	 * An inner class, so each instance is tied to an HttpUtil. execute creates it when no network
	 * is available.
	 */
	public class NoNetException extends Exception
	{
		public NoNetException(String msg)
		{
			super(msg);
		}
	}
}
