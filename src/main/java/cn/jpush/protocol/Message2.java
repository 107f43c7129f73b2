/*
 * Represents a message with a numeric id, a topic and a body, where bitField0 records which of the
 * three fields have been set. a() writes the set fields as tags 1 to 3 in that order, and c()
 * computes and caches the matching byte count. a() calls c() first so the size is cached before
 * output. The static setters fill the fields and bits, and they must run before sizing because the
 * cache is never cleared.
 */
package cn.jpush.protocol;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.ImmutableBytes;
import unnamed.Message2Builder;

public final class Message2 extends com.google.protobuf.jpush.h {
  /**
   * Bit 0x1 of bitField0, declared at the bottom of the class, marks msgId; 0x2 marks topic and
   * 0x4 marks body.
   */
  private long msgId;
  public final boolean hasMsgId() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public final long getMsgId() {
    return msgId;
  }

  private ImmutableBytes topic;
  public final boolean hasTopic() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public final ImmutableBytes getTopic() {
    return topic;
  }

  private ImmutableBytes body;
  public final boolean hasBody() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }
  public final ImmutableBytes getBody() {
    return body;
  }

  private Message2() {
    msgId = 0L;
    topic = ImmutableBytes.EMPTY;
    body = ImmutableBytes.EMPTY;
  }

  /**
   * The builder is not read; topic and body stay null and msgId stays zero until the setters run.
   */
  private Message2(Message2Builder builder) {
    super((byte) 0);
  }

  // Used by the builder; the byte only tells it apart from the private constructor.
  public Message2(Message2Builder builder, byte unused) {
    this(builder);
  }

  // Field setters used by the builder; each returns the value it stored.
  public static int setBitField0(Message2 message, int value) {
    message.bitField0 = value;
    return value;
  }
  public static long setMsgId(Message2 message, long value) {
    message.msgId = value;
    return value;
  }
  public static ImmutableBytes setTopic(Message2 message, ImmutableBytes value) {
    message.topic = value;
    return value;
  }
  public static ImmutableBytes setBody(Message2 message, ImmutableBytes value) {
    message.body = value;
    return value;
  }

  /**
   * Every field is optional, so the first call caches 1 and all calls return true.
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
      output.writeLong(1, msgId);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, topic);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, body);
    }
  }

  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    // -1 means not computed yet; for example, with bitField0 set to 0x3 only the msgId and topic
    // sizes are summed.
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputWriter
        .computeLongSize(1, msgId);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputWriter
        .computeBytesSize(2, topic);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += CodedOutputWriter
        .computeBytesSize(3, body);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Message2Builder newBuilder() { return Message2Builder.create(); }
  public static Message2Builder newBuilder(Message2 prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  private static final Message2 defaultInstance;
  public static Message2 getDefaultInstance() {
    return defaultInstance;
  }
  static {
    defaultInstance = new Message2();
  }

  /**
   * Holds the presence bits for msgId, topic and body; zero means none of them are written.
   */
  private int bitField0;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
}
