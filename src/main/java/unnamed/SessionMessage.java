package unnamed;

import cn.jpush.protocol.Heartbeat2;
import com.google.gson.jpush.annotations.Expose;

public class SessionMessage extends Message2 {

	// Gson reads this field by name, so it is also the JSON key.
	@Expose
	long a;

	@Override
	final Packet build(long timestamp, String detail) {
		Heartbeat2 heartbeat2 = Heartbeat2.newBuilder().setTimestamp(a).build();
		return new Packet(9, 1, timestamp, detail, heartbeat2);
	}

}
