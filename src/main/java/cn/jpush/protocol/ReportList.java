/*
 * Holds a repeated list of ReportInfo messages, each written as its own field-1 entry with no
 * presence bits. setRecords stores the list and getRecords or getRecordsList return it. a calls c
 * to compute and cache the total size before writing every record in list order.
 */
package cn.jpush.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import unnamed.CodedOutputWriter;
import unnamed.ReportListBuilder;

public final class ReportList extends com.google.protobuf.jpush.h {

    private ReportList() {}

    /**
     * Copies nothing from the builder; records_ stays null until setRecords runs, while a and c
     * call records_.size().
     */
    private ReportList(ReportListBuilder builder) {
        super((byte) 0);
    }

    public ReportList(ReportListBuilder builder, byte marker) {
        this(builder);
    }

    public static ReportListBuilder toBuilder(ReportList prototype) {
        return ReportListBuilder.create().mergeFrom(prototype);
    }

    /**
     * Keeps the given list reference unchanged; both getters return that same reference.
     */
    public static List setRecords(ReportList message, List records) {
        message.records_ = records;
        return records;
    }

    public static List getRecords(ReportList message) {
        return message.records_;
    }

    public static ReportListBuilder newBuilder() {
        return ReportListBuilder.create();
    }

    private List<ReportInfo> records_;

    public final List<ReportInfo>
                                        getRecordsList() {
        return records_;
    }

    private void initFields() {
        records_ = Collections.emptyList();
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
        for (int j = 0; j < records_.size(); j++) {
          // Each record goes to writeMessage under field number 1; an empty list writes nothing.
          output.writeMessage(1, records_.get(j));
        }
    }

    @Override
    public final int c() {
        int bit = memoizedSerializedSize;
        if (bit != -1) return bit;

        bit=0;
        // For two records the total is computeMessageSize(1, first) plus computeMessageSize(1,
        // second); an empty list gives 0.
        for (int j = 0; j < records_.size(); j++) {
            bit=(bit +
                CodedOutputWriter.computeMessageSize(1, records_.get(j)));
        }
        return memoizedSerializedSize = bit;
    }

    public static ReportList getDefaultInstance() {
        return defaultInstance;
    }

    private static final ReportList defaultInstance;

    static {
        // The default instance carries an empty list and so encodes to zero bytes.
        defaultInstance = new ReportList();
        defaultInstance.initFields();
    }

}
