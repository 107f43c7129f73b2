/*
 * Wraps one optional byte field, data, written as field 1, with bit 0x1 of bitField0 marking it
 * present. c() computes its size once and caches it. a() calls c() and then writes data only when
 * the bit is set. The default instance has the bit clear, so it writes nothing.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.ImmutableBytes;
import unnamed.PayloadBuilder;

public final class Payload extends com.google.protobuf.jpush.h {

  private int bitField0;
  private ImmutableBytes data;
  public final boolean hasData() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public final ImmutableBytes getData() {
    return data;
  }

  private Payload() {
    data = ImmutableBytes.EMPTY;
  }

  /**
   * The builder is not read; data stays null until setData stores a value.
   */
  private Payload(PayloadBuilder builder) {
    super((byte) 0);
  }

  // Used by the builder; the byte only tells it apart from the private constructor.
  public Payload(PayloadBuilder builder, byte unused) {
    this(builder);
  }

  // Field setters used by the builder; each returns the value it stored.
  public static int setBitField0(Payload message, int value) {
    message.bitField0 = value;
    return value;
  }
  public static ImmutableBytes setData(Payload message, ImmutableBytes value) {
    message.data = value;
    return value;
  }

  /**
   * No required field exists, so this caches 1 and returns true.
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
      output.writeBytes(1, data);
    }
  }

  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    // Returns the cached size once it has been computed, so setData and setBitField0 must run
    // before the first call.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputWriter
        .computeBytesSize(1, data);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static PayloadBuilder newBuilder() { return PayloadBuilder.create(); }
  public static PayloadBuilder newBuilder(Payload prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  private static final Payload defaultInstance;
  public static Payload getDefaultInstance() {
    return defaultInstance;
  }
  static {
    defaultInstance = new Payload();
  }

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
}
