package unnamed;

import cn.jpush.protocol.RangeInfo;
import com.google.gson.jpush.annotations.Expose;

public class QueryMessage extends Message2 {

	// Gson reads this field by name, so it is also the JSON key.
	@Expose
	long a;

	@Override
	final Packet build(long timestamp, String detail) {
		RangeInfo rangeInfo = RangeInfo.newBuilder().setLowerBound(a).build();
		return new Packet(32, 1, timestamp, detail, rangeInfo);
	}

}
