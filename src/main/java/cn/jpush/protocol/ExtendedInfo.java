/*
 * Holds eight optional fields plus a repeated list of 64-bit samples, serialized under field
 * numbers 1 through 9. Each optional field is written only when its bit in bitField0_ is set,
 * while every sample element is written as its own field-5 entry. Static setters assign fields
 * without touching the mask, and setBitField supplies the mask separately. a first calls c, which
 * computes and caches the encoded size, and then emits fields in number order; since the cache is
 * never cleared, all setters must run before the first c or a call.
 */
package cn.jpush.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import unnamed.CodedOutputWriter;
import unnamed.ImmutableBytes;
import unnamed.ProtoBuilder;

public final class ExtendedInfo extends com.google.protobuf.jpush.h {

    private ExtendedInfo() {}

    /**
     * Passes byte 0 to the superclass and copies nothing from the builder, so samples_ stays null
     * until setSamples runs, while a and c both call samples_.size().
     */
    private ExtendedInfo(ProtoBuilder builder) {
        super((byte) 0);
    }

    public ExtendedInfo(ProtoBuilder builder, byte marker) {
        this(builder);
    }

    public static int setLevel(ExtendedInfo message, int level) {
        message.level_ = level;
        return level;
    }

    public static long setId(ExtendedInfo message, long id) {
        message.id_ = id;
        return id;
    }

    /**
     * Stores the given list reference as is; getSamples returns that same reference.
     */
    public static List setSamples(ExtendedInfo message, List samples) {
        message.samples_ = samples;
        return samples;
    }

    public static ProtoBuilder toBuilder(ExtendedInfo prototype) {
        return ProtoBuilder.create().mergeFrom(prototype);
    }

    /**
     * Like the other setters, leaves bitField0_ alone, so the bytes are written only once bit 0x10
     * is set.
     */
    public static ImmutableBytes setDetailsValue(ExtendedInfo message, ImmutableBytes detailsValue) {
        message.detailsValue_ = detailsValue;
        return detailsValue;
    }

    public static int setRetryCount(ExtendedInfo message, int retryCount) {
        message.retryCount_ = retryCount;
        return retryCount;
    }

    public static long setStart(ExtendedInfo message, long start) {
        message.start_ = start;
        return start;
    }

    public static List getSamples(ExtendedInfo message) {
        return message.samples_;
    }

    public static int setCode(ExtendedInfo message, int code) {
        message.code_ = code;
        return code;
    }

    public static long setEnd(ExtendedInfo message, long end) {
        message.end_ = end;
        return end;
    }

    public static int setMode(ExtendedInfo message, int mode) {
        message.mode_ = mode;
        return mode;
    }

    /**
     * Bits stop matching field numbers after field 4 because the repeated samples field takes no
     * bit: detailsValue (field 6) is 0x10, retryCount (7) 0x20, code (8) 0x40, mode (9) 0x80. For
     * example 0x11 marks id and detailsValue present.
     */
    public static int setBitField(ExtendedInfo message, int bits) {
        message.bitField0_ = bits;
        return bits;
    }

    public static ProtoBuilder newBuilder() {
        return ProtoBuilder.create();
    }

    // Presence bits of the optional scalar fields; the repeated field has none.
    private int bitField0_;
    private long id_;

    public final boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public final long getId() {
        return id_;
    }

    private int level_;

    public final boolean hasLevel() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public final int getLevel() {
        return level_;
    }

    private long start_;

    public final boolean hasStart() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public final long getStart() {
        return start_;
    }

    private long end_;

    public final boolean hasEnd() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public final long getEnd() {
        return end_;
    }

    private List<Long> samples_;

    private ImmutableBytes detailsValue_;

    public final boolean hasDetailsValue() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public final ImmutableBytes getDetailsValue() {
        return detailsValue_;
    }

    private int retryCount_;

    public final boolean hasRetryCount() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public final int getRetryCount() {
        return retryCount_;
    }

    private int code_;

    public final boolean hasCode() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    public final int getCode() {
        return code_;
    }

    private int mode_;

    public final boolean hasMode() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    public final int getMode() {
        return mode_;
    }

    private void initFields() {
        id_ = 0L;
        level_ = 0;
        start_ = 0L;
        end_ = 0L;
        samples_ = Collections.emptyList();
        detailsValue_ = ImmutableBytes.EMPTY;
        retryCount_ = 0;
        code_ = 0;
        mode_ = 0;
    }

    // -1 until checked, then 1.
    private byte memoizedIsInitialized = -1;

    /**
     * Returns true on every call: the first call records 1 in the flag and later calls read it
     * back.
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
        // Computes and caches the size before any bytes are written; the returned value is not
        // used here.
        c();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, id_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, level_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt64(3, start_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt64(4, end_);
        }
        // Each element is unboxed from Long and written as a separate field-5 entry, so a null
        // element throws NullPointerException and an empty list writes nothing.
        for (int j = 0; j < samples_.size(); j++) {
            output.writeInt64(5, (long)samples_.get(j));
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(6, detailsValue_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            // Uses the unsigned 32-bit encoding, unlike the signed encoding used for level, code
            // and mode.
            output.writeUInt32(7, retryCount_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeInt32(8, code_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeInt32(9, mode_);
        }
    }

    @Override
    public final int c() {
        int bit = memoizedSerializedSize;
        if (bit != -1) return bit;

        bit=0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            bit=(bit + CodedOutputWriter.computeInt64Size(1, id_));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            bit=(bit + CodedOutputWriter.computeInt32Size(2, level_));
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            bit=(bit + CodedOutputWriter.computeInt64Size(3, start_));
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            bit=(bit + CodedOutputWriter.computeInt64Size(4, end_));
        }
        {
            // Element sizes are summed without tags, and the tags are added once per element
            // below: three samples add their three untagged sizes plus 3.
            int bit2=0;
            for (int j = 0; j < samples_.size(); j++) {
                bit2=(bit2+
                    (CodedOutputWriter.computeInt64SizeNoTag((long)samples_.get(j))));
            }
            // One tag byte per element.
            bit=(bit + bit2 + (1*samples_.size()));
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            bit=(bit + CodedOutputWriter.computeBytesSize(6, detailsValue_));
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            bit=(bit + CodedOutputWriter.computeUInt32Size(7, retryCount_));
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            bit=(bit + CodedOutputWriter.computeInt32Size(8, code_));
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            bit=(bit + CodedOutputWriter.computeInt32Size(9, mode_));
        }
        return memoizedSerializedSize = bit;
    }

    /**
     * The default instance has an empty samples list, empty detailsValue and mask 0, so c returns
     * 0 for it.
     */
    public static ExtendedInfo getDefaultInstance() {
        return defaultInstance;
    }

    private static final ExtendedInfo defaultInstance;

    static {
        defaultInstance = new ExtendedInfo();
        defaultInstance.initFields();
    }

}
