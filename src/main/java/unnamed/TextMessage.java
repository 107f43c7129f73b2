package unnamed;

import cn.jpush.protocol.Payload;
import com.google.gson.jpush.annotations.Expose;

public class TextMessage extends Message2 {

	// Gson reads this field by name, so it is also the JSON key.
	@Expose
	String a;

	@Override
	final Packet build(long timestamp, String detail) {
		PayloadBuilder payloadBuilder = Payload.newBuilder();
		if (a != null) {
			payloadBuilder.setPayload(StringBytes.copyFromUtf8(this.a));
		}
		return new Packet(2, 1, timestamp, detail, payloadBuilder.build());
	}

}
