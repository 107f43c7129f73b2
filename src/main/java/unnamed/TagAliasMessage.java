package unnamed;

import cn.jpush.protocol.model.DeviceInfo;
import cn.jpush.protocol.SessionInfo2;
import com.google.gson.jpush.annotations.Expose;

public class TagAliasMessage extends Message2 {

	// Gson reads these fields by name, so they are also the JSON keys.
	@Expose
	long b;
	@Expose
	String c;

	public static final String className = TagAliasMessage.class.getName();

	@Override
	final Packet build(long timestamp, String detail) {
		PushMessageBuilder4 builder = SessionInfo2.newBuilder().setMsgId(this.b);
		if (c != null) {
			builder.setBody(
					DeviceInfo.newBuilder().setDeviceId(StringBytes.copyFromUtf8(c)).build());
		}
		return new Packet(3, 1, timestamp, detail, builder.build());
	}

}
