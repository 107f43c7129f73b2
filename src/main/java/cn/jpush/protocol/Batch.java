/*
 * Holds a batch id, a count and a repeated list of long values. The two scalar fields each have a
 * presence bit in bitField0, while the list is always present. a() writes whichever scalars are
 * set as fields 1 and 2, then writes every list element as its own field 3 entry. c() sums the
 * same encoding and caches it. The static accessors let the builder put the list and the bit field
 * in place before serialization.
 */
package cn.jpush.protocol;

import java.io.IOException;
import java.util.List;

import unnamed.BatchBuilder;
import unnamed.CodedOutputWriter;

public final class Batch extends com.google.protobuf.jpush.h {


  /**
   * Bit 0x1 marks batchId and 0x2 marks count; values has no bit.
   */
  private int bitField0;
  private long batchId;
  public final boolean hasBatchId() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public final long getBatchId() {
    return batchId;
  }

  private int count;
  public final boolean hasCount() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public final int getCount() {
    return count;
  }

  private java.util.List<Long> values;

  private Batch() {
    batchId = 0L;
    count = 0;
    values = java.util.Collections.emptyList();
  }

  private Batch(BatchBuilder builder) {
    super((byte) 0);
  }

  // Used by the builder; the byte only tells it apart from the private constructor.
  public Batch(BatchBuilder builder, byte unused) {
    this(builder);
  }

  // Field accessors used by the builder; each setter returns the value it stored.
  public static int setCount(Batch message, int value) {
    message.count = value;
    return value;
  }
  public static long setBatchId(Batch message, long value) {
    message.batchId = value;
    return value;
  }
  /**
   * Stores the list reference as given, with no copy.
   */
  public static List setValues(Batch message, List value) {
    message.values = value;
    return value;
  }
  public static int setBitField0(Batch message, int value) {
    message.bitField0 = value;
    return value;
  }
  public static List getValues(Batch message) {
    return message.values;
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
    c();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.writeLong(1, batchId);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.writeInt(2, count);
    }
    // Writes nothing when the list is empty; each element is written with its own tag 3.
    for (int i = 0; i < values.size(); i++) {
      output.writeLong(3, values.get(i));
    }
  }

  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += CodedOutputWriter
        .computeLongSize(1, batchId);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += CodedOutputWriter
        .computeIntSize(2, count);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        dataSize += CodedOutputWriter
          .computeLongSizeNoTag(values.get(i));
      }
      size += dataSize;
      // Adds one byte per element for its tag, since computeLongSizeNoTag counts only the value;
      // if three values take 1, 2 and 1 bytes, this block adds 4 + 3 = 7.
      size += 1 * values.size();
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static BatchBuilder newBuilder() { return BatchBuilder.create(); }
  public static BatchBuilder newBuilder(Batch prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  private static final Batch defaultInstance;
  public static Batch getDefaultInstance() {
    return defaultInstance;
  }
  static {
    defaultInstance = new Batch();
  }

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
}
