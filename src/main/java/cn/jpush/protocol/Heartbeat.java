/*
 * Stores an ack id and a byte payload as two optional fields and writes the present ones to a
 * CodedOutputWriter, ack id as field 1 and payload as field 2. The static setters store values but
 * never mark them present; presence comes only from setBitField. c() caches its size on the first
 * call, so values and the mask must both be set before c() or a() is first called.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.h;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.HeartbeatBuilder;
import unnamed.ImmutableBytes;

public final class Heartbeat extends h {
   private static final Heartbeat defaultInstance;
   /**
    * Bit 1 marks ackId present and bit 2 marks payload present; for example, a mask of 2 sizes and
    * writes only the payload.
    */
   private int bitField;
   private int ackId;
   private ImmutableBytes payload;
   private byte memoizedIsInitialized = -1;
   private int memoizedSize = -1;

   private Heartbeat() {
   }

   private Heartbeat(HeartbeatBuilder builder) {
      super((byte) 0);
   }

   /**
    * The byte argument is never read; it only gives this public constructor a signature distinct
    * from the private one.
    */
   public Heartbeat(HeartbeatBuilder builder, byte unused) {
      this(builder);
   }

   public static int setAckId(Heartbeat msg, int value) {
      msg.ackId = value;
      return value;
   }

   public static ImmutableBytes setPayload(Heartbeat msg, ImmutableBytes value) {
      msg.payload = value;
      return value;
   }

   public static HeartbeatBuilder newBuilder() {
      return HeartbeatBuilder.newBuilder();
   }

   public static HeartbeatBuilder toBuilder(Heartbeat prototype) {
      return HeartbeatBuilder.newBuilder().mergeFrom(prototype);
   }

   public static Heartbeat getDefaultInstance() {
      return defaultInstance;
   }

   public boolean hasAckId() {
      return (this.bitField & 1) == 1;
   }

   public int getAckId() {
      return this.ackId;
   }

   public boolean hasPayload() {
      return (this.bitField & 2) == 2;
   }

   public ImmutableBytes getPayload() {
      return this.payload;
   }

   @Override
   public void a(CodedOutputWriter output) throws IOException {
      // Fills the cached size before any field is written; the returned value is not used here.
      this.c();
      if ((this.bitField & 1) == 1) {
         output.writeInt(1, this.ackId);
      }

      if ((this.bitField & 2) == 2) {
         output.writeBytes(2, this.payload);
      }

   }

   // Serialized size, computed once and cached
   @Override
   public int c() {
      // A value of -1 means not yet computed; an empty message caches 0, which differs from -1 and
      // so is not recomputed.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField & 1) == 1) {
            size += CodedOutputWriter.computeIntSize(1, this.ackId);
         }

         if ((this.bitField & 2) == 2) {
            size += CodedOutputWriter.computeBytesSize(2, this.payload);
         }

         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Replaces the whole mask rather than adding bits, so every present bit must be passed in one
    * call.
    */
   public static int setBitField(Heartbeat msg, int value) {
      msg.bitField = value;
      return value;
   }

   static {
      // bitField stays 0 here, so every has method returns false on the default instance and c()
      // gives 0 for it.
      defaultInstance = new Heartbeat();
      defaultInstance.ackId = 0;
      defaultInstance.payload = ImmutableBytes.EMPTY;
   }
}
