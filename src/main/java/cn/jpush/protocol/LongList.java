/*
 * Holds one repeated list of 64-bit values, written as one field-1 entry per element with no
 * presence bits. Values are set through the static setValues, a serializes after c has computed
 * and cached the size, and the default instance carries an empty list that encodes to zero bytes.
 */
package cn.jpush.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import unnamed.CodedOutputWriter;
import unnamed.LongListBuilder;

public final class LongList extends com.google.protobuf.jpush.h {

    private LongList() {}

    private LongList(LongListBuilder builder) {
        super((byte) 0);
    }

    public LongList(LongListBuilder builder, byte marker) {
        this(builder);
    }

    /**
     * Stores the list reference as given; getValues hands back that same reference.
     */
    public static List setValues(LongList message, List values) {
        message.values_ = values;
        return values;
    }

    public static LongListBuilder toBuilder(LongList prototype) {
        return LongListBuilder.create().mergeFrom(prototype);
    }

    public static List getValues(LongList message) {
        return message.values_;
    }

    public static LongListBuilder newBuilder() {
        return LongListBuilder.create();
    }

    private List<Long> values_;

    private void initFields() {
        values_ = Collections.emptyList();
    }

    // -1 until checked, then 1.
    private byte memoizedIsInitialized = -1;

    /**
     * Returns true on every call; the first call stores 1 in the flag.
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
        // Unboxes each Long, so a null element throws NullPointerException; an empty list writes
        // nothing.
        for (int j = 0; j < values_.size(); j++) {
            output.writeInt64(1, (long)values_.get(j));
        }
    }

    @Override
    public final int c() {
        int bit = memoizedSerializedSize;
        if (bit != -1) return bit;

        bit=0;
        {
            int bit2=0;
            for (int j = 0; j < values_.size(); j++) {
                bit2=(bit2+
                    (CodedOutputWriter.computeInt64SizeNoTag((long)values_.get(j))));
            }
            // One tag byte per element.
            bit=(bit + bit2 + (1*values_.size()));
        }
        // Two values whose untagged sizes are 1 and 3 give 1 + 3 + 2 = 6, the 2 being one tag byte
        // each.
        return memoizedSerializedSize = bit;
    }

    public static LongList getDefaultInstance() {
        return defaultInstance;
    }

    private static final LongList defaultInstance;

    static {
        defaultInstance = new LongList();
        defaultInstance.initFields();
    }

}
