/*
 * Builds a type-36 packet whose body is an empty CounterInfo; it reads no JSON fields of its own.
 */
package unnamed;

import cn.jpush.protocol.CounterInfo;

public class EmptyMessage extends Message2 {

	@Override
	final Packet build(long timestamp, String detail) {
		CounterInfo counterInfo = CounterInfo.newBuilder().build();
		return new Packet(36, 1, timestamp, detail, counterInfo);
	}

}
