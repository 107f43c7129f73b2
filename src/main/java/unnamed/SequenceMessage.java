package unnamed;

import cn.jpush.protocol.Timestamp;
import com.google.gson.jpush.annotations.Expose;

public class SequenceMessage extends Message2 {
	// Gson reads this field by name, so it is also the JSON key.
	@Expose
	long a;

	@Override
	final Packet build(long timestamp, String detail) {
		TimestampBuilder builder = Timestamp.newBuilder().setTime(a);
		return new Packet(6, 1, timestamp, detail, builder.build());
	}

}
