package unnamed;

import cn.jpush.protocol.EventBatch;
import com.google.gson.jpush.annotations.Expose;
import java.util.List;

public class IdListMessage extends Message2 {
	// Gson reads these fields by name, so they are also the JSON keys.
	@Expose
	long a;
	@Expose
	List<Long> b;
	@Override
	final Packet build(long timestamp, String detail) {
		EventBatch eventBatch = EventBatch.newBuilder().setTimestamp(a).setCount(b.size()).setValues(b).build();
		return new Packet(11, 1, timestamp, detail, eventBatch);
	}
}
