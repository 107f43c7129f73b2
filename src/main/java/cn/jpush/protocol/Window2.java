/*
 * Holds an optional offset and limit as longs, fields 1 and 2, whose presence is kept in bits 1
 * and 2 of bitField. Values come from the static setters and presence from setBitField, in
 * separate calls. c() computes the size once and caches it, so both must be set before c() or a()
 * is first called. a() writes offset before limit.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.h;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.RecordBuilder;

public final class Window2 extends h {
   private static final Window2 defaultInstance;
   private int bitField;
   private long offset;
   private long limit;
   private byte memoizedIsInitialized = -1;
   private int memoizedSize = -1;

   private Window2() {
   }

   private Window2(RecordBuilder builder) {
      super((byte) 0);
   }

   /**
    * The byte argument is never read; it only gives this public constructor a distinct signature.
    */
   public Window2(RecordBuilder builder, byte unused) {
      this(builder);
   }

   public static long setOffset(Window2 msg, long value) {
      msg.offset = value;
      return value;
   }

   public static long setLimit(Window2 msg, long value) {
      msg.limit = value;
      return value;
   }

   public static RecordBuilder newBuilder() {
      return RecordBuilder.newBuilder();
   }

   public static RecordBuilder toBuilder(Window2 prototype) {
      return RecordBuilder.newBuilder().mergeFrom(prototype);
   }

   public static Window2 getDefaultInstance() {
      return defaultInstance;
   }

   public boolean hasOffset() {
      return (this.bitField & 1) == 1;
   }

   public long getOffset() {
      return this.offset;
   }

   public boolean hasLimit() {
      return (this.bitField & 2) == 2;
   }

   public long getLimit() {
      return this.limit;
   }

   /**
    * memoizedIsInitialized only ever receives 1, so every call returns true and no field is
    * checked.
    */
   public boolean isReady() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   // Serialized size, computed once and cached
   @Override
   public int c() {
      // -1 marks an uncomputed size; a cached 0 for an empty message is returned as is on later
      // calls.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         // Worked example: bitField 1 sizes only offset; a nonzero limit is still skipped until
         // bit 2 is set.
         size = 0;
         if ((this.bitField & 1) == 1) {
            size += CodedOutputWriter.computeLongSize(1, this.offset);
         }

         if ((this.bitField & 2) == 2) {
            size += CodedOutputWriter.computeLongSize(2, this.limit);
         }

         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public void a(CodedOutputWriter output) throws IOException {
      // Fills the size cache before writing; the same two bit checks as in c() decide what goes
      // out.
      this.c();
      if ((this.bitField & 1) == 1) {
         output.writeLong(1, this.offset);
      }

      if ((this.bitField & 2) == 2) {
         output.writeLong(2, this.limit);
      }

   }

   /**
    * Overwrites the mask; passing 3 marks both offset and limit present.
    */
   public static int setBitField(Window2 msg, int value) {
      msg.bitField = value;
      return value;
   }

   static {
      // bitField is left at 0, so neither field is present on the default instance and its size is
      // 0.
      defaultInstance = new Window2();
      defaultInstance.offset = 0L;
      defaultInstance.limit = 0L;
   }
}
