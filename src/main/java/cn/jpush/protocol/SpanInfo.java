/*
 * Holds optional 64-bit start and end time values as fields 1 and 2, each present only when its
 * bit in bitField0_ is set. It mirrors RangeInfo in layout: static setters assign values,
 * setBitField assigns the mask, and a calls c to compute and cache the size before writing the
 * present fields in order. As the cache is never cleared, fields and mask must be set before the
 * first c or a call.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.SpanInfoBuilder;

public final class SpanInfo extends com.google.protobuf.jpush.h {

    private SpanInfo() {}

    private SpanInfo(SpanInfoBuilder builder) {
        super((byte) 0);
    }

    public SpanInfo(SpanInfoBuilder builder, byte marker) {
        this(builder);
    }

    /**
     * Replaces the mask: 0x2 leaves only endTime present, and 0 makes the message encode to
     * nothing.
     */
    public static int setBitField(SpanInfo message, int bits) {
        message.bitField0_ = bits;
        return bits;
    }

    /**
     * Leaves the mask as is; hasStartTime turns true only through setBitField.
     */
    public static long setStartTime(SpanInfo message, long startTime) {
        message.startTime_ = startTime;
        return startTime;
    }

    public static SpanInfoBuilder toBuilder(SpanInfo prototype) {
        return SpanInfoBuilder.create().mergeFrom(prototype);
    }

    public static long setEndTime(SpanInfo message, long endTime) {
        message.endTime_ = endTime;
        return endTime;
    }

    public static SpanInfoBuilder newBuilder() {
        return SpanInfoBuilder.create();
    }

    // Presence bits of the optional fields, one bit per field in field order.
    private int bitField0_;
    private long startTime_;

    public final boolean hasStartTime() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public final long getStartTime() {
        return startTime_;
    }

    private long endTime_;

    public final boolean hasEndTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public final long getEndTime() {
        return endTime_;
    }

    private void initFields() {
        startTime_ = 0L;
        endTime_ = 0L;
    }

    // -1 until checked, then 1.
    private byte memoizedIsInitialized = -1;

    /**
     * Returns true every time; the first call only records 1.
     */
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
            output.writeInt64(1, startTime_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, endTime_);
        }
    }

    @Override
    public final int c() {
        int bit = memoizedSerializedSize;
        // Later calls reuse the stored size. With mask 0x3 it is computeInt64Size(1, startTime_)
        // plus computeInt64Size(2, endTime_).
        if (bit != -1) return bit;

        bit=0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            bit=(bit + CodedOutputWriter.computeInt64Size(1, startTime_));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            bit=(bit + CodedOutputWriter.computeInt64Size(2, endTime_));
        }
        return memoizedSerializedSize = bit;
    }

    public static SpanInfo getDefaultInstance() {
        return defaultInstance;
    }

    private static final SpanInfo defaultInstance;

    static {
        // initFields zeroes both values and the mask stays 0, so hasStartTime and hasEndTime are
        // false on the default instance.
        defaultInstance = new SpanInfo();
        defaultInstance.initFields();
    }

}
