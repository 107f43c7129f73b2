/*
 * Holds a batch record with an optional int64 timestamp as field 1, an optional int32 count as
 * field 2 and a repeated list of longs written as field 3. The static setters fill the fields and
 * the bitField presence mask on an instance that the builder constructors create empty, and
 * getValues exposes the list to outside callers. getSerializedSize computes the encoded length
 * once and caches it, and writeTo writes the present scalars followed by every list element in
 * list order.
 */
package cn.jpush.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import unnamed.CodedOutputWriter;
import unnamed.EventBatchBuilder;

public final class EventBatch extends com.google.protobuf.jpush.h {
    private static final EventBatch defaultInstance = new EventBatch();

    private byte memoizedIsInitialized = -1;

    private int memoizedSerializedSize = -1;

    private int count;

    private long timestamp;

    /**
     * Presence bits: 1 for timestamp, 2 for count; the list has no bit and is written whenever it
     * is non-empty.
     */
    private int bitField;

    /**
     * The default instance holds an empty list; each element is written with its own field-3 tag.
     */
    private List<Long> values;

    private EventBatch(EventBatchBuilder builder) {
        super((byte) 0);
    }

    // Used by the builder to create instances.
    public EventBatch(EventBatchBuilder builder, byte unused) {
        this(builder);
    }

    private EventBatch() {}

    static {
        defaultInstance.timestamp = 0;
        defaultInstance.count = 0;
        defaultInstance.values = Collections.emptyList();
    }

    public static int setCount(EventBatch eventbatch, int i) {
        eventbatch.count = i;
        return i;
    }

    public static long setTimestamp(EventBatch eventbatch, long l) {
        eventbatch.timestamp = l;
        return l;
    }

    public static List setValues(EventBatch eventbatch, List list) {
        eventbatch.values = list;
        return list;
    }

    public static int setBitField(EventBatch eventbatch, int i) {
        eventbatch.bitField = i;
        return i;
    }

    public static List getValues(EventBatch eventbatch) {
        return eventbatch.values;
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
            out.writeInt32(2, count);

        // An empty list writes nothing here; unboxing a null element throws NullPointerException.
        for (int i = 0; i < this.values.size(); i++)
            out.writeInt64(3, this.values.get(i).longValue());

    }

    public final long getTimestamp() {
        return timestamp;
    }

    public static EventBatch getDefaultInstance() {
        return defaultInstance;
    }

    public static EventBatchBuilder newBuilder() {
        return EventBatchBuilder.create();
    }

    public static EventBatchBuilder toBuilder(EventBatch eventbatch) {
        return newBuilder().mergeFrom(eventbatch);
    }

    public final boolean hasTimestamp() {
        return (bitField & 1) == 1;
    }

    public final boolean hasCount() {
        return (bitField & 2) == 2;
    }

    public final int getCount() {
        return count;
    }

    /**
     * Always ends up true: the first call stores 1 and later calls read it back, with no field
     * checked.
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

            if ((bitField & 2) == 2)
                i += CodedOutputWriter.computeInt32Size(2, count);

            int j = 0;
            for (int k = 0; k < values.size(); k++)
                j += CodedOutputWriter.computeInt64SizeNoTag(values.get(k).longValue());

            // Adds one tag byte per element to the untagged value sizes; e.g. two elements whose
            // values take 1 and 2 bytes add 3 + 2 = 5.
            i = i + j + 1 * values.size();
            memoizedSerializedSize = i;
        }
        return i;
    }
}
