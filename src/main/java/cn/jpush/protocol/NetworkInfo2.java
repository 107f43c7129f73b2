/*
 * Holds three optional fields, a 64-bit timestamp and two 32-bit values, each guarded by one bit
 * of bitField0_ and written under field numbers 1 to 3. Static setters assign values and
 * setBitField assigns the whole mask. a then calls c to compute and cache the size before writing
 * the present fields in number order. Because the cached size is never cleared, fields and mask
 * must be final before the first c or a call.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.NetworkInfoBuilder;

public final class NetworkInfo2 extends com.google.protobuf.jpush.h {

    private NetworkInfo2() {}

    /**
     * Passes byte 0 to the superclass and copies no builder state.
     */
    private NetworkInfo2(NetworkInfoBuilder builder) {
        super((byte) 0);
    }

    public NetworkInfo2(NetworkInfoBuilder builder, byte marker) {
        this(builder);
    }

    /**
     * Leaves the mask untouched, so the count is serialized only once bit 0x2 is set; count is
     * field 2 here, unlike CounterInfo where it is field 1.
     */
    public static int setCount(NetworkInfo2 message, int count) {
        message.count_ = count;
        return count;
    }

    public static long setTimestamp(NetworkInfo2 message, long timestamp) {
        message.timestamp_ = timestamp;
        return timestamp;
    }

    public static NetworkInfoBuilder toBuilder(NetworkInfo2 prototype) {
        return NetworkInfoBuilder.create().mergeFrom(prototype);
    }

    public static int setStatus(NetworkInfo2 message, int status) {
        message.status_ = status;
        return status;
    }

    /**
     * Overwrites the mask in one step: 0x5 marks timestamp and status present and count absent.
     */
    public static int setBitField(NetworkInfo2 message, int bits) {
        message.bitField0_ = bits;
        return bits;
    }

    public static NetworkInfoBuilder newBuilder() {
        return NetworkInfoBuilder.create();
    }

    // Presence bits of the optional fields, one bit per field in field order.
    private int bitField0_;
    private long timestamp_;

    public final boolean hasTimestamp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public final long getTimestamp() {
        return timestamp_;
    }

    private int count_;

    public final boolean hasCount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public final int getCount() {
        return count_;
    }

    private int status_;

    public final boolean hasStatus() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public final int getStatus() {
        return status_;
    }

    private void initFields() {
        timestamp_ = 0L;
        count_ = 0;
        status_ = 0;
    }

    private byte memoizedIsInitialized = -1;

    // Cached serialized size, -1 until computed.
    private int memoizedSerializedSize = -1;

    @Override
    public final void a(CodedOutputWriter output)
                        throws IOException {
        c();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, timestamp_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, count_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, status_);
        }
    }

    @Override
    public final int c() {
        int bit = memoizedSerializedSize;
        // Returns the cached value on later calls. With mask 0x1 the result is computeInt64Size(1,
        // timestamp_) only.
        if (bit != -1) return bit;

        bit=0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            bit=(bit + CodedOutputWriter.computeInt64Size(1, timestamp_));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            bit=(bit + CodedOutputWriter.computeInt32Size(2, count_));
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            bit=(bit + CodedOutputWriter.computeInt32Size(3, status_));
        }
        return memoizedSerializedSize = bit;
    }

    public static NetworkInfo2 getDefaultInstance() {
        return defaultInstance;
    }

    private static final NetworkInfo2 defaultInstance;

    static {
        // With initFields run and mask 0, the default instance reports every field absent and
        // sizes to 0.
        defaultInstance = new NetworkInfo2();
        defaultInstance.initFields();
    }

}
