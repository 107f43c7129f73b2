/*
 * OkHttp interceptor that adds guid, platform, channel and app version headers to every outgoing
 * request, reading Constant when each request is made and replacing any existing header of the
 * same name.
 */
package unnamed;

import com.lansator.apps.client.common.Constant;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("guid", Constant.guid)
                .header("platform", Constant.platform)
                .header("channel", Constant.channel)
                .header("appver", Constant.version).build());
    }
}
