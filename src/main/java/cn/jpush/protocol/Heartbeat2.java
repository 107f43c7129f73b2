/*
 * Holds a message with a single optional int64 timestamp, written as field 1 only when bit 1 of
 * bitField is set. The builder constructors create it empty, setTimestamp and setBitField fill it,
 * and toBuilder copies an instance into a new builder through mergeFrom. The encoded size is
 * computed once and cached, and writeTo fills that cache before writing.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.Heartbeat2Builder;

public final class Heartbeat2 extends com.google.protobuf.jpush.h {
    private static final Heartbeat2 defaultInstance = new Heartbeat2();

    private byte memoizedIsInitialized = -1;

    private int memoizedSerializedSize = -1;

    private long timestamp;

    /**
     * Only bit 1 is used; if setTimestamp is called without setting it, the timestamp is neither
     * written nor counted in the size.
     */
    private int bitField;

    private Heartbeat2(Heartbeat2Builder heartbeat2builder) {
        super((byte) 0);
    }

    // Used by the builder to create instances.
    public Heartbeat2(Heartbeat2Builder heartbeat2builder, byte unused) {
        this(heartbeat2builder);
    }

    private Heartbeat2() {}

    static {
        // The default instance keeps bitField 0, so its serialized size is 0 and writeTo emits
        // nothing.
        defaultInstance.timestamp = 0L;
    }

    public static long setTimestamp(Heartbeat2 heartbeat2, long l) {
        heartbeat2.timestamp = l;
        return l;
    }

    public static int setBitField(Heartbeat2 heartbeat2, int i) {
        heartbeat2.bitField = i;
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

    }

    public static Heartbeat2 getDefaultInstance() {
        return defaultInstance;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean hasTimestamp() {
        return (bitField & 1) == 1;
    }

    public static Heartbeat2Builder newBuilder() {
        return Heartbeat2Builder.create();
    }

    public static Heartbeat2Builder toBuilder(Heartbeat2 heartbeat2) {
        return newBuilder().mergeFrom(heartbeat2);
    }

    /**
     * Returns true on every call: the first stores 1 in the cache, and later ones compare the
     * cache against 1.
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

    public final int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i == -1) {
            i = 0;
            if ((bitField & 1) == 1)
                i += CodedOutputWriter.computeInt64Size(1, timestamp);

            memoizedSerializedSize = i;
        }
        return i;
    }
}
