/*
 * Holds six optional fields (sequence, priority, timestamp, payload, a nested IntList source and a
 * retry count) and serializes the ones flagged in bitField as field numbers 1 to 6. Static setters
 * store values without touching bitField, and setBitField supplies the whole presence mask in one
 * call. c() sums the sizes of flagged fields once and caches the total, and a() writes the same
 * flagged fields in ascending field order. A field therefore counts toward size and output only
 * when both its value and its bit are set before the first call to c() or a().
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.h;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.ImmutableBytes;
import unnamed.PageMessageBuilder;

public final class Metric extends h {
   private static final Metric defaultInstance;
   /**
    * Bits 1, 2, 4, 8, 16 and 32 map in declaration order to sequence, priority, timestamp,
    * payload, source and retryCount.
    */
   private int bitField;
   private int sequence;
   private int priority;
   private long timestamp;
   private ImmutableBytes payload;
   /**
    * Nested message: it is sized with computeMessageSize and written with writeMessage as field 5,
    * unlike the scalar fields.
    */
   private IntList source;
   private int retryCount;
   private byte memoizedIsInitialized = -1;
   private int memoizedSize = -1;

   private Metric() {
   }

   private Metric(PageMessageBuilder builder) {
      super((byte) 0);
   }

   /**
    * The byte argument is never read; it only separates this public signature from the private
    * constructor.
    */
   public Metric(PageMessageBuilder builder, byte unused) {
      this(builder);
   }

   public static int setSequence(Metric msg, int value) {
      msg.sequence = value;
      return value;
   }

   public static long setTimestamp(Metric msg, long value) {
      msg.timestamp = value;
      return value;
   }

   public static PageMessageBuilder newBuilder() {
      return PageMessageBuilder.newBuilder();
   }

   public static PageMessageBuilder toBuilder(Metric prototype) {
      return PageMessageBuilder.newBuilder().mergeFrom(prototype);
   }

   public static Metric getDefaultInstance() {
      return defaultInstance;
   }

   public boolean hasSequence() {
      return (this.bitField & 1) == 1;
   }

   public int getSequence() {
      return this.sequence;
   }

   public boolean hasPriority() {
      return (this.bitField & 2) == 2;
   }

   public int getPriority() {
      return this.priority;
   }

   public boolean hasTimestamp() {
      return (this.bitField & 4) == 4;
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public boolean hasPayload() {
      return (this.bitField & 8) == 8;
   }

   public ImmutableBytes getPayload() {
      return this.payload;
   }

   public boolean hasSource() {
      return (this.bitField & 16) == 16;
   }

   /**
    * Returns the stored reference whatever hasSource says; on an instance whose setter was never
    * called it stays null.
    */
   public IntList getSource() {
      return this.source;
   }

   public boolean hasRetryCount() {
      return (this.bitField & 32) == 32;
   }

   public int getRetryCount() {
      return this.retryCount;
   }

   /**
    * memoizedIsInitialized only ever receives 1, so this returns true on every call and checks no
    * field.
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
      // A value of -1 means not yet computed; a message with no flagged fields caches 0 and is not
      // recomputed.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         // Worked example: bitField 37 (1 + 4 + 32) adds only the sizes of sequence, timestamp and
         // retryCount; priority, payload and source are skipped even if they hold values.
         size = 0;
         if ((this.bitField & 1) == 1) {
            size += CodedOutputWriter.computeIntSize(1, this.sequence);
         }

         if ((this.bitField & 2) == 2) {
            size += CodedOutputWriter.computeIntSize(2, this.priority);
         }

         if ((this.bitField & 4) == 4) {
            size += CodedOutputWriter.computeLongSize(3, this.timestamp);
         }

         if ((this.bitField & 8) == 8) {
            size += CodedOutputWriter.computeBytesSize(4, this.payload);
         }

         if ((this.bitField & 16) == 16) {
            size += CodedOutputWriter.computeMessageSize(5, this.source);
         }

         if ((this.bitField & 32) == 32) {
            size += CodedOutputWriter.computeIntSize(6, this.retryCount);
         }

         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public void a(CodedOutputWriter output) throws IOException {
      // Caches the size before writing; the bit checks below mirror those in c(), so the cached
      // size covers exactly the fields written.
      this.c();
      if ((this.bitField & 1) == 1) {
         output.writeInt(1, this.sequence);
      }

      if ((this.bitField & 2) == 2) {
         output.writeInt(2, this.priority);
      }

      if ((this.bitField & 4) == 4) {
         output.writeLong(3, this.timestamp);
      }

      if ((this.bitField & 8) == 8) {
         output.writeBytes(4, this.payload);
      }

      if ((this.bitField & 16) == 16) {
         // Source goes out as a nested message under field 5, after the scalar and bytes fields 1
         // to 4.
         output.writeMessage(5, this.source);
      }

      if ((this.bitField & 32) == 32) {
         output.writeInt(6, this.retryCount);
      }

   }

   public static int setRetryCount(Metric msg, int value) {
      msg.retryCount = value;
      return value;
   }

   public static IntList setSource(Metric msg, IntList value) {
      msg.source = value;
      return value;
   }

   public static ImmutableBytes setPayload(Metric msg, ImmutableBytes value) {
      msg.payload = value;
      return value;
   }

   public static int setPriority(Metric msg, int value) {
      msg.priority = value;
      return value;
   }

   /**
    * Overwrites the mask instead of OR-ing bits in, so setting a later field this way clears any
    * bit not included.
    */
   public static int setBitField(Metric msg, int value) {
      msg.bitField = value;
      return value;
   }

   static {
      // bitField stays 0, so the default instance has no present fields and sizes to 0, while
      // source points at IntList's default instance rather than null.
      defaultInstance = new Metric();
      defaultInstance.sequence = 0;
      defaultInstance.priority = 0;
      defaultInstance.timestamp = 0L;
      defaultInstance.payload = ImmutableBytes.EMPTY;
      defaultInstance.source = IntList.getDefaultInstance();
      defaultInstance.retryCount = 0;
   }
}
