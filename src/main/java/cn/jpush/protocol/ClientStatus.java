/*
 * Reports a client's time, a nested DeviceInfo and a sequence number, with one presence bit per
 * field in bitField0. a() writes the set fields in tag order 1 to 3 and embeds the device info as
 * a nested message. c() sums the same sizes once and caches them. Fields are filled through the
 * static setters, and the default instance points info at DeviceInfo's shared default.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.PushMessageBuilder2;

public final class ClientStatus extends com.google.protobuf.jpush.h {

  /**
   * Bit 0x1 marks time, 0x2 info and 0x4 seq; info can be non-null yet unwritten when its bit is
   * clear.
   */
  private int bitField0;
  private long time;
  public final boolean hasTime() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public final long getTime() {
    return time;
  }

  private DeviceInfo info;
  public final boolean hasInfo() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public final DeviceInfo getInfo() {
    return info;
  }

  private long seq;
  public final boolean hasSeq() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }
  public final long getSeq() {
    return seq;
  }

  private ClientStatus() {
    time = 0L;
    // Uses DeviceInfo's shared default rather than null, so getInfo on the default instance
    // returns an empty message.
    info = DeviceInfo.getDefaultInstance();
    seq = 0L;
  }

  /**
   * Leaves every field at its Java default, so info is null here until setInfo runs.
   */
  private ClientStatus(PushMessageBuilder2 builder) {
    super((byte) 0);
  }

  // Used by the builder; the byte only tells it apart from the private constructor.
  public ClientStatus(PushMessageBuilder2 builder, byte unused) {
    this(builder);
  }

  // Field setters used by the builder; each returns the value it stored.
  public static int setBitField0(ClientStatus message, int value) {
    message.bitField0 = value;
    return value;
  }
  public static long setTime(ClientStatus message, long value) {
    message.time = value;
    return value;
  }
  public static DeviceInfo setInfo(ClientStatus message, DeviceInfo value) {
    message.info = value;
    return value;
  }
  public static long setSeq(ClientStatus message, long value) {
    message.seq = value;
    return value;
  }

  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void a(CodedOutputWriter output)
                      throws IOException {
    // The size is computed first and cached; the result itself is discarded.
    c();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeLong(1, time);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, info);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeLong(3, seq);
    }
  }

  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    // Returns the cached size on later calls, so setter calls made after the first c() are not
    // reflected.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputWriter
        .computeLongSize(1, time);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputWriter
        .computeMessageSize(2, info);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputWriter
        .computeLongSize(3, seq);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static PushMessageBuilder2 newBuilder() { return PushMessageBuilder2.newBuilder(); }
  public static PushMessageBuilder2 newBuilder(ClientStatus prototype) {
    return newBuilder().mergeFromMessage(prototype);
  }

  private static final ClientStatus defaultInstance;
  public static ClientStatus getDefaultInstance() {
    return defaultInstance;
  }
  static {
    defaultInstance = new ClientStatus();
  }

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
}
