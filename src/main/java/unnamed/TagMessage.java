package unnamed;

import cn.jpush.protocol.Content;
import com.google.gson.jpush.annotations.Expose;

public class TagMessage extends Message2 {

	// Gson reads this field by name, so it is also the JSON key.
	@Expose
	String a;

	@Override
	final Packet build(long timestamp, String detail) {
		ContentBuilder builder = Content.newBuilder();
		if (a != null) {
			builder.setText(StringBytes.copyFromUtf8(a));
		}
		return new Packet(23, 1, timestamp, detail, builder.build());
	}

}
