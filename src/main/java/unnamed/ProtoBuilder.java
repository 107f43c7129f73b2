/*
 * Builds ba instances from nine fields: timestamp, page index, two bounds, a list of longs, a byte
 * payload, sort order, status and limit. Values come from setters, from another ba through
 * mergeFrom, or from wire input through readFrom. Each of the eight non-list fields has a presence
 * bit in bitField, while bit 0x10 instead marks that items is a private mutable copy. buildPartial
 * copies every value into a new ba together with a repacked presence mask. build additionally
 * requires result.s() to return true.
 */
package unnamed;

import cn.jpush.protocol.ba;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoBuilder extends MessageLiteBuilder {

   private ProtoBuilder() {}

   /**
    * Starts as the shared empty list and is only copied by ensureItemsMutable when the builder
    * first needs to change it.
    */
   private List<Long> items = Collections.emptyList();

   private long timestamp;

   private int pageIndex;

   private long lowerBound;

   private long upperBound;

   private ImmutableBytes payload = ImmutableBytes.EMPTY;

   private int sortOrder;

   private int status;

   private int limit;

   /**
    * Presence bits 0x1–0x8 and 0x20–0x100 cover the eight single-valued fields, and 0x10 records
    * whether items is owned and mutable.
    */
   private int bitField;

   public final ba build() {
     ba result = buildPartial();
     if (!result.s()) {
       throw new com.google.protobuf.jpush.m();
     }
     return result;
   }

   private ProtoBuilder copy() {
     // Builds this state and merges it into a fresh builder; as a side effect it freezes items in
     // this builder.
     return create().mergeFrom(buildPartial());
   }

   @Override
   public final Object clone() {
     return copy();
   }

   public final ba buildPartial() {
     ba result = new ba(this, (byte) 0);
     int from_bitField = bitField;
     // Values are copied whatever their presence bits, but the mask is repacked. Bits 0x1–0x8 keep
     // their place, items gets no bit, and 0x20–0x100 move down to 0x10–0x80. For example, a
     // bitField of 0x21 (timestamp and payload) becomes 0x11.
     int to_bitField = 0;
     if ((from_bitField & 0x00000001) == 0x00000001) { 
       to_bitField |= 0x00000001;
     }
     ba.a(result, timestamp);
     if ((from_bitField & 0x00000002) == 0x00000002) { 
       to_bitField |= 0x00000002;
     }
     ba.a(result, pageIndex);
     if ((from_bitField & 0x00000004) == 0x00000004) { 
       to_bitField |= 0x00000004;
     }
     ba.b(result, lowerBound);
     if ((from_bitField & 0x00000008) == 0x00000008) { 
       to_bitField |= 0x00000008;
     }
     ba.c(result, upperBound);
     // The built message takes over the list, so it is frozen here.
     if ((bitField & 0x00000010) == 0x00000010) {
       items = Collections.unmodifiableList(items);
       // Clearing the ownership bit makes the next add copy the list rather than change the list
       // the result now holds.
       bitField &= ~0x00000010;
     }
     ba.a(result, items);
     if ((from_bitField & 0x00000020) == 0x00000020) { 
       to_bitField |= 0x00000010;
     }
     ba.a(result, payload);
     if ((from_bitField & 0x00000040) == 0x00000040) { 
       to_bitField |= 0x00000020;
     }
     ba.b(result, sortOrder);
     if ((from_bitField & 0x00000080) == 0x00000080) { 
       to_bitField |= 0x00000040;
     }
     ba.c(result, status);
     if ((from_bitField & 0x00000100) == 0x00000100) { 
       to_bitField |= 0x00000080;
     }
     ba.d(result, limit);
     ba.e(result, to_bitField);
     return result;
   }

   public final ProtoBuilder mergeFrom(
       final ba other) {
     // Merging the instance that ba.a() returns changes nothing.
     if (other == ba.a()) {
       return this;
     }
     if (other.b()) {
       setTimestamp(other.d());
     }
     if (other.e()) {
       setPageIndex(other.f());
     }
     if (other.g()) {
       setLowerBound(other.h());
     }
     if (other.i()) {
       setUpperBound(other.j());
     }
     if (!ba.b(other).isEmpty()) {
       // An empty builder list takes over other's list without copying and drops the ownership
       // bit, so a later add copies it first. A non-empty list is copied if needed and then
       // extended.
       if (items.isEmpty()) {
         items = ba.b(other);
         bitField = (bitField & ~0x00000010);
       } else {
         ensureItemsMutable();
         items.addAll(ba.b(other));
       }

     }
     if (other.k()) {
       ImmutableBytes value = other.l();
       // A null payload aborts the merge after the earlier fields have already been applied.
       if (value == null) {
         throw new NullPointerException();
       }
       bitField |= 0x00000020;
       payload = value;
     }
     if (other.m()) {
       int value = other.n();
       bitField |= 0x00000040;
       sortOrder = value;
     }
     if (other.o()) {
       int value = other.p();
       bitField |= 0x00000080;
       status = value;
     }
     if (other.q()) {
       int value = other.r();
       bitField |= 0x00000100;
       limit = value;
     }
     return this;
   }

   @Override
   public final MessageBuilder mergeFrom(
       final CodedInput input,
       final ExtensionRegistry extensionRegistry) {
     return readFrom(input, extensionRegistry);
   }

   @Override
   public final BaseMessageBuilder mergeFromInput(
       final CodedInput input,
       final ExtensionRegistry extensionRegistry) {
     return readFrom(input, extensionRegistry);
   }

   @Override
   public final MessageLiteBuilder copyBuilder() {
     return copy();
   }

   @Override
   public final MessageBuilder cloneBuilder() {
     return copy();
   }

   // Reads fields by tag until the end of input or a field that cannot be skipped.
   private ProtoBuilder readFrom(
       final CodedInput input,
       final ExtensionRegistry extensionRegistry)
       {
     // Tags follow the protobuf wire format of field number shifted left by 3, plus the wire type.
     // For example, 8 is field 1 as a varint, 40 is field 5 as one varint, and 42 is field 5 as a
     // packed run. A tag of 0 means the input has ended.
     while (true) {
       int tag = input.readTag();
       switch (tag) {
         case 0:
         return this;
         default: {
           // Unrecognised tags are skipped, and when skipField returns false reading stops with
           // the fields read so far.
           if (!input.skipField(tag)) {
             return this;
           }
           break;
         }
         case 8: {
           
           bitField |= 0x00000001;
           timestamp = input.readInt64();
           break;
         }
         case 16: {
           
           bitField |= 0x00000002;
           pageIndex = input.readInt32();
           break;
         }
         case 24: {
           
           bitField |= 0x00000004;
           lowerBound = input.readInt64();
           break;
         }
         case 32: {
           
           bitField |= 0x00000008;
           upperBound = input.readInt64();
           break;
         }
         case 40: {
           ensureItemsMutable();
           items.add(input.readInt64());
           break;
         }
         case 42: {
           // packed list of values
           final int length = input.readLength();
           // The pushed limit confines reads to the packed run so the loop ends exactly at its
           // end, and popLimit restores the outer limit.
           final int oldLimit = input.pushLimit(length);
           while(input.getBytesUntilLimit() > 0) {
             final long x = input.readInt64();
             ensureItemsMutable();
             items.add(x);
           }
           input.popLimit(oldLimit);
           
           break;
         }
         case 50: {
           
           bitField |= 0x00000020;
           payload = input.readBytes();
           break;
         }
         case 56: {
           
           bitField |= 0x00000040;
           sortOrder = input.readEnum();
           break;
         }
         case 64: {
           
           bitField |= 0x00000080;
           status = input.readInt32();
           break;
         }
         case 72: {
           
           bitField |= 0x00000100;
           limit = input.readInt32();
           break;
         }
       }
     }
   }

   public final ProtoBuilder setTimestamp(long value) {
     bitField |= 0x00000001;
     timestamp = value;
     return this;
   }

   public final ProtoBuilder setPageIndex(int value) {
     bitField |= 0x00000002;
     pageIndex = value;
     return this;
   }

   public final ProtoBuilder setLowerBound(long value) {
     bitField |= 0x00000004;
     lowerBound = value;
     return this;
   }

   public final ProtoBuilder setUpperBound(long value) {
     bitField |= 0x00000008;
     upperBound = value;
     return this;
   }

   
   /**
    * Copies items into a new ArrayList the first time it must change after being shared or frozen.
    */
   private void ensureItemsMutable() {
     if ((bitField & 0x00000010) != 0x00000010) {
       items = new ArrayList<Long>(items);
       bitField |= 0x00000010;
      }
   }

   public static ProtoBuilder create() {
     return new ProtoBuilder();
   }

 }
