/*
 * Holds an optional 32-bit count (field 1) and an optional 64-bit timestamp (field 2), each
 * serialized only when its bit in bitField0_ is set. Callers fill values through the static
 * setters and mark them present through setBitField. Serialization starts in a, which first calls
 * c to compute and cache the encoded size and then writes field 1 before field 2. The cached size
 * is never reset, so every setter call must come before the first c or a call.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.CounterInfoBuilder;

public final class CounterInfo extends com.google.protobuf.jpush.h {

    private CounterInfo() {}

    /**
     * Passes byte 0 to the superclass constructor and copies nothing from the builder; values
     * arrive later through the static setters.
     */
    private CounterInfo(CounterInfoBuilder builder) {
        super((byte) 0);
    }

    public CounterInfo(CounterInfoBuilder builder, byte marker) {
        this(builder);
    }

    /**
     * Assigns the value without touching bitField0_, so hasCount stays false and the count is not
     * serialized until setBitField sets bit 0x1.
     */
    public static int setCount(CounterInfo message, int count) {
        message.count_ = count;
        return count;
    }

    public static long setTimestamp(CounterInfo message, long timestamp) {
        message.timestamp_ = timestamp;
        return timestamp;
    }

    public static CounterInfoBuilder toBuilder(CounterInfo prototype) {
        return CounterInfoBuilder.create().mergeFrom(prototype);
    }

    /**
     * Replaces the whole presence mask: 0x2 marks only the timestamp as present and drops any
     * earlier count bit.
     */
    public static int setBitField(CounterInfo message, int bits) {
        message.bitField0_ = bits;
        return bits;
    }

    public static CounterInfoBuilder newBuilder() {
        return CounterInfoBuilder.create();
    }

    // Presence bits of the optional fields, one bit per field in field order.
    private int bitField0_;
    private int count_;

    public final boolean hasCount() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public final int getCount() {
        return count_;
    }

    private long timestamp_;

    public final boolean hasTimestamp() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public final long getTimestamp() {
        return timestamp_;
    }

    private void initFields() {
        count_ = 0;
        timestamp_ = 0L;
    }

    // -1 until checked, then 1.
    private byte memoizedIsInitialized = -1;

    public final boolean isInitializedCached() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return memoizedIsInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    // Cached serialized size, -1 until computed.
    private int memoizedSerializedSize = -1;

    @Override
    public final void a(CodedOutputWriter output)
                        throws IOException {
        c();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, count_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, timestamp_);
        }
    }

    @Override
    public final int c() {
        int bit = memoizedSerializedSize;
        // Sizes only present fields: with bitField0_ 0x2 the sum is computeInt64Size(2,
        // timestamp_) alone, and with 0 it is 0.
        if (bit != -1) return bit;

        bit=0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            bit=(bit +
                CodedOutputWriter.computeInt32Size(1, count_));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            bit=(bit + CodedOutputWriter.computeInt64Size(2, timestamp_));
        }
        return memoizedSerializedSize = bit;
    }

    public static CounterInfo getDefaultInstance() {
        return defaultInstance;
    }

    private static final CounterInfo defaultInstance;

    static {
        // initFields leaves bitField0_ at 0, so the default instance reports both fields absent
        // and has size 0.
        defaultInstance = new CounterInfo();
        defaultInstance.initFields();
    }

}
