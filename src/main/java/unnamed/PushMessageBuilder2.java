/*
 * Builds a cn.jpush.a.a.be message from a sequence number, a cn.jpush.a.a.bg payload and a
 * timestamp. Values arrive through setters, through mergeFromMessage from another message, or
 * through mergeFromStream reading protobuf wire data. Each value that is set records a bit in
 * bitField0 (0x1 sequence, 0x2 payload, 0x4 timestamp), and buildPartial copies those bits and all
 * three values into the result. clone, newBuilderForType and getDefaultInstanceForType each return
 * a fresh builder merged from buildPartial's result.
 */
package unnamed;

public final class PushMessageBuilder2 extends MessageLiteBuilder {

  private PushMessageBuilder2() {
    
  }

  public static PushMessageBuilder2 create() {
    return new PushMessageBuilder2();
  }
  
  private PushMessageBuilder2 copyBuilder() {
    PushMessageBuilder2 builder = new PushMessageBuilder2();

    builder.mergeFromMessage(buildPartial());
    return builder;
  }

  /**
   * No setter exists for timestamp, so bit 0x4 is set only by mergeFromMessage or by reading tag
   * 24.
   */
  private int bitField0;
  private long sequence ;
  private cn.jpush.a.a.bg payload = cn.jpush.a.a.bg.a();
  private long timestamp ;

  @Override
  public final AbstractMessageBuilder mergeFrom(CodedInput input,
      ExtensionRegistry extensionRegistry)
      {
    return mergeFromStream(input, extensionRegistry);
  }
  
  public PushMessageBuilder2 setSequence(long value) {
    bitField0 |= 0x00000001;
    sequence = value;
    
    return this;
  }

  public PushMessageBuilder2 setPayload(cn.jpush.a.a.bg value) {
    // A null payload is rejected before any state changes, so bit 0x2 is never set for it.
    if (value == null) {
      throw new NullPointerException();
    }
    payload = value;
    
    bitField0 |= 0x00000002;
    return this;
  }
  
  @Override
  public final Object clone() {
    return copyBuilder();
  }

  
  public final cn.jpush.a.a.be buildPartial() {
	  cn.jpush.a.a.be result = new cn.jpush.a.a.be(this, (byte) 0);
    // Only set bits are carried over, but all three values are copied anyway. For example, a
    // builder with only sequence set gives result bits 0x1, and the timestamp stays at 0.
    int from_bitField0 = bitField0;
    int to_bitField0 = 0;
    if (((from_bitField0 & 0x00000001) == 0x00000001)) {
      to_bitField0 |= 0x00000001;
    }
    cn.jpush.a.a.be.a(result, sequence);
    if (((from_bitField0 & 0x00000002) == 0x00000002)) {
      to_bitField0 |= 0x00000002;
    }
    cn.jpush.a.a.be.a(result, payload);
    if (((from_bitField0 & 0x00000004) == 0x00000004)) {
      to_bitField0 |= 0x00000004;
    }
    cn.jpush.a.a.be.b(result, timestamp);
    cn.jpush.a.a.be.a(result, to_bitField0);
    return result;
  }

  
  public final cn.jpush.a.a.be build() {
	  cn.jpush.a.a.be result = buildPartial();
    // Differs from buildPartial only in throwing when result.i() returns false.
    if (!result.i()) {
      throw new com.google.protobuf.jpush.m();
    }
    return result;
  }

  
  @Override
  public final AbstractMessageBuilder getDefaultInstanceForType() {
    return copyBuilder();
  }
  
  
  @Override
  public final MessageLiteBuilder newBuilderForType() {
    return copyBuilder();
  }

  
  public final PushMessageBuilder2 mergeFromMessage(cn.jpush.a.a.be other) {
    // Merging the object returned by be.a() leaves this builder unchanged.
    if (other == cn.jpush.a.a.be.a()) {
    	return this;
    }
    
    if (other.b()) {
      setSequence(other.d());
    }
    if (other.e()) {
      cn.jpush.a.a.bg otherPayload = other.f();
      // When a payload is already present and is not bg.a()'s result, the incoming one is merged
      // into it through the builder returned by bg.a(payload). Otherwise it simply replaces the
      // current payload.
      if (((bitField0 & 0x00000002) == 0x00000002) && payload != cn.jpush.a.a.bg.a()) {
        payload = cn.jpush.a.a.bg.a(payload).mergeFromMessage(otherPayload).buildPartial();
      } else {
        payload = otherPayload;
      }
      bitField0 |= 0x00000002;
    }
    if (other.g()) {
      long otherTimestamp = other.h();
      bitField0 |= 0x00000004;
      timestamp = otherTimestamp;
    }

    return this;
  }
 
  
  
  @Override
  public final MessageLiteOrBuilder parsePartialFrom(CodedInput code,
      ExtensionRegistry registry) {
    return mergeFromStream(code, registry);
  }

  private PushMessageBuilder2 mergeFromStream(CodedInput code,
      ExtensionRegistry registry) {
    

    // Reads until a tag of 0 or until skipField returns false. Tags follow the protobuf wire
    // format, field number times 8 plus wire type: 8 is field 1 as a varint, 18 is field 2
    // length-delimited, and 24 is field 3 as a varint. Any other tag is skipped.
    while (true) {
        int tag = code.readTag();
        switch (tag) {
          case 0:
            
            return this;
          default: {
            if (!code.skipField(tag)) {
              
              return this;
            }
            break;
          }
          case 8: {
            bitField0 |= 0x00000001;
            sequence = code.readInt64();
            
            break;
          }
          case 18: {
            // A payload that is already present is merged in first, so fields read here are
            // layered over it instead of replacing it.
            PushMessageBuilder3 subBuilder = cn.jpush.a.a.bg.j();
            if (((bitField0 & 0x00000002) == 0x00000002)) {
              subBuilder.mergeFromMessage(payload);
            }
            code.readMessage(subBuilder, registry);
            setPayload(subBuilder.buildPartial());
          
            break;
          }
          case 24: {
            bitField0 |= 0x00000004;
            timestamp = code.readInt64();
            
            break;
          }
        }
      }
    
  }
  
}
