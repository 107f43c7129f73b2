package unnamed;

import cn.jpush.protocol.Range;
import com.google.gson.jpush.annotations.Expose;

public class TagMobileMessage extends Message2 {

	// Gson reads these fields by name, so they are also the JSON keys.
	@Expose
	long a;

	@Expose
	String b;

	@Expose
	String c;

	@Override
	final Packet build(long timestamp, String detail) {
		RangeBuilder builder = Range.newBuilder().setTimestamp(this.a);
		if (b != null) {
			builder.setStart(StringBytes.copyFromUtf8(b));
		}
		if (c != null) {
			builder.setEnd(StringBytes.copyFromUtf8(c));
		}
		return new Packet(12, 1, timestamp, detail, builder.build());
	}

}
