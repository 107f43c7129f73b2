/*
 * Carries a single optional long, time, written as field 1, with bit 0x1 of bitField0 marking it
 * set. c() sizes the field once and caches the result. a() calls c() and then writes the time only
 * when the bit is set. The default instance has time 0 and the bit clear, so it serializes to zero
 * bytes.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.TimestampBuilder;

public final class Timestamp extends com.google.protobuf.jpush.h {


  private int bitField0;
  private long time;
  public final boolean hasTime() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public final long getTime() {
    return time;
  }

  private Timestamp() {
    time = 0L;
  }

  /**
   * The builder is not read; time stays zero until setTime runs.
   */
  private Timestamp(TimestampBuilder builder) {
    super((byte) 0);
  }

  // Used by the builder; the byte only tells it apart from the private constructor.
  public Timestamp(TimestampBuilder builder, byte unused) {
    this(builder);
  }

  // Field setters used by the builder; each returns the value it stored.
  public static int setBitField0(Timestamp message, int value) {
    message.bitField0 = value;
    return value;
  }
  public static long setTime(Timestamp message, long value) {
    message.time = value;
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
    c();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeLong(1, time);
    }
  }

  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    // Once cached, the size is returned unchanged, so the setters must run before the first call.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputWriter
        .computeLongSize(1, time);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static TimestampBuilder newBuilder() { return TimestampBuilder.create(); }
  public static TimestampBuilder newBuilder(Timestamp prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  private static final Timestamp defaultInstance;
  public static Timestamp getDefaultInstance() {
    return defaultInstance;
  }
  static {
    defaultInstance = new Timestamp();
  }

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
}
