/*
 * Builder for five optional fields: a start time, a count, an end time, an expire time and a byte
 * payload, each with its own presence bit. Fields are filled either by decoding tagged input until
 * a zero tag, or by merging from an existing cn.jpush.a.a.bc instance. build passes every field
 * and the collected presence bits into a new cn.jpush.a.a.bc. copy, clone, copyBuilder and
 * newBuilderForType all return a fresh builder merged from a built snapshot.
 */
package unnamed;

public final class PushMessageBuilder
  extends MessageLiteBuilder
{
  private long startTime;
  private int count;
  private long endTime;
  private long expireTime;
  /**
   * The payload starts as the shared empty bytes instance and changes only when input or a merge
   * supplies one.
   */
  private ImmutableBytes payload = ImmutableBytes.EMPTY;
  /**
   * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark startTime, count, endTime, expireTime and payload as
   * set, in that order.
   */
  private int bitField;
  
  private PushMessageBuilder() {}
  
  public static PushMessageBuilder create()
  {
    return new PushMessageBuilder();
  }
  
  private PushMessageBuilder copy()
  {
    // Builds a snapshot and merges it into a new builder, so the two builders hold separate fields
    // afterwards.
    return new PushMessageBuilder().mergeFrom(build());
  }
  
  public final cn.jpush.a.a.bc build()
  {
    cn.jpush.a.a.bc localPushMessage = new cn.jpush.a.a.bc(this, (byte)0);
    int from_bitField = this.bitField;
    int to_bitField = 0;
    // log_level gathers the presence bits one at a time, so bitField 0x5 yields 0x5. Every field
    // value is passed regardless, and unset ones carry their defaults of zero or the empty
    // payload.
    int log_level;
    if ((from_bitField & 0x1) == 1) {
      log_level = 1;
    } else {
      log_level = 0;
    }
    cn.jpush.a.a.bc.a(localPushMessage, this.startTime);
    if ((from_bitField & 0x2) == 2) {
      log_level |= 0x2;
    }
    cn.jpush.a.a.bc.a(localPushMessage, this.count);
    if ((from_bitField & 0x4) == 4) {
      log_level |= 0x4;
    }

    cn.jpush.a.a.bc.b(localPushMessage, endTime);
    if ((from_bitField & 0x8) == 8) {
      log_level |= 0x8;
    }

    cn.jpush.a.a.bc.c(localPushMessage, expireTime);
    if ((from_bitField & 0x10) == 16) {
      log_level |= 0x10;
    }

    cn.jpush.a.a.bc.a(localPushMessage, payload);
    to_bitField |= log_level;
    cn.jpush.a.a.bc.b(localPushMessage, to_bitField);
    return localPushMessage;
  }
  
  private PushMessageBuilder parseFrom(CodedInput input, ExtensionRegistry extensionRegistry)
  {
    int tag;
    do
    {
      // Each tag is the field number shifted left three bits plus the wire type: 8 is field 1 as a
      // varint, and 42 is field 5 (5<<3|2) as length-delimited bytes. Zero ends the input.
      tag = input.readTag();
      switch (tag)
      {
      case 0: 
        return this;
      case 8: 
        bitField |= 0x1;
        startTime = input.readInt64();
        break;
      case 16: 
        bitField |= 0x2;
        count = input.readInt32();
        break;
      case 24: 
        bitField |= 0x4;
        endTime = input.readInt64();
        break;
      case 32: 
        bitField |= 0x8;
        expireTime = input.readInt64();
        break;
      case 42: 
        bitField |= 0x10;
        payload = input.readBytes();
        break;
      default: 
        // Unknown tags are skipped; when skipField reports false, parsing stops and returns the
        // builder with whatever it has read so far.
        if (!input.skipField(tag)) {
          return this;
        }
        break;
      }
    } while (true);
    }
  
  public final PushMessageBuilder mergeFrom(cn.jpush.a.a.bc paramMessage)
  {
    // Each field is copied and its bit set only inside its own guard, so fields whose guard fails
    // keep their current values.
    if (paramMessage != cn.jpush.a.a.bc.a())
    {
      long id;
      if (paramMessage.b())
      {
        id = paramMessage.d();
        bitField |= 0x1;
        startTime = id;
      }
      int level;
      if (paramMessage.e())
      {
        level = paramMessage.f();
        bitField |= 0x2;
        count = level;
      }
      if (paramMessage.g())
      {
        id = paramMessage.h();
        bitField |= 0x4;
        endTime = id;
      }
      if (paramMessage.i())
      {
        id = paramMessage.j();
        bitField |= 0x8;
        expireTime = id;
      }
      if (paramMessage.k())
      {
        ImmutableBytes paramByteString = paramMessage.l();
        // A null payload throws before the bit is set, leaving the builder's payload and bits
        // unchanged.
        if (paramByteString == null) {
          throw new NullPointerException();
        }
        bitField |= 0x10;
        payload = paramByteString;
      }
    }
    return this;
  }
  

  @Override
  public final AbstractMessageBuilder mergeFrom(CodedInput paramCodedInput, ExtensionRegistry paramExtensionRegistry) {
    // Both stream merges delegate to parseFrom, which does not use the extension registry.
    return parseFrom(paramCodedInput, paramExtensionRegistry);
  }


  @Override
  public final MessageLiteBuilder copyBuilder() {
        return copy();
    }


  @Override
  public final MessageLiteOrBuilder mergeFromMessage(CodedInput paramCodedInput, ExtensionRegistry paramExtensionRegistry) {
        return parseFrom(paramCodedInput, paramExtensionRegistry);
    }


  @Override
  public final AbstractMessageBuilder newBuilderForType() {
        return copy();
    }


  @Override
  public final Object clone() {
    return copy();
  }
}
