/*
 * Holds a message with two optional nested messages, a Metric header as field 1 and a SyncPayload
 * body as field 2, whose presence is tracked in bitField. Instances start empty from the builder
 * constructors and are filled through the static setters, each of which assigns a field and
 * returns the same value. getSerializedSize sums the present fields once and caches the total,
 * writeTo emits the present fields in field order, and parseFrom goes the other way through
 * EnvelopeBuilder.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.EnvelopeBuilder;

public final class Envelope extends com.google.protobuf.jpush.h {
    private static final Envelope defaultInstance = new Envelope();

    private byte memoizedIsInitialized = -1;

    /**
     * Cached byte length, -1 until the first size query and never reset afterwards, so fields
     * changed later through the static setters are not re-counted.
     */
    private int memoizedSerializedSize = -1;

    private Metric header;

    private SyncPayload body;

    /**
     * Presence bits: 1 marks header, 2 marks body; e.g. 3 means both are written, 2 means only
     * body.
     */
    private int bitField;

    /**
     * Ignores the builder, leaving header and body null and bitField 0 until the static setters
     * run.
     */
    private Envelope(EnvelopeBuilder builder) {
        super((byte) 0);
    }

    // Used by the builder to create instances.
    public Envelope(EnvelopeBuilder builder, byte unused) {
        this(builder);
    }

    private Envelope() {}

    static {
        defaultInstance.header = Metric.getDefaultInstance();
        defaultInstance.body = SyncPayload.getDefaultInstance();
    }

    public static int setBitField(Envelope envelope, int i) {
        envelope.bitField = i;
        return i;
    }

    public static SyncPayload setBody(Envelope envelope, SyncPayload syncpayload) {
        envelope.body = syncpayload;
        return syncpayload;
    }

    public static Metric setHeader(Envelope envelope, Metric metric) {
        envelope.header = metric;
        return metric;
    }

    @Override
    public final void a(CodedOutputWriter out) throws IOException {
        writeTo(out);
    }

    public final void writeTo(CodedOutputWriter out) throws IOException {
        // Called to fill the size cache; the returned value is discarded.
        getSerializedSize();
        if ((bitField & 1) == 1)
            out.writeMessage(1, header);

        if ((bitField & 2) == 2)
            out.writeMessage(2, body);

    }

    public static Envelope getDefaultInstance() {
        return defaultInstance;
    }

    public final SyncPayload getBody() {
        return body;
    }

    public final boolean hasBody() {
        return (bitField & 2) == 2;
    }

    public static Envelope parseFrom(byte[] bytes) throws com.google.protobuf.jpush.j {
        // Merges the whole array from offset 0 into a fresh builder; a null array throws
        // NullPointerException at bytes.length.
        return EnvelopeBuilder.buildParsed((EnvelopeBuilder) EnvelopeBuilder.create().mergeFrom(bytes, 0, bytes.length));
    }

    public static EnvelopeBuilder newBuilder() {
        return EnvelopeBuilder.create();
    }

    public final boolean hasHeader() {
        return (bitField & 1) == 1;
    }

    public final Metric getHeader() {
        return header;
    }

    /**
     * No field is checked: the first call stores 1 and returns true, and later calls return true
     * from the cache.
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
                i += CodedOutputWriter.computeMessageSize(1, header);

            if ((bitField & 2) == 2)
                i += CodedOutputWriter.computeMessageSize(2, body);

            memoizedSerializedSize = i;
        }
        return i;
    }
}
