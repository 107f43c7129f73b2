/*
 * Holds an optional lower and upper 64-bit bound as fields 1 and 2, each present only when its bit
 * in bitField0_ is set. The static setters assign the bounds and setBitField assigns the mask
 * separately. a computes and caches the size through c, then writes the present bounds in order.
 * Either bound may be present without the other.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.RangeInfoBuilder;

public final class RangeInfo extends com.google.protobuf.jpush.h {

    private RangeInfo() {}

    private RangeInfo(RangeInfoBuilder builder) {
        super((byte) 0);
    }

    public RangeInfo(RangeInfoBuilder builder, byte marker) {
        this(builder);
    }

    /**
     * Sets the mask wholesale: 0x1 keeps only the lower bound, 0x3 keeps both.
     */
    public static int setBitField(RangeInfo message, int bits) {
        message.bitField0_ = bits;
        return bits;
    }

    /**
     * Does not set bit 0x1, so the value stays unwritten until setBitField includes it.
     */
    public static long setLowerBound(RangeInfo message, long lowerBound) {
        message.lowerBound_ = lowerBound;
        return lowerBound;
    }

    public static RangeInfoBuilder toBuilder(RangeInfo prototype) {
        return RangeInfoBuilder.create().mergeFrom(prototype);
    }

    public static long setUpperBound(RangeInfo message, long upperBound) {
        message.upperBound_ = upperBound;
        return upperBound;
    }

    public static RangeInfoBuilder newBuilder() {
        return RangeInfoBuilder.create();
    }

    // Presence bits of the optional fields, one bit per field in field order.
    private int bitField0_;
    private long lowerBound_;

    public final boolean hasLowerBound() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public final long getLowerBound() {
        return lowerBound_;
    }

    private long upperBound_;

    public final boolean hasUpperBound() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public final long getUpperBound() {
        return upperBound_;
    }

    private void initFields() {
        lowerBound_ = 0L;
        upperBound_ = 0L;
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
        // Fills the size cache first; since nothing clears it, setters called after this point
        // leave c returning the old size.
        c();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, lowerBound_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, upperBound_);
        }
    }

    @Override
    public final int c() {
        int bit = memoizedSerializedSize;
        // With mask 0x3 the size is computeInt64Size(1, lowerBound_) plus computeInt64Size(2,
        // upperBound_).
        if (bit != -1) return bit;

        bit=0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            bit=(bit + CodedOutputWriter.computeInt64Size(1, lowerBound_));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            bit=(bit + CodedOutputWriter.computeInt64Size(2, upperBound_));
        }
        return memoizedSerializedSize = bit;
    }

    public static RangeInfo getDefaultInstance() {
        return defaultInstance;
    }

    private static final RangeInfo defaultInstance;

    static {
        // The default instance keeps mask 0 and both bounds 0, so it encodes to no bytes.
        defaultInstance = new RangeInfo();
        defaultInstance.initFields();
    }

}
