package unnamed;

import cn.jpush.protocol.SpanInfo;
import com.google.gson.jpush.annotations.Expose;

public class StatusMessage extends Message2 {
	// Gson reads this field by name, so it is also the JSON key.
	@Expose
	long a;

	@Override
	final Packet build(long timestamp, String detail) {
		SpanInfo spanInfo = SpanInfo.newBuilder().setStartTime(a).build();
		return new Packet(34, 1, timestamp, detail, spanInfo);
	}

}
