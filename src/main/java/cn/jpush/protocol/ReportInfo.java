/*
 * Holds seven optional fields, three 64-bit values, three 32-bit values and one nested DeviceInfo
 * message, each guarded by one bit of bitField0_ and numbered 1 to 7. Static setters assign the
 * values and setBitField the whole mask, so presence never follows from a setter alone. a calls c
 * first, which computes and caches the encoded size including the nested message, then writes
 * present fields in number order. Since the cached size is never reset, all setters must run
 * before the first c or a call.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.ReportInfoBuilder;

public final class ReportInfo extends com.google.protobuf.jpush.h {

    private ReportInfo() {}

    /**
     * Passes byte 0 to the superclass and copies nothing from the builder, so details_ is null
     * until setDetails runs.
     */
    private ReportInfo(ReportInfoBuilder builder) {
        super((byte) 0);
    }

    public ReportInfo(ReportInfoBuilder builder, byte marker) {
        this(builder);
    }

    public static int setCount(ReportInfo message, int count) {
        message.count_ = count;
        return count;
    }

    public static long setTimestamp(ReportInfo message, long timestamp) {
        message.timestamp_ = timestamp;
        return timestamp;
    }

    /**
     * Stores the given DeviceInfo reference; it is written only when bit 0x10 is set, so a null
     * reference must not be combined with that bit.
     */
    public static DeviceInfo setDetails(ReportInfo message, DeviceInfo details) {
        message.details_ = details;
        return details;
    }

    public static int setRetries(ReportInfo message, int retries) {
        message.retries_ = retries;
        return retries;
    }

    public static long setDuration(ReportInfo message, long duration) {
        message.duration_ = duration;
        return duration;
    }

    public static int setStatus(ReportInfo message, int status) {
        message.status_ = status;
        return status;
    }

    public static long setLastSeen(ReportInfo message, long lastSeen) {
        message.lastSeen_ = lastSeen;
        return lastSeen;
    }

    /**
     * Bit order follows field order: 0x1 timestamp, 0x2 duration, 0x4 lastSeen, 0x8 count, 0x10
     * details, 0x20 retries, 0x40 status; for example 0x18 marks count and details present.
     */
    public static int setBitField(ReportInfo message, int bits) {
        message.bitField0_ = bits;
        return bits;
    }

    public static ReportInfoBuilder newBuilder() {
        return ReportInfoBuilder.create();
    }

    // Presence bits of the optional fields, one bit per field in field order.
    private int bitField0_;
    private long timestamp_;

    public final boolean hasTimestamp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public final long getTimestamp() {
        return timestamp_;
    }

    private long duration_;

    public final boolean hasDuration() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public final long getDuration() {
        return duration_;
    }

    private long lastSeen_;

    public final boolean hasLastSeen() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public final long getLastSeen() {
        return lastSeen_;
    }

    private int count_;

    public final boolean hasCount() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public final int getCount() {
        return count_;
    }

    private DeviceInfo details_;

    public final boolean hasDetails() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public final DeviceInfo getDetails() {
        return details_;
    }

    private int retries_;

    public final boolean hasRetries() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    public final int getRetries() {
        return retries_;
    }

    private int status_;

    public final boolean hasStatus() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    public final int getStatus() {
        return status_;
    }

    private void initFields() {
        timestamp_ = 0L;
        duration_ = 0L;
        lastSeen_ = 0L;
        count_ = 0;
        // The nested default instance keeps details_ non-null for the default ReportInfo even
        // though bit 0x10 is clear.
        details_ = DeviceInfo.getDefaultInstance();
        retries_ = 0;
        status_ = 0;
    }

    // -1 until checked, then 1.
    private byte memoizedIsInitialized = -1;

    /**
     * Returns true on every call; the first call records 1 and later calls read it back.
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
        // Runs c first so the size cache is filled before any bytes are written.
        c();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, timestamp_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, duration_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeInt64(3, lastSeen_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeInt32(4, count_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeMessage(5, details_);
        }
        // retries uses the unsigned 32-bit encoding, while count and status use the signed one.
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeUInt32(6, retries_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeInt32(7, status_);
        }
    }

    @Override
    public final int c() {
        int bit = memoizedSerializedSize;
        // Later calls return the cached value without re-reading the fields.
        if (bit != -1) return bit;

        bit=0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            bit=(bit + CodedOutputWriter.computeInt64Size(1, timestamp_));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            bit=(bit + CodedOutputWriter.computeInt64Size(2, duration_));
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            bit=(bit + CodedOutputWriter.computeInt64Size(3, lastSeen_));
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            bit=(bit + CodedOutputWriter.computeInt32Size(4, count_));
        }
        // Adds the nested message's tagged size; with mask 0x10 alone the total is just
        // computeMessageSize(5, details_).
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            bit=(bit+
                CodedOutputWriter.computeMessageSize(5, details_));
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            bit=(bit + CodedOutputWriter.computeUInt32Size(6, retries_));
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            bit=(bit + CodedOutputWriter.computeInt32Size(7, status_));
        }
        return memoizedSerializedSize = bit;
    }

    public static ReportInfo getDefaultInstance() {
        return defaultInstance;
    }

    private static final ReportInfo defaultInstance;

    static {
        // initFields runs before any caller can reach the instance, and the mask stays 0, so it
        // encodes to zero bytes.
        defaultInstance = new ReportInfo();
        defaultInstance.initFields();
    }

}
