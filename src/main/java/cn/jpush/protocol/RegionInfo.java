/*
 * Holds a message with five optional fields, two byte strings pointA and pointB, two int32 values
 * radius and accuracy, and an int64 timestamp, each gated by one bit of bitField. An instance
 * starts empty from a builder constructor, the static setters then assign values and the presence
 * mask, and toBuilder copies it back into a RegionInfoBuilder. Field numbers follow the write
 * order in writeTo rather than the declaration order of the Java fields. The encoded size is
 * computed once, cached, and filled before writing.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.ImmutableBytes;
import unnamed.RegionInfoBuilder;

public final class RegionInfo extends com.google.protobuf.jpush.h {
    private static final RegionInfo defaultInstance = new RegionInfo();

    private byte memoizedIsInitialized = -1;

    private int memoizedSerializedSize = -1;

    private int accuracy;

    private ImmutableBytes pointA;

    private ImmutableBytes pointB;

    private long timestamp;

    /**
     * Presence mask: 1 pointA, 2 pointB, 4 radius, 8 accuracy, 16 timestamp; e.g. 21 = 1 + 4 + 16
     * writes pointA, radius and timestamp.
     */
    private int bitField;

    private int radius;

    private RegionInfo(RegionInfoBuilder builder) {
        super((byte) 0);
    }

    // Used by the builder to create instances.
    public RegionInfo(RegionInfoBuilder builder, byte unused) {
        this(builder);
    }

    private RegionInfo() {}

    static {
        // Byte strings default to EMPTY and numbers to 0, but with a zero mask the default
        // instance serializes to 0 bytes.
        defaultInstance.pointA = ImmutableBytes.EMPTY;
        defaultInstance.pointB = ImmutableBytes.EMPTY;
        defaultInstance.radius = 0;
        defaultInstance.accuracy = 0;
        defaultInstance.timestamp = 0L;
    }

    public static int setRadius(RegionInfo regioninfo, int i) {
        regioninfo.radius = i;
        return i;
    }

    public static ImmutableBytes setPointA(RegionInfo regioninfo, ImmutableBytes immbt) {
        regioninfo.pointA = immbt;
        return immbt;
    }

    public static ImmutableBytes setPointB(RegionInfo regioninfo, ImmutableBytes immbt) {
        regioninfo.pointB = immbt;
        return immbt;
    }

    public static int setAccuracy(RegionInfo regioninfo, int i) {
        regioninfo.accuracy = i;
        return i;
    }

    public static int setBitField(RegionInfo regioninfo, int i) {
        regioninfo.bitField = i;
        return i;
    }

    public static long setTimestamp(RegionInfo regioninfo, long l) {
        regioninfo.timestamp = l;
        return l;
    }

    @Override
    public final void a(CodedOutputWriter out) throws IOException {
        writeTo(out);
    }

    public final void writeTo(CodedOutputWriter out) throws IOException {
        // Fills the size cache first; its result is discarded.
        getSerializedSize();
        if ((bitField & 1) == 1)
            out.writeBytes(1, pointA);

        if ((bitField & 2) == 2)
            out.writeBytes(2, pointB);

        // Bit 4 corresponds to field number 3, so each bit value is 2 raised to (field number -
        // 1).
        if ((bitField & 4) == 4)
            out.writeInt32(3, radius);

        if ((bitField & 8) == 8)
            out.writeInt32(4, accuracy);

        if ((bitField & 16) == 16)
            out.writeInt64(5, timestamp);

    }

    public static RegionInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static RegionInfoBuilder newBuilder() {
        return RegionInfoBuilder.create();
    }

    public static RegionInfoBuilder toBuilder(RegionInfo regioninfo) {
        return newBuilder().mergeFrom(regioninfo);
    }

    public final boolean hasPointA() {
        return (bitField & 1) == 1;
    }

    public final ImmutableBytes getPointA() {
        return pointA;
    }

    public final boolean hasPointB() {
        return (bitField & 2) == 2;
    }

    public final ImmutableBytes getPointB() {
        return pointB;
    }

    public final boolean hasRadius() {
        return (bitField & 4) == 4;
    }

    public final int getRadius() {
        return radius;
    }

    public final boolean hasAccuracy() {
        return (bitField & 8) == 8;
    }

    public final int getAccuracy() {
        return accuracy;
    }

    public final boolean hasTimestamp() {
        return (bitField & 16) == 16;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * The first call caches 1 and returns true; later calls return true from the cache.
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
     * Adds each present field's tagged size in the same order and with the same bit tests as
     * writeTo, so the two must change together; the first result is cached.
     */
    public final int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i == -1) {
            i = 0;
            if ((bitField & 1) == 1)
                i += CodedOutputWriter.computeBytesSize(1, pointA);

            if ((bitField & 2) == 2)
                i += CodedOutputWriter.computeBytesSize(2, pointB);

            if ((bitField & 4) == 4)
                i += CodedOutputWriter.computeInt32Size(3, radius);

            if ((bitField & 8) == 8)
                i += CodedOutputWriter.computeInt32Size(4, accuracy);

            if ((bitField & 16) == 16)
                i += CodedOutputWriter.computeInt64Size(5, timestamp);

            memoizedSerializedSize = i;
        }
        return i;
    }

}
