/*
 * Holds five optional fields, numbered 1 to 5: a 64-bit id, a 32-bit level, 64-bit start and end
 * values, and a byte payload, each guarded by one bit of bitField0_. Fields 1 to 4 share numbers
 * and types with ExtendedInfo, but here field 5 is the bytes value. Static setters assign values,
 * setBitField assigns the mask, and a calls c to compute and cache the size before writing present
 * fields in number order. The cache is never cleared, so values and mask must be set before the
 * first c or a call.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.ImmutableBytes;
import unnamed.PushMessageBuilder;

public final class SessionInfo extends com.google.protobuf.jpush.h {

    private SessionInfo() {}

    /**
     * Passes byte 0 to the superclass and copies nothing from the builder.
     */
    private SessionInfo(PushMessageBuilder builder) {
        super((byte) 0);
    }

    public SessionInfo(PushMessageBuilder builder, byte marker) {
        this(builder);
    }

    public static int setLevel(SessionInfo message, int level) {
        message.level_ = level;
        return level;
    }

    public static long setId(SessionInfo message, long id) {
        message.id_ = id;
        return id;
    }

    public static PushMessageBuilder toBuilder(SessionInfo prototype) {
        return PushMessageBuilder.create().mergeFrom(prototype);
    }

    /**
     * Stores the ImmutableBytes reference; it is written as field 5 only once bit 0x10 is set.
     */
    public static ImmutableBytes setDetails(SessionInfo message, ImmutableBytes details) {
        message.details_ = details;
        return details;
    }

    /**
     * Here bit positions match field numbers one to one, so 0x10 is field 5; 0x19 marks id, end
     * and details present.
     */
    public static int setBitField(SessionInfo message, int bits) {
        message.bitField0_ = bits;
        return bits;
    }

    public static long setStart(SessionInfo message, long start) {
        message.start_ = start;
        return start;
    }

    public static long setEnd(SessionInfo message, long end) {
        message.end_ = end;
        return end;
    }

    public static PushMessageBuilder newBuilder() {
        return PushMessageBuilder.create();
    }

    // Presence bits of the optional fields, one bit per field in field order.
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

    private ImmutableBytes details_;

    public final boolean hasDetails() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public final ImmutableBytes getDetails() {
        return details_;
    }

    private void initFields() {
        id_ = 0L;
        level_ = 0;
        start_ = 0L;
        end_ = 0L;
        // ImmutableBytes.EMPTY gives the default instance a non-null payload even though its bit
        // is clear.
        details_ = ImmutableBytes.EMPTY;
    }

    private byte memoizedIsInitialized = -1;

    // Cached serialized size, -1 until computed.
    private int memoizedSerializedSize = -1;

    @Override
    public final void a(CodedOutputWriter output)
                        throws IOException {
        // Fills the size cache before writing; later setter calls would leave c returning this
        // stored size.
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
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, details_);
        }
    }

    @Override
    public final int c() {
        int bit = memoizedSerializedSize;
        // Later calls return the stored size without looking at the fields.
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
        // With mask 0x11 the result is computeInt64Size(1, id_) plus computeBytesSize(5,
        // details_).
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            bit=(bit + CodedOutputWriter.computeBytesSize(5, details_));
        }
        return memoizedSerializedSize = bit;
    }

    public static SessionInfo getDefaultInstance() {
        return defaultInstance;
    }

    private static final SessionInfo defaultInstance;

    static {
        // The default instance keeps mask 0 and so encodes to zero bytes.
        defaultInstance = new SessionInfo();
        defaultInstance.initFields();
    }

}
