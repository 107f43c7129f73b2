/*
 * Builds OkHttp requests from a host, a path and parameters, adds the shared keys guid, platform,
 * channel and appver to each request built that way, and sends them asynchronously. Each public
 * entry point picks one build method (JSON body, query string, or multipart with files or byte
 * arrays) and passes the Request to execute. execute creates a fresh OkHttpClient with the header
 * interceptor, five-minute timeouts and a persistent cookie store, then enqueues the call. Results
 * come back on the main thread through the Handler as onHandleSuccess or onHandleFailure of a
 * ResponseCallback3. Responses whose status code is 1 or -1 are first written to a log file.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.lansator.apps.client.common.Constant;
import com.squareup.okhttp.*;
import okio.Buffer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求类，封装了okhttp，统一添加公共参数，统一处理请求与结果
 */
public class HttpClient {
    /**
     * Content type of the bodies built by both buildPostRequest and buildJsonRequest.
     */
    public static final MediaType JSON_TYPE = MediaType
            .parse("application/json; charset=utf-8");
    public static final MediaType FORM_TYPE = MediaType
            .parse("application/x-www-form-urlencoded");

    private boolean running = false;
    private Context context;
    HttpClient self;
    /**
     * Both constructors bind it to the main looper, so callback code posted through it runs on the
     * UI thread rather than on OkHttp's worker thread.
     */
    Handler handler;
    /**
     * Holds the most recently enqueued call; each execute replaces it.
     */
    private Call call;
    private OkHttpClient client;


    public HttpClient(Context context) {
        this.context = context;
        self = this;
        handler = new Handler(context.getMainLooper());
    }

    public HttpClient(Context context, OkHttpClient client) {
        this.context = context;
        self = this;
        handler = new Handler(context.getMainLooper());
        this.client = client;
        this.client.interceptors().add(new HeaderInterceptor());
    }

    /**
     * The parameters and the shared keys go out as a JSON object in a POST body, not form-encoded;
     * see buildPostRequest.
     */
    public void postParams(String host, String partUrl, RequestParams params, ResponseCallback3 responseCallBack) {
        Request request = buildPostRequest(host, partUrl, params);
        execute(request, responseCallBack);
    }

    /**
     * Sends the URL exactly as given, so unlike the host/path variants no shared parameters are
     * added.
     */
    public void get(String url, ResponseCallback3 responseCallBack) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        execute(request, responseCallBack);
    }


    /**
     * 发送GET请求
     *
     * @param host
     * @param partUrl
     * @param params
     * @param responseCallBack
     */
    public void getWithParams(String host, String partUrl, RequestParams params, ResponseCallback3 responseCallBack) {
        Request request = buildGetRequest(host, partUrl, params);
        execute(request, responseCallBack);
    }

    /**
     * 发送POST请求
     *
     * @param host
     * @param partUrl
     * @param json
     * @param responseCallBack
     */
    public void postJson(String host, String partUrl, JSONObject json, ResponseCallback3 responseCallBack) {
        // The JSONObject passed in gets the shared keys written into it, so the caller's own
        // object is modified.
        Request request = buildJsonRequest(host, partUrl, json);
        execute(request, responseCallBack);
    }

    /**
     * 上传文件，可带其他字符串信息
     *
     * @param host
     * @param partUrl
     * @param files
     * @param fileKeys
     * @param params
     * @param responseCallBack
     */
    public void uploadFiles(String host, String partUrl, File[] files, String[] fileKeys, RequestParams params,
                            ResponseCallback3 responseCallBack) {
        // Each file goes out as a part named file[] carrying its own file name; see
        // buildMultipartFileRequest.
        Request request = buildMultipartFileRequest(host, partUrl,
                files, fileKeys, params);
        execute(request, responseCallBack);
    }

    public void uploadBytes(String host, String partUrl, List<byte[]> bytes, String[] fileKeys, RequestParams params,
                            ResponseCallback3 responseCallBack) {
        // Each byte array becomes a part named file with a fixed file name.
        Request request = buildMultipartBytesRequest(host, partUrl, bytes,
                fileKeys, params);
        execute(request, responseCallBack);
    }

    public void post(String host, String partUrl, RequestParams params, ResponseCallback3 responseCallBack) {
        postParams(host, partUrl, params, responseCallBack);
    }

    public void get(String host, String partUrl, RequestParams params, ResponseCallback3 responseCallBack) {
        getWithParams(host, partUrl, params, responseCallBack);
    }

    /**
     * With RequestParams this overload sends a GET with a query string, while the JSONObject
     * overload below sends a POST; the two differ only by argument type.
     */
    public void request(String host, String partUrl, RequestParams params, ResponseCallback3 responseCallBack) {
        getWithParams(host, partUrl, params, responseCallBack);
    }

    public void request(String url, ResponseCallback3 responseCallBack) {
        get(url, responseCallBack);
    }

    public void request(String host, String partUrl, JSONObject json, ResponseCallback3 responseCallBack) {
        postJson(host, partUrl, json, responseCallBack);
    }

    public void upload(String host, String partUrl, List<byte[]> bytes, String[] fileKeys, RequestParams params,
                       ResponseCallback3 responseCallBack) {
        uploadBytes(host, partUrl, bytes, fileKeys, params, responseCallBack);
    }

    // ----------------构建各个接口的请求对象--------------------

    /**
     * 构建 POST 请求
     *
     * @param host
     * @param partUrl
     * @param params
     * @return Request
     */
    private Request buildPostRequest(String host, String partUrl, RequestParams params) {
        // A null params becomes an empty list, so the shared keys are still sent.
        if (params == null) {
            params = new RequestParams();
        }
        // Adds to the caller's RequestParams in place; reusing one instance for a second request
        // appends the shared keys a second time.
        params = appendCommonParams(params);

        /**
         * 将请求数据转化为JSONObject
         */
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys are put in list order, so for a repeated key the last value wins; the shared
            // keys come last and replace any caller value under the same four names. A
            // JSONException ends the loop and leaves out the remaining parameters.
            for (RequestParams.Param param : params.getParams()) {
                jsonObject.put(param.key, param.value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody formBody = RequestBody.create(JSON_TYPE, jsonObject.toString());

        // host and partUrl are joined with one slash, so host should not end with '/' and partUrl
        // should not start with one, or the path gets '//'.
        Request request = new Request.Builder()
                .url(host + "/" + partUrl)
                .post(formBody).build();

        return request;
    }


    /**
     * 构建 JSON 请求
     *
     * @param host
     * @param partUrl
     * @param json
     * @return Request
     */
    private Request buildJsonRequest(String host, String partUrl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // JSONObject.put replaces an existing mapping, so any caller value under the four shared
        // keys is overwritten.
        json = appendCommonJson(json);

        RequestBody body = RequestBody.create(JSON_TYPE, json.toString());

        Request request = new Request.Builder()
                .url(host + "/" + partUrl)
                .post(body).build();
        return request;
    }

    /**
     * 构建 Get 请求
     *
     * @param host
     * @param partUrl
     * @param params
     * @return Request
     */
    private Request buildGetRequest(String host, String partUrl, RequestParams params) {
        if (params == null) {
            params = new RequestParams();
        }

        // From here the list holds at least the four shared keys, so the query string after '?' is
        // never empty.
        params = appendCommonParams(params);
        /**
         * 将 params 转换为 get 的格式
         */
        String appendParams = "";
        // Example: params a=1 and q="x y" give a=1&q=x%20y&guid=…; only values go through
        // Uri.encode, keys are inserted raw, and a null value becomes the text null through
        // String.valueOf.
        for (int i = 0; i < (params.getParams().size()); i++) {

            RequestParams.Param param = params.getParams().get(i);
            if (i == 0) {
                appendParams = appendParams + param.key + "=" + Uri.encode(String.valueOf(param.value));
            } else {
                appendParams = appendParams + "&" + param.key + "=" + Uri.encode(String.valueOf(param.value));
            }
        }
        Request request = new Request.Builder()
                .url(host + "/" + partUrl + "?" + appendParams)
                .build();

        return request;
    }

    private Request buildMultipartBytesRequest(String host, String partUrl, List<byte[]> bytes,
                                               String[] fileKeys, RequestParams params) {
        if (params == null) {
            params = new RequestParams();
        }

        params = appendCommonParams(params);

        MultipartBuilder multipartBuilder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        // Each plain parameter becomes its own form-data part with no content type and its value
        // turned into a string.
        for (RequestParams.Param param : params.getParams()) {
            multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + param.key + "\""),
                    RequestBody.create(null, String.valueOf(param.value)));
        }
            /*
             * 遍历文件
             */
        if (bytes != null) {
            // A null list sends only the parameter parts; otherwise every array shares the part
            // name file and one fixed file name, so only their order separates them, and their
            // type is whatever guessMimeType returns for an empty name.
            for (int i = 0; i < bytes.size(); i++) {
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType("")), bytes.get(i));
                multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"" + "2.jpg" + "\""),
                        fileBody);

            }
        }
        RequestBody requestBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(host + "/" + partUrl)
                .post(requestBody).build();
        return request;
    }

    /**
     * 构建上传文件的请求 MultiPart
     *
     * @param host
     * @param partUrl
     * @param files
     * @param fileKeys
     * @param params
     * @return
     */
    private Request buildMultipartFileRequest(String host, String partUrl, File[] files,
                                              String fileKeys[], RequestParams params) {
        if (params == null) {
            params = new RequestParams();
        }
        params = appendCommonParams(params);

        MultipartBuilder multipartBuilder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);

            /*
             * 遍历非文件请求的参数
             */
        for (RequestParams.Param param : params.getParams()) {
            // These plain-parameter parts come before the file parts in the body.
            multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + param.key + "\""),
                    RequestBody.create(null, String.valueOf(param.value)));
        }

            /*
             * 遍历文件
             */
        if (files != null) {
            // A null array sends only the parameters. The file is read only when the body is
            // written on the worker thread, so it must still exist at that point.
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                String fileName = f.getName();
                // The MIME type is looked up from the file's own name.
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), f);
                multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"file[]\"; filename=\"" + fileName + "\""),
                        fileBody);

            }
        }

        RequestBody requestBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(host + "/" + partUrl)
                .post(requestBody).build();
        return request;
    }

    /**
     * 根据 filename 获取其 MIME 类型
     *
     * @param filename
     * @return MIME 类型
     */
    private String guessMimeType(String filename) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // The platform table works by extension; any name it does not recognize falls back to
        // application/octet-stream.
        String contentTypeFor = fileNameMap.getContentTypeFor(filename);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * 发送一次异步 Http 请求
     *
     * @param request
     * @param responseCallBack
     */
    private void execute(final Request request, final ResponseCallback3 responseCallBack) {
        // A new client with the header interceptor is built for every request; cookies carry from
        // one request to the next only through the CookieStorage given to the CookieManager below.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.interceptors().add(new HeaderInterceptor());
        // Connect, read and write each allow 300 seconds, so a stalled server can hold a call open
        // for up to five minutes per phase before onFailure runs.
        okHttpClient.setConnectTimeout(300, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(300, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(300, TimeUnit.SECONDS);

        // Uses the application context so the cookie store holds no Activity; ACCEPT_ALL stores
        // cookies from any host.
        CookieManager cookieMgr = new CookieManager(new CookieStorage(context.getApplicationContext()), CookiePolicy.ACCEPT_ALL);
        okHttpClient.setCookieHandler(cookieMgr);
        call = okHttpClient.newCall(request);

        // enqueue returns at once; both methods below run on an OkHttp worker thread and pass
        // their result to the main thread through handler.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(final Request request, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Connection errors, timeouts and cancelled calls arrive here, with no
                        // response body.
                        responseCallBack.onHandleFailure(context, request, e);
                    }
                });
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                // The body is read completely here on the worker thread, so no network reading
                // happens on the main thread; this runs for any HTTP status, so 4xx and 5xx
                // replies also reach onHandleSuccess.
                final String jsonStr = response.body().string();

                // Runs before the post, so its file write also stays off the main thread.
                logIfError(request, jsonStr);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The response is passed along, but string() has already consumed its
                        // body; callbacks must use jsonStr.
                        responseCallBack.onHandleSuccess(context, request, response, jsonStr);
                    }
                });
            }

        });

    }

    private void logIfError(Request request, String responseStr) {
        // Only status codes 1 and -1, as AppUtils.getStatusCode reads them from the body text,
        // produce a log file.
        int code = AppUtils.getStatusCode(responseStr);
        if (code == 1 || code == -1) {
            // 保存log
            saveErrorLog(request, responseStr);
        }
    }

    private void saveErrorLog(Request request, String responseStr) {
        try {
            String sdStatus = Environment.getExternalStorageState();
            // Nothing is written unless external storage is mounted.
            if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                File myDir = new File(AppUtils.getExternalDataDir(context) + "/interfaceErro");
                // 创建文件夹
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                String dir = myDir.getAbsolutePath();
                long time = System.currentTimeMillis();
                // Millisecond precision keeps two errors in the same second in separate files; two
                // in the same millisecond would share one name, and the second would overwrite the
                // first.
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault());
                String fileName = "interfaceErro-" + format.format(new Date(time))
                        + ".txt";
                FileOutputStream fos = new FileOutputStream(dir + File.separator
                        + fileName);
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    // The entry combines the request line, its headers, the body from
                    // readRequestBody (the text null for a GET), the raw response and
                    // ActivityTracker's log.
                    stringBuilder.append(request.toString() + "/header: "
                            + request.headers().toString() + " \n body: " + readRequestBody(request) + " \n response:　"
                            + responseStr + " \n activityInfo: "
                            + ActivityTracker.getInstance().getLog());
                    byte[] bytes = stringBuilder.toString().getBytes();
                    fos.write(bytes);
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream even when the write throws.
                    fos.close();
                }
            }
        } catch (Exception e) {
            // Any failure, such as the file failing to open, is logged and swallowed, so the
            // response still reaches the callback.
            LogUtils.logException(e);
        }
    }

    /**
     * 读取请求的数据
     *
     * @param userRequest
     * @return
     */
    private static String readRequestBody(Request userRequest) {
        // This placeholder is returned only when writing the body throws an IOException.
        String requestBody = "did not work";
        try {
            // The rebuilt request refers to the same body object, which is written again into an
            // in-memory okio Buffer.
            final Request request = userRequest.newBuilder().build();
            final Buffer buffer = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(buffer);
            } else {
                // A request without a body, such as a GET, yields null rather than the
                // placeholder.
                return null;
            }
            // Decoded as UTF-8; for multipart uploads the text also contains the raw file or byte
            // contents.
            requestBody = buffer.readUtf8();
        } catch (IOException e) {
        }
        return requestBody;
    }

    /**
     * 添加公共参数部分
     *
     * @param params
     * @return
     */
    private RequestParams appendCommonParams(RequestParams params) {
        // add appends, so if the caller already has a guid, the list keeps it and gets a second
        // guid after it; a query string then carries both.
        params.add("guid", Constant.guid);
        params.add("platform", Constant.platform);
        params.add("channel", Constant.channel);
        params.add("appver", Constant.version);

        return params;
    }

    private JSONObject appendCommonJson(JSONObject json) {
        try {
            json.put("guid", Constant.guid);
            json.put("platform", Constant.platform);
            json.put("channel", Constant.channel);
            json.put("appver", Constant.version);

        } catch (JSONException e) {
            // A failed put leaves the keys written before it in place.
            e.printStackTrace();
        }
        return json;
    }


}
