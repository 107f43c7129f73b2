/*
 * Holds a repeated list of long ids with no presence bits. a() writes each id as its own field 1
 * entry in list order. c() sums each id's value size plus one tag byte per id and caches the
 * total. The builder replaces or reads the list through the static accessors.
 */
package cn.jpush.protocol;

import java.io.IOException;
import java.util.List;

import unnamed.CodedOutputWriter;
import unnamed.IdListBuilder;

public final class IdList extends com.google.protobuf.jpush.h {


  private java.util.List<Long> ids;

  /**
   * An empty list makes the default instance serialize to zero bytes.
   */
  private IdList() {
    ids = java.util.Collections.emptyList();
  }

  private IdList(IdListBuilder builder) {
    super((byte) 0);
  }

  // Used by the builder; the byte only tells it apart from the private constructor.
  public IdList(IdListBuilder builder, byte unused) {
    this(builder);
  }

  // List accessors used by the builder.
  public static List setIds(IdList message, List value) {
    // Keeps the given list reference without copying it.
    message.ids = value;
    return value;
  }
  public static List getIds(IdList message) {
    return message.ids;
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
    for (int i = 0; i < ids.size(); i++) {
      output.writeLong(1, ids.get(i));
    }
  }

  @Override
  public final int c() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < ids.size(); i++) {
        dataSize += CodedOutputWriter
          .computeLongSizeNoTag(ids.get(i));
      }
      size += dataSize;
      // Adds one tag byte per id; for example, ids taking 1 and 3 value bytes give 4 + 2 = 6.
      size += 1 * ids.size();
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static IdListBuilder newBuilder() { return IdListBuilder.create(); }
  public static IdListBuilder newBuilder(IdList prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  private static final IdList defaultInstance;
  public static IdList getDefaultInstance() {
    return defaultInstance;
  }
  static {
    defaultInstance = new IdList();
  }

  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
}
