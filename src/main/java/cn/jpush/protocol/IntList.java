/*
 * Holds a repeated list of int32 values, each written under field number 1, with no presence bits
 * and no isInitialized check of its own. SubMessageBuilder creates instances and fills the list
 * through setValues, and getValues exposes the list to outside callers. The byte length is
 * computed once from the list and cached.
 */
package cn.jpush.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import unnamed.CodedOutputWriter;
import unnamed.SubMessageBuilder;

public final class IntList extends com.google.protobuf.jpush.h {
    private static final IntList defaultInstance = new IntList();

    private byte memoizedIsInitialized = -1;

    private int memoizedSerializedSize = -1;

    private List<Integer> values;

    private IntList(SubMessageBuilder builder) {
        super((byte) 0);
    }

    // Used by the builder to create instances.
    public IntList(SubMessageBuilder builder, byte unused) {
        this(builder);
    }

    private IntList() {}

    static {
        // The default instance carries an empty list, giving a serialized size of 0.
        defaultInstance.values = Collections.emptyList();
    }

    public static List setValues(IntList intlist, List list) {
        intlist.values = list;
        return list;
    }

    public static List getValues(IntList intlist) {
        return intlist.values;
    }

    @Override
    public final void a(CodedOutputWriter out) throws IOException {
        writeTo(out);
    }

    public final void writeTo(CodedOutputWriter out) throws IOException {

        getSerializedSize();
        for (int i = 0; i < this.values.size(); i++) {
            out.writeInt32(1, this.values.get(i).intValue());
        }
    }

    public static IntList getDefaultInstance() {
        return defaultInstance;
    }

    public static SubMessageBuilder newBuilder() {
        return SubMessageBuilder.create();
    }

    public static SubMessageBuilder toBuilder(IntList intlist) {
        return newBuilder().mergeFrom(intlist);
    }

    @Override
    public final int c() {
        return getSerializedSize();
    }

    public final int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i == -1) {
            i = 0;
            int j = 0;
            for (int k = 0; k < values.size(); k++)
                j += CodedOutputWriter.computeInt32SizeNoTag(values.get(k).intValue());

            // Adds one tag byte per element; e.g. three elements each taking 1 byte untagged give
            // 3 + 3 = 6. The cache is not cleared if setValues later replaces the list.
            i = i + j + 1 * values.size();
            memoizedSerializedSize = i;
        }
        return i;
    }
}
