/*
 * Bundles 26 optional nested messages into one message and serializes those whose presence bit is
 * set in bitField. Each field gets its value from a static setter and its presence only from
 * setBitField, which replaces the whole mask. c() sums computeMessageSize for every flagged field
 * once and caches the total, and a() writes the same flagged fields with writeMessage in ascending
 * field-number order. Values and mask must be complete before the first c() or a() call, since
 * later changes do not reset the cached size.
 */
package cn.jpush.protocol;

import com.google.protobuf.jpush.h;

import java.io.IOException;

import unnamed.CodedOutputWriter;
import unnamed.MessageBuilder;

public final class SyncPayload extends h {
   private static final SyncPayload defaultInstance;
   /**
    * Uses bits 2^0 to 2^25 in field declaration order, but the field numbers skip: bits map to
    * fields 1 to 16, then 18, 19, 20, 23 and 31 to 36.
    */
   private int bitField;
   private AppInfo header;
   private Payload body;
   private SessionInfo2 flags;
   private ClientStatus meta;
   private Notification device;
   private Timestamp session;
   private Message2 token;
   private RegionInfo region;
   private Heartbeat2 locale;
   private Batch channel;
   private EventBatch quota;
   private Range ttl;
   private ExtendedInfo route;
   private ReportList extras;
   private SessionInfo origin;
   private NetworkInfo2 summary;
   private LongList detail;
   private IdList info;
   /**
    * Heartbeat is the message shown above; it is present under bit 262144 and serialized as field
    * 20.
    */
   private Heartbeat heartbeat;
   private Content stats;
   /**
    * Window2 carries offset and limit longs; present under bit 1048576 and serialized as field 31.
    */
   private Window2 window;
   private RangeInfo cursor;
   /**
    * Span holds start and end times; present under bit 4194304 and written as field 33.
    */
   private Span span;
   private SpanInfo marker;
   /**
    * TimeSync pairs an int code with a long value; present under bit 16777216 and written as field
    * 35.
    */
   private TimeSync timeSync;
   private CounterInfo trailer;
   /**
    * Starts at -1 and is only ever set to 1 by isReady.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Holds -1 until c() first runs; after that it holds the cached total and is never cleared.
    */
   private int memoizedSize = -1;

   private SyncPayload() {
   }

   private SyncPayload(MessageBuilder builder) {
      super((byte) 0);
   }

   /**
    * The byte argument is never read; it only gives this public constructor a signature of its
    * own.
    */
   public SyncPayload(MessageBuilder builder, byte unused) {
      this(builder);
   }

   /**
    * Overwrites the mask in one step; a caller building several fields must OR all their bits
    * together, for example 1 | 262144 for header plus heartbeat.
    */
   public static int setBitField(SyncPayload msg, int value) {
      msg.bitField = value;
      return value;
   }

   /**
    * Stores body without touching bitField, so hasBody stays false and body is neither sized nor
    * written until the mask includes 2.
    */
   public static Payload setBody(SyncPayload msg, Payload value) {
      msg.body = value;
      return value;
   }

   public static SessionInfo2 setFlags(SyncPayload msg, SessionInfo2 value) {
      msg.flags = value;
      return value;
   }

   public static ClientStatus setMeta(SyncPayload msg, ClientStatus value) {
      msg.meta = value;
      return value;
   }

   public static Notification setDevice(SyncPayload msg, Notification value) {
      msg.device = value;
      return value;
   }

   public static Timestamp setSession(SyncPayload msg, Timestamp value) {
      msg.session = value;
      return value;
   }

   public static Message2 setToken(SyncPayload msg, Message2 value) {
      msg.token = value;
      return value;
   }

   public static RegionInfo setRegion(SyncPayload msg, RegionInfo value) {
      msg.region = value;
      return value;
   }

   public static Heartbeat2 setLocale(SyncPayload msg, Heartbeat2 value) {
      msg.locale = value;
      return value;
   }

   public static Batch setChannel(SyncPayload msg, Batch value) {
      msg.channel = value;
      return value;
   }

   /**
    * Sets the value for field 11, which is only emitted once bit 1024 is also in the mask.
    */
   public static EventBatch setQuota(SyncPayload msg, EventBatch value) {
      msg.quota = value;
      return value;
   }

   public static Range setTtl(SyncPayload msg, Range value) {
      msg.ttl = value;
      return value;
   }

   public static ExtendedInfo setRoute(SyncPayload msg, ExtendedInfo value) {
      msg.route = value;
      return value;
   }

   public static ReportList setExtras(SyncPayload msg, ReportList value) {
      msg.extras = value;
      return value;
   }

   public static SessionInfo setOrigin(SyncPayload msg, SessionInfo value) {
      msg.origin = value;
      return value;
   }

   public static NetworkInfo2 setSummary(SyncPayload msg, NetworkInfo2 value) {
      msg.summary = value;
      return value;
   }

   public static LongList setDetail(SyncPayload msg, LongList value) {
      msg.detail = value;
      return value;
   }

   public static IdList setInfo(SyncPayload msg, IdList value) {
      msg.info = value;
      return value;
   }

   /**
    * Stores the nested Heartbeat; it takes effect in c() and a() only with bit 262144 set.
    */
   public static Heartbeat setHeartbeat(SyncPayload msg, Heartbeat value) {
      msg.heartbeat = value;
      return value;
   }

   public static Content setStats(SyncPayload msg, Content value) {
      msg.stats = value;
      return value;
   }

   public static Window2 setWindow(SyncPayload msg, Window2 value) {
      msg.window = value;
      return value;
   }

   public static RangeInfo setCursor(SyncPayload msg, RangeInfo value) {
      msg.cursor = value;
      return value;
   }

   /**
    * Stores the nested Span; it has no effect on output until bit 4194304 is present.
    */
   public static Span setSpan(SyncPayload msg, Span value) {
      msg.span = value;
      return value;
   }

   public static SpanInfo setMarker(SyncPayload msg, SpanInfo value) {
      msg.marker = value;
      return value;
   }

   public static TimeSync setTimeSync(SyncPayload msg, TimeSync value) {
      msg.timeSync = value;
      return value;
   }

   /**
    * Stores the value for field 36, the last one written, which depends on bit 33554432.
    */
   public static CounterInfo setTrailer(SyncPayload msg, CounterInfo value) {
      msg.trailer = value;
      return value;
   }

   public static MessageBuilder newBuilder() {
      return MessageBuilder.newBuilder();
   }

   /**
    * Starts from an empty builder and merges the prototype into it, so the prototype instance
    * itself is not changed here.
    */
   public static MessageBuilder toBuilder(SyncPayload prototype) {
      return MessageBuilder.newBuilder().mergeFrom(prototype);
   }

   public static SyncPayload getDefaultInstance() {
      return defaultInstance;
   }

   public boolean hasHeader() {
      return (this.bitField & 1) == 1;
   }

   /**
    * On an instance made through the constructor, a field whose setter was never called stays
    * null, so read the matching has method before using a getter result.
    */
   public AppInfo getHeader() {
      return this.header;
   }

   public boolean hasBody() {
      return (this.bitField & 2) == 2;
   }

   /**
    * Returns the stored body whether or not bit 2 is set; on the default instance this is
    * Payload's default instance.
    */
   public Payload getBody() {
      return this.body;
   }

   public boolean hasFlags() {
      return (this.bitField & 4) == 4;
   }

   public SessionInfo2 getFlags() {
      return this.flags;
   }

   public boolean hasMeta() {
      return (this.bitField & 8) == 8;
   }

   public ClientStatus getMeta() {
      return this.meta;
   }

   public boolean hasDevice() {
      return (this.bitField & 16) == 16;
   }

   public Notification getDevice() {
      return this.device;
   }

   public boolean hasSession() {
      return (this.bitField & 32) == 32;
   }

   public Timestamp getSession() {
      return this.session;
   }

   public boolean hasToken() {
      return (this.bitField & 64) == 64;
   }

   public Message2 getToken() {
      return this.token;
   }

   /**
    * Bit 128 is the eighth bit and maps to field 8; up to field 16, bit 2^(n-1) matches field n.
    */
   public boolean hasRegion() {
      return (this.bitField & 128) == 128;
   }

   public RegionInfo getRegion() {
      return this.region;
   }

   public boolean hasLocale() {
      return (this.bitField & 256) == 256;
   }

   public Heartbeat2 getLocale() {
      return this.locale;
   }

   public boolean hasChannel() {
      return (this.bitField & 512) == 512;
   }

   public Batch getChannel() {
      return this.channel;
   }

   public boolean hasQuota() {
      return (this.bitField & 1024) == 1024;
   }

   public EventBatch getQuota() {
      return this.quota;
   }

   public boolean hasTtl() {
      return (this.bitField & 2048) == 2048;
   }

   public Range getTtl() {
      return this.ttl;
   }

   public boolean hasRoute() {
      return (this.bitField & 4096) == 4096;
   }

   public ExtendedInfo getRoute() {
      return this.route;
   }

   public boolean hasExtras() {
      return (this.bitField & 8192) == 8192;
   }

   public ReportList getExtras() {
      return this.extras;
   }

   /**
    * Bit 16384 maps to field 15; the one-to-one match of bit and field number still holds here.
    */
   public boolean hasOrigin() {
      return (this.bitField & 16384) == 16384;
   }

   public SessionInfo getOrigin() {
      return this.origin;
   }

   public boolean hasSummary() {
      return (this.bitField & 32768) == 32768;
   }

   public NetworkInfo2 getSummary() {
      return this.summary;
   }

   /**
    * Bit 65536 is the 17th bit but maps to field 18, because this message has no field 17; from
    * here on, bit position no longer equals field number minus one.
    */
   public boolean hasDetail() {
      return (this.bitField & 65536) == 65536;
   }

   public LongList getDetail() {
      return this.detail;
   }

   public boolean hasInfo() {
      return (this.bitField & 131072) == 131072;
   }

   public IdList getInfo() {
      return this.info;
   }

   /**
    * Bit 262144 (2^18) marks the heartbeat, which is serialized as field 20.
    */
   public boolean hasHeartbeat() {
      return (this.bitField & 262144) == 262144;
   }

   public Heartbeat getHeartbeat() {
      return this.heartbeat;
   }

   /**
    * Bit 524288 (2^19) maps to field 23, leaving field numbers 21 and 22 unused by this message.
    */
   public boolean hasStats() {
      return (this.bitField & 524288) == 524288;
   }

   public Content getStats() {
      return this.stats;
   }

   /**
    * Bit 1048576 (2^20) maps to field 31; from here to the end, consecutive bits map to fields 31
    * to 36.
    */
   public boolean hasWindow() {
      return (this.bitField & 1048576) == 1048576;
   }

   public Window2 getWindow() {
      return this.window;
   }

   public boolean hasCursor() {
      return (this.bitField & 2097152) == 2097152;
   }

   public RangeInfo getCursor() {
      return this.cursor;
   }

   public boolean hasSpan() {
      return (this.bitField & 4194304) == 4194304;
   }

   public Span getSpan() {
      return this.span;
   }

   /**
    * Bit 8388608 (2^23) maps to field 34.
    */
   public boolean hasMarker() {
      return (this.bitField & 8388608) == 8388608;
   }

   public SpanInfo getMarker() {
      return this.marker;
   }

   public boolean hasTimeSync() {
      return (this.bitField & 16777216) == 16777216;
   }

   public TimeSync getTimeSync() {
      return this.timeSync;
   }

   /**
    * 33554432 is 2^25, the highest bit read anywhere in this class; bits above it are ignored by
    * c() and a().
    */
   public boolean hasTrailer() {
      return (this.bitField & 33554432) == 33554432;
   }

   public CounterInfo getTrailer() {
      return this.trailer;
   }

   /**
    * memoizedIsInitialized only ever receives 1, so this returns true on every call without
    * inspecting any nested message.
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
      // A cached -1 means not computed; a message with no bits set caches 0 and returns it on
      // later calls.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         // Worked example: bitField 3 adds only the header and body sizes under fields 1 and 2;
         // bitField 262144 adds only the heartbeat under field 20.
         size = 0;
         if ((this.bitField & 1) == 1) {
            size += CodedOutputWriter.computeMessageSize(1, this.header);
         }

         if ((this.bitField & 2) == 2) {
            size += CodedOutputWriter.computeMessageSize(2, this.body);
         }

         if ((this.bitField & 4) == 4) {
            size += CodedOutputWriter.computeMessageSize(3, this.flags);
         }

         if ((this.bitField & 8) == 8) {
            size += CodedOutputWriter.computeMessageSize(4, this.meta);
         }

         if ((this.bitField & 16) == 16) {
            size += CodedOutputWriter.computeMessageSize(5, this.device);
         }

         if ((this.bitField & 32) == 32) {
            size += CodedOutputWriter.computeMessageSize(6, this.session);
         }

         if ((this.bitField & 64) == 64) {
            size += CodedOutputWriter.computeMessageSize(7, this.token);
         }

         if ((this.bitField & 128) == 128) {
            size += CodedOutputWriter.computeMessageSize(8, this.region);
         }

         if ((this.bitField & 256) == 256) {
            size += CodedOutputWriter.computeMessageSize(9, this.locale);
         }

         if ((this.bitField & 512) == 512) {
            size += CodedOutputWriter.computeMessageSize(10, this.channel);
         }

         if ((this.bitField & 1024) == 1024) {
            size += CodedOutputWriter.computeMessageSize(11, this.quota);
         }

         if ((this.bitField & 2048) == 2048) {
            size += CodedOutputWriter.computeMessageSize(12, this.ttl);
         }

         if ((this.bitField & 4096) == 4096) {
            size += CodedOutputWriter.computeMessageSize(13, this.route);
         }

         if ((this.bitField & 8192) == 8192) {
            size += CodedOutputWriter.computeMessageSize(14, this.extras);
         }

         if ((this.bitField & 16384) == 16384) {
            size += CodedOutputWriter.computeMessageSize(15, this.origin);
         }

         if ((this.bitField & 32768) == 32768) {
            size += CodedOutputWriter.computeMessageSize(16, this.summary);
         }

         // The first jump in field numbers: bit 65536 is sized as field 18, matching the write in
         // a().
         if ((this.bitField & 65536) == 65536) {
            size += CodedOutputWriter.computeMessageSize(18, this.detail);
         }

         if ((this.bitField & 131072) == 131072) {
            size += CodedOutputWriter.computeMessageSize(19, this.info);
         }

         if ((this.bitField & 262144) == 262144) {
            size += CodedOutputWriter.computeMessageSize(20, this.heartbeat);
         }

         // Sized as field 23 under bit 524288; the field number here must stay equal to the one
         // used in a().
         if ((this.bitField & 524288) == 524288) {
            size += CodedOutputWriter.computeMessageSize(23, this.stats);
         }

         // Field numbers jump to 31 here; from this point the tag costs more bytes than for the
         // small fields above, which computeMessageSize accounts for.
         if ((this.bitField & 1048576) == 1048576) {
            size += CodedOutputWriter.computeMessageSize(31, this.window);
         }

         if ((this.bitField & 2097152) == 2097152) {
            size += CodedOutputWriter.computeMessageSize(32, this.cursor);
         }

         if ((this.bitField & 4194304) == 4194304) {
            size += CodedOutputWriter.computeMessageSize(33, this.span);
         }

         if ((this.bitField & 8388608) == 8388608) {
            size += CodedOutputWriter.computeMessageSize(34, this.marker);
         }

         if ((this.bitField & 16777216) == 16777216) {
            size += CodedOutputWriter.computeMessageSize(35, this.timeSync);
         }

         if ((this.bitField & 33554432) == 33554432) {
            size += CodedOutputWriter.computeMessageSize(36, this.trailer);
         }

         this.memoizedSize = size;
         return size;
      }
   }

   @Override
   public void a(CodedOutputWriter output) throws IOException {
      // Caches the size before writing anything; the result is discarded here.
      this.c();
      // Each check below mirrors the one in c() with the same bit and field number, so the bytes
      // written match the cached size.
      if ((this.bitField & 1) == 1) {
         output.writeMessage(1, this.header);
      }

      if ((this.bitField & 2) == 2) {
         output.writeMessage(2, this.body);
      }

      if ((this.bitField & 4) == 4) {
         output.writeMessage(3, this.flags);
      }

      if ((this.bitField & 8) == 8) {
         output.writeMessage(4, this.meta);
      }

      if ((this.bitField & 16) == 16) {
         output.writeMessage(5, this.device);
      }

      if ((this.bitField & 32) == 32) {
         output.writeMessage(6, this.session);
      }

      if ((this.bitField & 64) == 64) {
         output.writeMessage(7, this.token);
      }

      if ((this.bitField & 128) == 128) {
         output.writeMessage(8, this.region);
      }

      if ((this.bitField & 256) == 256) {
         output.writeMessage(9, this.locale);
      }

      if ((this.bitField & 512) == 512) {
         output.writeMessage(10, this.channel);
      }

      if ((this.bitField & 1024) == 1024) {
         output.writeMessage(11, this.quota);
      }

      if ((this.bitField & 2048) == 2048) {
         output.writeMessage(12, this.ttl);
      }

      if ((this.bitField & 4096) == 4096) {
         output.writeMessage(13, this.route);
      }

      if ((this.bitField & 8192) == 8192) {
         output.writeMessage(14, this.extras);
      }

      if ((this.bitField & 16384) == 16384) {
         output.writeMessage(15, this.origin);
      }

      if ((this.bitField & 32768) == 32768) {
         output.writeMessage(16, this.summary);
      }

      // Writes detail as field 18, consistent with the gap at 17 in c().
      if ((this.bitField & 65536) == 65536) {
         output.writeMessage(18, this.detail);
      }

      if ((this.bitField & 131072) == 131072) {
         output.writeMessage(19, this.info);
      }

      if ((this.bitField & 262144) == 262144) {
         output.writeMessage(20, this.heartbeat);
      }

      if ((this.bitField & 524288) == 524288) {
         output.writeMessage(23, this.stats);
      }

      if ((this.bitField & 1048576) == 1048576) {
         output.writeMessage(31, this.window);
      }

      if ((this.bitField & 2097152) == 2097152) {
         output.writeMessage(32, this.cursor);
      }

      if ((this.bitField & 4194304) == 4194304) {
         output.writeMessage(33, this.span);
      }

      if ((this.bitField & 8388608) == 8388608) {
         output.writeMessage(34, this.marker);
      }

      if ((this.bitField & 16777216) == 16777216) {
         output.writeMessage(35, this.timeSync);
      }

      if ((this.bitField & 33554432) == 33554432) {
         // Trailer is written last, keeping the output in ascending field-number order.
         output.writeMessage(36, this.trailer);
      }

   }

   /**
    * Sets field 1's value; as with the other setters, bit 1 must also be in the mask for it to be
    * emitted.
    */
   public static AppInfo setHeader(SyncPayload msg, AppInfo value) {
      msg.header = value;
      return value;
   }

   static {
      // Each field gets its type's default instance, so getters on the default instance never
      // return null, while bitField stays 0 so nothing is flagged and c() gives 0.
      defaultInstance = new SyncPayload();
      defaultInstance.header = AppInfo.getDefaultInstance();
      defaultInstance.body = Payload.getDefaultInstance();
      defaultInstance.flags = SessionInfo2.getDefaultInstance();
      defaultInstance.meta = ClientStatus.getDefaultInstance();
      defaultInstance.device = Notification.getDefaultInstance();
      defaultInstance.session = Timestamp.getDefaultInstance();
      defaultInstance.token = Message2.getDefaultInstance();
      defaultInstance.region = RegionInfo.getDefaultInstance();
      defaultInstance.locale = Heartbeat2.getDefaultInstance();
      defaultInstance.channel = Batch.getDefaultInstance();
      defaultInstance.quota = EventBatch.getDefaultInstance();
      defaultInstance.ttl = Range.getDefaultInstance();
      defaultInstance.route = ExtendedInfo.getDefaultInstance();
      defaultInstance.extras = ReportList.getDefaultInstance();
      defaultInstance.origin = SessionInfo.getDefaultInstance();
      defaultInstance.summary = NetworkInfo2.getDefaultInstance();
      defaultInstance.detail = LongList.getDefaultInstance();
      defaultInstance.info = IdList.getDefaultInstance();
      // Calling Heartbeat.getDefaultInstance triggers Heartbeat's static initializer first, so a
      // non-null default is stored here.
      defaultInstance.heartbeat = Heartbeat.getDefaultInstance();
      defaultInstance.stats = Content.getDefaultInstance();
      defaultInstance.window = Window2.getDefaultInstance();
      defaultInstance.cursor = RangeInfo.getDefaultInstance();
      defaultInstance.span = Span.getDefaultInstance();
      defaultInstance.marker = SpanInfo.getDefaultInstance();
      defaultInstance.timeSync = TimeSync.getDefaultInstance();
      defaultInstance.trailer = CounterInfo.getDefaultInstance();
   }
}
