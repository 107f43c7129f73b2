/*
 * Carries a device's id, name and system version as three optional byte fields, each with its own
 * bit in bitField0. a() writes each set field under tags 1 to 3 after c() has computed and cached
 * the total size. c() adds the same per-field sizes. ClientStatus and SessionInfo2 embed this type
 * as a nested message and use its default instance, whose fields are empty and whose bits are
 * clear, as their initial value.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.ImmutableBytes;
import unnamed.PushMessageBuilder3;

public final class DeviceInfo extends com.google.protobuf.jpush.h {

  /**
   * Bit 0x1 marks deviceId, 0x2 deviceName and 0x4 systemVersion; for example, 0x6 writes only
   * fields 2 and 3.
   */
  private int bitField0;
  private ImmutableBytes deviceId;
  public final boolean hasDeviceId() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public final ImmutableBytes getDeviceId() {
    return deviceId;
  }

  private ImmutableBytes deviceName;
  public final boolean hasDeviceName() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public final ImmutableBytes getDeviceName() {
    return deviceName;
  }

  private ImmutableBytes systemVersion;
  public final boolean hasSystemVersion() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }
  public final ImmutableBytes getSystemVersion() {
    return systemVersion;
  }

  /**
   * Only the static default instance uses this; every bit stays clear, so c() returns 0 for it.
   */
  private DeviceInfo() {
    deviceId = ImmutableBytes.EMPTY;
    deviceName = ImmutableBytes.EMPTY;
    systemVersion = ImmutableBytes.EMPTY;
  }

  /**
   * Fields keep their Java defaults (null references and a zero bit field) until the static
   * setters fill them.
   */
  private DeviceInfo(PushMessageBuilder3 builder) {
    super((byte) 0);
  }

  // Used by the builder; the byte only tells it apart from the private constructor.
  public DeviceInfo(PushMessageBuilder3 builder, byte unused) {
    this(builder);
  }

  // Field setters used by the builder; each returns the value it stored.
  public static int setBitField0(DeviceInfo message, int value) {
    message.bitField0 = value;
    return value;
  }
  public static ImmutableBytes setDeviceId(DeviceInfo message, ImmutableBytes value) {
    message.deviceId = value;
    return value;
  }
  public static ImmutableBytes setDeviceName(DeviceInfo message, ImmutableBytes value) {
    message.deviceName = value;
    return value;
  }
  public static ImmutableBytes setSystemVersion(DeviceInfo message, ImmutableBytes value) {
    message.systemVersion = value;
    return value;
  }

  /**
   * No field is required, so this caches 1 and returns true.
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
    // Called only so the size is computed and cached; its value is not used.
    c();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, deviceId);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, deviceName);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, systemVersion);
    }
  }

  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    // -1 marks an uncomputed size; after the first pass the cached sum is returned even if the
    // setters run again.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputWriter
        .computeBytesSize(1, deviceId);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputWriter
        .computeBytesSize(2, deviceName);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputWriter
        .computeBytesSize(3, systemVersion);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static PushMessageBuilder3 newBuilder() { return PushMessageBuilder3.newBuilder(); }
  public static PushMessageBuilder3 newBuilder(DeviceInfo prototype) {
    return newBuilder().mergeFromMessage(prototype);
  }

  private static final DeviceInfo defaultInstance;
  public static DeviceInfo getDefaultInstance() {
    return defaultInstance;
  }
  static {
    defaultInstance = new DeviceInfo();
  }

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
}
