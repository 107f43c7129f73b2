/*
 * Wraps a single optional byte field, text, which is written as field 1 when bit 0x1 of bitField0
 * is set. c() computes that size once and caches it, and a() calls c() before writing. The shared
 * default instance has the bit clear and so serializes to zero bytes.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.ContentBuilder;
import unnamed.ImmutableBytes;

public final class Content extends com.google.protobuf.jpush.h {

  private int bitField0;
  private ImmutableBytes text;
  public final boolean hasText() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public final ImmutableBytes getText() {
    return text;
  }

  private Content() {
    text = ImmutableBytes.EMPTY;
  }

  /**
   * The builder is not read; text stays null until setText stores a value.
   */
  private Content(ContentBuilder builder) {
    super((byte) 0);
  }

  // Used by the builder; the byte only tells it apart from the private constructor.
  public Content(ContentBuilder builder, byte unused) {
    this(builder);
  }

  // Field setters used by the builder; each returns the value it stored.
  public static int setBitField0(Content message, int value) {
    message.bitField0 = value;
    return value;
  }
  public static ImmutableBytes setText(Content message, ImmutableBytes value) {
    message.text = value;
    return value;
  }

  /**
   * With no required field, this caches 1 on the first call and always returns true.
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
      output.writeBytes(1, text);
    }
  }

  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    // A cached value other than -1 is returned as is, so text and its bit must be set before the
    // first call.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputWriter
        .computeBytesSize(1, text);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ContentBuilder newBuilder() { return ContentBuilder.create(); }
  public static ContentBuilder newBuilder(Content prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  private static final Content defaultInstance;
  public static Content getDefaultInstance() {
    return defaultInstance;
  }
  static {
    defaultInstance = new Content();
  }

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
}
