/*
 * Models a notification with an id, title, body, priority and an extras blob, each optional and
 * tracked by one bit of bitField0. a() writes the set fields in tag order 1 to 5, using the long,
 * bytes or int encoding that suits each field. c() computes the same total once and caches it.
 * Static setters fill the fields and bits from the builder. The default instance, built with empty
 * values and no bits set, serializes to zero bytes.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.ImmutableBytes;
import unnamed.NotificationBuilder;

public final class Notification extends com.google.protobuf.jpush.h {

  /**
   * Bit 0x1 marks id, 0x2 title, 0x4 body, 0x8 priority and 0x10 extras; for example, 0x19 means
   * id, priority and extras are present.
   */
  private int bitField0;
  private long id;
  public final boolean hasId() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public final long getId() {
    return id;
  }

  private ImmutableBytes title;
  public final boolean hasTitle() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public final ImmutableBytes getTitle() {
    return title;
  }

  private ImmutableBytes body;
  public final boolean hasBody() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }
  public final ImmutableBytes getBody() {
    return body;
  }

  private int priority;
  public final boolean hasPriority() {
    return ((bitField0 & 0x00000008) == 0x00000008);
  }
  public final int getPriority() {
    return priority;
  }

  private ImmutableBytes extras;
  public final boolean hasExtras() {
    return ((bitField0 & 0x00000010) == 0x00000010);
  }
  public final ImmutableBytes getExtras() {
    return extras;
  }

  private Notification() {
    id = 0L;
    title = ImmutableBytes.EMPTY;
    body = ImmutableBytes.EMPTY;
    priority = 0;
    extras = ImmutableBytes.EMPTY;
  }

  /**
   * The builder is not read; all references stay null and all numbers stay zero until the setters
   * run.
   */
  private Notification(NotificationBuilder builder) {
    super((byte) 0);
  }

  // Used by the builder; the byte only tells it apart from the private constructor.
  public Notification(NotificationBuilder builder, byte unused) {
    this(builder);
  }

  // Field setters used by the builder; each returns the value it stored.
  public static int setPriority(Notification message, int value) {
    message.priority = value;
    return value;
  }
  public static long setId(Notification message, long value) {
    message.id = value;
    return value;
  }
  public static ImmutableBytes setTitle(Notification message, ImmutableBytes value) {
    message.title = value;
    return value;
  }
  public static int setBitField0(Notification message, int value) {
    message.bitField0 = value;
    return value;
  }
  public static ImmutableBytes setBody(Notification message, ImmutableBytes value) {
    message.body = value;
    return value;
  }
  public static ImmutableBytes setExtras(Notification message, ImmutableBytes value) {
    message.extras = value;
    return value;
  }

  /**
   * No field is required, so the result is cached as 1 and is always true.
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
    // Computes and caches the size first; the returned value is ignored.
    c();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeLong(1, id);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, title);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, body);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      output.writeInt(4, priority);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      output.writeBytes(5, extras);
    }
  }

  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    // A cached size is returned unchanged, so the setters must finish before the first call.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputWriter
        .computeLongSize(1, id);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputWriter
        .computeBytesSize(2, title);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputWriter
        .computeBytesSize(3, body);
    }
    // Priority is sized as an int, matching writeInt in a(); the two methods must stay in step or
    // the cached size will not match what is written.
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      size += CodedOutputWriter
        .computeIntSize(4, priority);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      size += CodedOutputWriter
        .computeBytesSize(5, extras);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static NotificationBuilder newBuilder() { return NotificationBuilder.create(); }
  public static NotificationBuilder newBuilder(Notification prototype) {
    // Starts a fresh builder and merges the prototype's fields into it.
    return newBuilder().mergeFrom(prototype);
  }

  private static final Notification defaultInstance;
  public static Notification getDefaultInstance() {
    return defaultInstance;
  }
  static {
    defaultInstance = new Notification();
  }

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
}
