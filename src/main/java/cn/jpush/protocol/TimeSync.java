/*
 * Holds an optional int code and long value as fields 1 and 2, with presence in bits 1 and 2 of
 * bitField. The static setters store values, and setBitField separately sets which of them count.
 * c() sums their sizes once and caches the total, so values and mask must be in place before the
 * first c() or a() call. a() writes code before value.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.h;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.TimeSyncBuilder;

public final class TimeSync extends h {
   private static final TimeSync defaultInstance;
   private int bitField;
   private int code;
   private long value;
   private byte memoizedIsInitialized = -1;
   private int memoizedSize = -1;

   private TimeSync() {
   }

   private TimeSync(TimeSyncBuilder builder) {
      super((byte) 0);
   }

   /**
    * The byte argument is never read; it only separates this public constructor from the private
    * one.
    */
   public TimeSync(TimeSyncBuilder builder, byte unused) {
      this(builder);
   }

   public static int setCode(TimeSync msg, int value) {
      msg.code = value;
      return value;
   }

   public static long setValue(TimeSync msg, long value) {
      msg.value = value;
      return value;
   }

   public static TimeSyncBuilder newBuilder() {
      return TimeSyncBuilder.newBuilder();
   }

   public static TimeSyncBuilder toBuilder(TimeSync prototype) {
      return TimeSyncBuilder.newBuilder().mergeFrom(prototype);
   }

   public static TimeSync getDefaultInstance() {
      return defaultInstance;
   }

   public boolean hasCode() {
      return (this.bitField & 1) == 1;
   }

   public int getCode() {
      return this.code;
   }

   public boolean hasValue() {
      return (this.bitField & 2) == 2;
   }

   public long getValue() {
      return this.value;
   }

   /**
    * memoizedIsInitialized is only ever set to 1, so this returns true every time without checking
    * fields.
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
      // A cached -1 means not computed; once stored, even a size of 0 is returned without
      // recounting.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         // Worked example: bitField 1 sizes only code as an int under field 1; bitField 3 adds
         // value as a long under field 2.
         size = 0;
         if ((this.bitField & 1) == 1) {
            size += CodedOutputWriter.computeIntSize(1, this.code);
         }

         if ((this.bitField & 2) == 2) {
            size += CodedOutputWriter.computeLongSize(2, this.value);
         }

         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public void a(CodedOutputWriter output) throws IOException {
      // Caches the size first, then writes exactly the fields c() counted, in field order.
      this.c();
      if ((this.bitField & 1) == 1) {
         output.writeInt(1, this.code);
      }

      if ((this.bitField & 2) == 2) {
         output.writeLong(2, this.value);
      }

   }

   /**
    * Replaces the whole mask, so 2 alone leaves code unflagged even if setCode was called.
    */
   public static int setBitField(TimeSync msg, int value) {
      msg.bitField = value;
      return value;
   }

   static {
      // bitField stays 0, so the default instance reports both fields absent and sizes to 0.
      defaultInstance = new TimeSync();
      defaultInstance.code = 0;
      defaultInstance.value = 0L;
   }
}
