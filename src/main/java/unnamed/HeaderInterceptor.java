package unnamed;

import com.lansator.apps.client.common.Constant;

import java.io.IOException;

public class HeaderInterceptor implements aiz {
    @Override
    public ajg a(aiz.a chain) throws IOException {
        // The Constant values are read on every call, so changes to them show in the guid,
        // platform, channel and appver headers of later requests.
        return chain.a(chain.a().h()
                .b("guid", Constant.guid)
                .b("platform", Constant.platform)
                .b("channel", Constant.channel)
                .b("appver", Constant.version).a());
    }
}
