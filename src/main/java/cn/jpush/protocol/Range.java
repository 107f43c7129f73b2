/*
 * Holds a message with an optional int64 timestamp as field 1 and two optional byte strings, start
 * as field 2 and end as field 3, each guarded by its own bit in bitField. Builder constructors
 * produce an empty instance that the static setters fill, and toBuilder copies one back into a
 * RangeBuilder via mergeFrom. getSerializedSize computes the encoded length once and caches it,
 * and writeTo fills that cache and then writes the present fields in field-number order.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.ImmutableBytes;
import unnamed.RangeBuilder;

public final class Range extends com.google.protobuf.jpush.h {
    private static final Range defaultInstance = new Range();

    private byte memoizedIsInitialized = -1;

    private int memoizedSerializedSize = -1;

    private long timestamp;

    private ImmutableBytes start;

    private ImmutableBytes end;

    /**
     * Presence mask: bit 1 timestamp, bit 2 start, bit 4 end; bit 4 maps to field number 3, so
     * e.g. a mask of 5 writes fields 1 and 3 only.
     */
    private int bitField;

    private Range(RangeBuilder builder) {
        super((byte) 0);
    }

    // Used by the builder to create instances.
    public Range(RangeBuilder builder, byte unused) {
        this(builder);
    }

    private Range() {}

    static {
        defaultInstance.timestamp = 0L;
        // Start and end default to ImmutableBytes.EMPTY rather than null, and timestamp to 0; the
        // mask stays 0, so nothing is written.
        defaultInstance.start = ImmutableBytes.EMPTY;
        defaultInstance.end = ImmutableBytes.EMPTY;
    }

    public static long setTimestamp(Range range, long l) {
        range.timestamp = l;
        return l;
    }

    public static ImmutableBytes setStart(Range range, ImmutableBytes bytes) {
        range.start = bytes;
        return bytes;
    }

    public static ImmutableBytes setEnd(Range range, ImmutableBytes bytes) {
        range.end = bytes;
        return bytes;
    }

    public static int setBitField(Range range, int i) {
        range.bitField = i;
        return i;
    }

    @Override
    public final void a(CodedOutputWriter out) throws IOException {
        writeTo(out);
    }

    public final void writeTo(CodedOutputWriter out) throws IOException {
        getSerializedSize();
        if ((bitField & 1) == 1)
            out.writeInt64(1, timestamp);

        if ((bitField & 2) == 2)
            out.writeBytes(2, start);

        if ((bitField & 4) == 4)
            out.writeBytes(3, end);

    }

    public static RangeBuilder newBuilder() {
        return RangeBuilder.create();
    }

    public final boolean hasTimestamp() {
        return (bitField & 1) == 1;
    }

    public static RangeBuilder toBuilder(Range range) {
        return newBuilder().mergeFrom(range);
    }

    public static Range getDefaultInstance() {
        return defaultInstance;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasStart() {
        return (bitField & 2) == 2;
    }

    public final ImmutableBytes getStart() {
        return start;
    }

    public final boolean hasEnd() {
        return (bitField & 4) == 4;
    }

    public final ImmutableBytes getEnd() {
        return end;
    }

    /**
     * Always true: no field is checked, and once set the cache only ever holds 1.
     */
    public final boolean isInitialized() {
        byte byte0 = memoizedIsInitialized;
        if (byte0 != -1)
            return byte0 == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int c() {
        return getSerializedSize();
    }

    /**
     * The sum is cached on the first call; a mask or field changed afterwards through the static
     * setters is not re-counted.
     */
    public final int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i == -1) {
            i = 0;
            if ((bitField & 1) == 1)
                i += CodedOutputWriter.computeInt64Size(1, timestamp);

            if ((bitField & 2) == 2)
                i += CodedOutputWriter.computeBytesSize(2, start);

            if ((bitField & 4) == 4)
                i += CodedOutputWriter.computeBytesSize(3, end);

            memoizedSerializedSize = i;
        }
        return i;
    }
}
