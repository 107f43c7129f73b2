/*
 * Holds an app's identifier, name, version code and channel in a message whose fields are filled
 * through static setters, with one bit of bitField0 recording whether each field is present. Each
 * has method tests one bit. a() writes only the fields whose bit is set, under tags 1 to 4, and
 * c() computes and caches the same byte count. The shared default instance has every bit clear, so
 * it serializes to nothing. The setters and setBitField0 must finish before the first c() or a()
 * call, because the cached size is never recomputed.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.ImmutableBytes;
import unnamed.PushMessageBuilder5;

public final class AppInfo extends com.google.protobuf.jpush.h {


  /**
   * Bit 0x1 marks appId, 0x2 appName, 0x4 versionCode and 0x8 channel; for example, 0x5 means
   * appId and versionCode are present.
   */
  private int bitField0;
  private ImmutableBytes appId;
  public final boolean hasAppId() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public final ImmutableBytes getAppId() {
    return appId;
  }

  private ImmutableBytes appName;
  public final boolean hasAppName() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public final ImmutableBytes getAppName() {
    return appName;
  }

  private int versionCode;
  public final boolean hasVersionCode() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }
  public final int getVersionCode() {
    return versionCode;
  }

  private ImmutableBytes channel;
  public final boolean hasChannel() {
    return ((bitField0 & 0x00000008) == 0x00000008);
  }
  public final ImmutableBytes getChannel() {
    return channel;
  }
 
  /**
   * Builds the default instance only; the has methods still report false because bitField0 stays
   * zero.
   */
  private AppInfo() {
    appId = ImmutableBytes.EMPTY;
    appName = ImmutableBytes.EMPTY;
    versionCode = 0;
    channel = ImmutableBytes.EMPTY;
  }

  /**
   * The builder argument is not read, so every field keeps its Java default and references stay
   * null until the setters run.
   */
  private AppInfo(PushMessageBuilder5 builder) {
    super((byte) 0);
  }

  // Used by the builder; the byte only tells it apart from the private constructor.
  public AppInfo(PushMessageBuilder5 builder, byte unused) {
    this(builder);
  }

  // Field setters used by the builder; each returns the value it stored.
  public static int setVersionCode(AppInfo message, int value) {
    message.versionCode = value;
    return value;
  }
  public static ImmutableBytes setAppId(AppInfo message, ImmutableBytes value) {
    message.appId = value;
    return value;
  }
  public static int setBitField0(AppInfo message, int value) {
    message.bitField0 = value;
    return value;
  }
  public static ImmutableBytes setAppName(AppInfo message, ImmutableBytes value) {
    message.appName = value;
    return value;
  }
  public static ImmutableBytes setChannel(AppInfo message, ImmutableBytes value) {
    message.channel = value;
    return value;
  }

  /**
   * No field is required, so the first call caches 1 and every call returns true.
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
    // Computes and caches the size before writing; the returned value is not used here.
    c();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, appId);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, appName);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeInt(3, versionCode);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, channel);
    }
  }

  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; once a size is cached, later setter calls do not change the
    // returned value.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputWriter
        .computeBytesSize(1, appId);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputWriter
        .computeBytesSize(2, appName);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputWriter
        .computeIntSize(3, versionCode);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      size += CodedOutputWriter
        .computeBytesSize(4, channel);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static PushMessageBuilder5 newBuilder() { return PushMessageBuilder5.create(); }
  public static PushMessageBuilder5 newBuilder(AppInfo prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  private static final AppInfo defaultInstance;
  public static AppInfo getDefaultInstance() {
    return defaultInstance;
  }
  static {
    defaultInstance = new AppInfo();
  }

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
}
