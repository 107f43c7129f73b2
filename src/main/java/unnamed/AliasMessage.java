package unnamed;

import cn.jpush.protocol.ClientStatus;
import cn.jpush.protocol.model.DeviceInfo;
import com.google.gson.jpush.annotations.Expose;

public class AliasMessage extends Message2 {

	// Gson reads these fields by name, so they are also the JSON keys.
	@Expose
	long a;
	@Expose
	String b;

	@Override
	final Packet build(long timestamp, String detail) {
		PushMessageBuilder2 builder = ClientStatus.newBuilder().setSequence(this.a);
		if (b != null) {
			builder.setPayload(DeviceInfo.newBuilder().setDeviceId(StringBytes.copyFromUtf8(b)).build());
		}
		return new Packet(4, 1, timestamp, detail, builder.build());
	}

}
