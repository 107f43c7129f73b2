/*
 * Turns three optional strings and a count, read from JSON, into an AppInfo body for a type-1
 * packet; null strings are left unset, while the count is always written.
 */
package unnamed;

import cn.jpush.protocol.AppInfo;
import com.google.gson.jpush.annotations.Expose;

public class NotificationMessage extends Message2 {

	// Gson reads these fields by name, so they are also the JSON keys.
	@Expose
	String a;
	@Expose
	String b;
	@Expose
	int c;

	@Expose
	String d;

	@Override
	final Packet build(long timestamp, String detail) {
		PushMessageBuilder5 builder = AppInfo.newBuilder().setCount(this.c);
		if (a != null) {
			builder.setFirstField(StringBytes.copyFromUtf8(this.a));
		}
		if (b != null) {
			builder.setSecondField(StringBytes.copyFromUtf8(this.b));
		}
		if (d != null) {
			builder.setThirdField(StringBytes.copyFromUtf8(this.d));
		}
		return new Packet(1, 1, timestamp, detail, builder.build());
	}

}
