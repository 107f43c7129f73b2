/*
 * Describes a session by id, a nested DeviceInfo and a start time, with one presence bit per field
 * in bitField0. a() writes the set fields as tags 1 to 3 and embeds the device info as a nested
 * message, after c() has summed and cached the byte count. The builder fills the fields through
 * the static setters. The default instance uses DeviceInfo's shared default, so getDeviceInfo
 * never returns null for it.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.PushMessageBuilder4;

public final class SessionInfo2 extends com.google.protobuf.jpush.h {

  /**
   * Bit 0x1 marks sessionId, 0x2 deviceInfo and 0x4 startTime; for example, 0x5 writes fields 1
   * and 3 and skips the device.
   */
  private int bitField0;
  private long sessionId;
  public final boolean hasSessionId() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public final long getSessionId() {
    return sessionId;
  }

  private DeviceInfo deviceInfo;
  public final boolean hasDeviceInfo() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public final DeviceInfo getDeviceInfo() {
    return deviceInfo;
  }

  private long startTime;
  public final boolean hasStartTime() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }
  public final long getStartTime() {
    return startTime;
  }

  private SessionInfo2() {
    sessionId = 0L;
    deviceInfo = DeviceInfo.getDefaultInstance();
    startTime = 0L;
  }

  /**
   * Leaves deviceInfo null and the numbers zero until the setters run.
   */
  private SessionInfo2(PushMessageBuilder4 builder) {
    super((byte) 0);
  }

  // Used by the builder; the byte only tells it apart from the private constructor.
  public SessionInfo2(PushMessageBuilder4 builder, byte unused) {
    this(builder);
  }

  // Field setters used by the builder; each returns the value it stored.
  public static int setBitField0(SessionInfo2 message, int value) {
    message.bitField0 = value;
    return value;
  }
  public static long setSessionId(SessionInfo2 message, long value) {
    message.sessionId = value;
    return value;
  }
  public static DeviceInfo setDeviceInfo(SessionInfo2 message, DeviceInfo value) {
    message.deviceInfo = value;
    return value;
  }
  public static long setStartTime(SessionInfo2 message, long value) {
    message.startTime = value;
    return value;
  }

  /**
   * Nothing is required, so this caches 1 and always returns true.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void a(CodedOutputWriter output)
                      throws IOException {
    // Sizing runs first so the cached total exists before writing; its value is not used.
    c();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeLong(1, sessionId);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, deviceInfo);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeLong(3, startTime);
    }
  }

  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    // Returns the cached total on repeat calls, so setter calls made after the first sizing are
    // not reflected.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputWriter
        .computeLongSize(1, sessionId);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputWriter
        .computeMessageSize(2, deviceInfo);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputWriter
        .computeLongSize(3, startTime);
    }
    memoizedSerializedSize = size;
    return size;
  }  

  public static PushMessageBuilder4 newBuilder() { return PushMessageBuilder4.create(); }
  public static PushMessageBuilder4 newBuilder(SessionInfo2 prototype) {
    // Merges the prototype into a fresh builder.
    return newBuilder().mergeFrom(prototype);
  }

  private static final SessionInfo2 defaultInstance;
  public static SessionInfo2 getDefaultInstance() {
    return defaultInstance;
  }
  static {
    defaultInstance = new SessionInfo2();
  }

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
}
