/*
 * Holds an optional start time and end time as longs, written as fields 1 and 2, with presence
 * kept in bits 1 and 2 of bitField. Values go in through the static setters and presence through
 * setBitField, as two separate steps. c() computes the size once and caches it, so both steps must
 * finish before c() or a() first runs. a() writes the start time before the end time.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.h;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.SpanBuilder;

public final class Span extends h {
   private static final Span defaultInstance;
   private int bitField;
   private long startTime;
   private long endTime;
   private byte memoizedIsInitialized = -1;
   private int memoizedSize = -1;

   private Span() {
   }

   private Span(SpanBuilder builder) {
      super((byte) 0);
   }

   /**
    * The byte argument is never read; it only gives this public constructor its own signature.
    */
   public Span(SpanBuilder builder, byte unused) {
      this(builder);
   }

   public static long setStartTime(Span msg, long value) {
      msg.startTime = value;
      return value;
   }

   public static long setEndTime(Span msg, long value) {
      msg.endTime = value;
      return value;
   }

   public static SpanBuilder newBuilder() {
      return SpanBuilder.newBuilder();
   }

   public static SpanBuilder toBuilder(Span prototype) {
      return SpanBuilder.newBuilder().mergeFrom(prototype);
   }

   public static Span getDefaultInstance() {
      return defaultInstance;
   }

   public boolean hasStartTime() {
      return (this.bitField & 1) == 1;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public boolean hasEndTime() {
      return (this.bitField & 2) == 2;
   }

   public long getEndTime() {
      return this.endTime;
   }

   /**
    * memoizedIsInitialized only ever becomes 1, so every call returns true and no field is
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
      // A cached value of -1 means not yet computed; an empty message stores 0, which is then
      // returned directly.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         // Worked example: with bitField 2 only endTime is sized as field 2; startTime is skipped
         // even if it is nonzero.
         size = 0;
         if ((this.bitField & 1) == 1) {
            size += CodedOutputWriter.computeLongSize(1, this.startTime);
         }

         if ((this.bitField & 2) == 2) {
            size += CodedOutputWriter.computeLongSize(2, this.endTime);
         }

         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public void a(CodedOutputWriter output) throws IOException {
      // Fills the size cache first, then writes the same flagged fields that c() counted.
      this.c();
      if ((this.bitField & 1) == 1) {
         output.writeLong(1, this.startTime);
      }

      if ((this.bitField & 2) == 2) {
         output.writeLong(2, this.endTime);
      }

   }

   /**
    * Replaces the mask; 3 marks both times present and 0 makes the message write nothing.
    */
   public static int setBitField(Span msg, int value) {
      msg.bitField = value;
      return value;
   }

   static {
      // bitField is left at 0, so the default instance reports neither time present and sizes to
      // 0.
      defaultInstance = new Span();
      defaultInstance.startTime = 0L;
      defaultInstance.endTime = 0L;
   }
}
