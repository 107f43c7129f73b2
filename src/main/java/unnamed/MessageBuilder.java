/*
 * Collects up to twenty-six nested values and turns them into an ab result in one step. Values
 * arrive three ways: the private parse loop reads tagged fields from a CodedInput, mergeFrom(ab)
 * folds in the present fields of another ab, and the setField methods assign them directly. Each
 * route records presence in bitField0, with one bit per slot. The parse loop and mergeFrom(ab)
 * merge into a value that is already present, while the setters replace it. buildPartial hands
 * every slot and the presence mask to a new ab, build adds the ac() check, and every copy goes
 * back through buildPartial and mergeFrom(ab).
 */
package unnamed;

import cn.jpush.protocol.ab;
import cn.jpush.protocol.af;
import cn.jpush.protocol.ai;
import cn.jpush.protocol.ak;
import cn.jpush.protocol.am;
import cn.jpush.protocol.aq;
import cn.jpush.protocol.as;
import cn.jpush.protocol.au;
import cn.jpush.protocol.aw;
import cn.jpush.protocol.ay;
import cn.jpush.protocol.b;
import cn.jpush.protocol.ba;
import cn.jpush.protocol.bc;
import cn.jpush.protocol.be;
import cn.jpush.protocol.bi;
import cn.jpush.protocol.bl;
import cn.jpush.protocol.bn;
import cn.jpush.protocol.bp;
import cn.jpush.protocol.d;
import cn.jpush.protocol.f;
import cn.jpush.protocol.h;
import cn.jpush.protocol.j;
import cn.jpush.protocol.m;
import cn.jpush.protocol.o;
import cn.jpush.protocol.q;
import cn.jpush.protocol.s;
import cn.jpush.protocol.u_2;

/**
 * All builder state is bitField0 plus the slots field1 to field26. The public overrides below
 * route the base type's parse, copy and clone hooks into the private parse loop and copy().
 */
public final class MessageBuilder extends MessageLiteBuilder { 
    // each bit marks one of the fields below as set
    private int bitField0;
    
    /**
     * Bit n-1 of bitField0 belongs to fieldN. For example, field1 uses 0x00000001, field5 uses
     * 0x00000010 and field26 uses 0x02000000, so 26 bits are used and the top six are never set.
     */
    private bl field1;
    private bn field2;
    private bi field3;
    private be field4;
    private d field5;
    private h field6;
    private j field7;
    private o field8;
    private s field9;
    private m field10;
    private q field11;
    private u_2 field12;
    private ba field13;
    private aq field14;
    private bc field15;
    private ay field16;
    private b field17;
    private f field18;
    private af field19;
    private bp field20;
    private am field21;
    private aw field22;
    private ak field23;
    private au field24;
    private ai field25;
    private as field26;
    
    /**
     * The constructor is private, so builders come only from newBuilder and copy. Every slot
     * starts with the value its type's a() returns rather than null, while bitField0 stays 0. A
     * fresh builder therefore reports no field as set even though each slot holds an object, and
     * buildPartial passes these starting values through for any slot never assigned.
     */
    private MessageBuilder() {
        field1 = bl.a();
        field2 = bn.a();
        field3 = bi.a();
        field4 = be.a();
        field5 = d.a();
        field6 = h.a();
        field7 = j.a();
        field8 = o.a();
        field9 = s.a();
        field10 = m.a();
        field11 = q.a();
        field12 = u_2.a();
        field13 = ba.a();
        field14 = aq.a();
        field15 = bc.a();
        field16 = ay.a();
        field17 = b.a();
        field18 = f.a();
        field19 = af.a();
        field20 = bp.a();
        field21 = am.a();
        field22 = aw.a();
        field23 = ak.a();
        field24 = au.a();
        field25 = ai.a();
        field26 = as.a();
    }
    
    /**
     * Reads tags until it gets a 0 tag or until skipField refuses an unknown tag, returning this
     * builder in both cases; nothing here catches what CodedInput throws. Tags follow the protocol
     * buffers layout, field number times eight plus wire type, and every handled tag has wire type
     * 2, a length-delimited value. A field that appears twice is merged rather than overwritten,
     * because each case seeds its sub-builder with the current slot when that slot's bit is set.
     */
    private MessageBuilder mergeFrom(CodedInput input,
    							  ExtensionRegistry extensionRegistry) {
        while (true) {
           int tag = input.readTag();
           switch (tag) {
           case 0:
        	   // end of input
        	   return this;
           // Tag 10 is (1 << 3) | 2, meaning field number 1 with wire type 2. Every case follows
           // this pattern: create a sub-builder, seed it with the slot only when its bit is set,
           // let readMessage fill it, then store the result through the setter.
           case 10:
           {
        	   AppInfoBuilder subBuilder = cn.jpush.a.a.bl.l();
        	   // Without this seed, a second occurrence of tag 10 would start from an empty
        	   // sub-builder and discard everything the first occurrence set.
        	   if (((bitField0 & 0x00000001) == 0x00000001)) { subBuilder.mergeFrom(field1); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   // Storing through setField1 rather than assigning directly sets bit 0x1 in the same
        	   // step.
        	   setField1(subBuilder.buildPartial());
        	   break;
           }
           // Tag 18 is (2 << 3) | 2. Up to tag 130, each following case adds 8 to the tag for the
           // next field number, and the wire type stays 2.
           case 18:
           {
        	   PayloadBuilder subBuilder = cn.jpush.a.a.bn.f();
        	   if (((bitField0 & 0x00000002) == 0x00000002)) { subBuilder.mergeFrom(field2); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField2(subBuilder.buildPartial());
        	   break;
           }
           case 26:
           {
        	   SessionInfo2Builder subBuilder = cn.jpush.a.a.bi.j();
        	   if (((bitField0 & 0x00000004) == 0x00000004)) { subBuilder.mergeFrom(field3); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField3(subBuilder.buildPartial());
        	   break;
           }
           case 34:
           {
        	   ClientStatusBuilder subBuilder = cn.jpush.a.a.be.j();
        	   // The seed call here is mergeFromMessage, the same name mergeFrom(ab) uses for
        	   // field4.
        	   if (((bitField0 & 0x00000008) == 0x00000008)) { subBuilder.mergeFromMessage(field4); }
        	
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField4(subBuilder.buildPartial());
        	   break;
           }
           // Tag 42 is (5 << 3) | 2, so field number 5 fills field5 and sets bit 0x10.
           case 42:
           {
               NotificationBuilder subBuilder = cn.jpush.a.a.d.n();
               if (((bitField0 & 0x00000010) == 0x00000010)) { subBuilder.mergeFrom(field5); }
         
               input.readMessage(subBuilder, extensionRegistry);
               setField5(subBuilder.buildPartial());
               break;
           }
           case 50:
           {
        	   TimestampBuilder subBuilder = cn.jpush.a.a.h.f();
        	   if (((bitField0 & 0x00000020) == 0x00000020)) { subBuilder.mergeFrom(field6); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField6(subBuilder.buildPartial());
        	   break;
           }
           case 58:
           {
        	   Message2Builder subBuilder = cn.jpush.a.a.j.j();
        	   if (((bitField0 & 0x00000040) == 0x00000040)) { subBuilder.mergeFrom(field7); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField7(subBuilder.buildPartial());
        	   break;
           }
           case 66:
           {
        	   RegionInfoBuilder subBuilder = cn.jpush.a.a.o.n();
        	   if (((bitField0 & 0x00000080) == 0x00000080)) { subBuilder.mergeFrom(field8); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField8(subBuilder.buildPartial());
        	   break;
           }
           case 74:
           {
        	   Heartbeat2Builder subBuilder = cn.jpush.a.a.s.f();
        	   if (((bitField0 & 0x00000100) == 0x00000100)) { subBuilder.mergeFrom(field9); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField9(subBuilder.buildPartial());
        	   break;
           }
           case 82:
           {
        	   BatchBuilder subBuilder = cn.jpush.a.a.m.h();
        	   if (((bitField0 & 0x00000200) == 0x00000200)) { subBuilder.mergeFrom(field10); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField10(subBuilder.buildPartial());
        	   break;
           }
           case 90:
           {
        	   EventBatchBuilder subBuilder = cn.jpush.a.a.q.h();
        	   if (((bitField0 & 0x00000400) == 0x00000400)) { subBuilder.mergeFrom(field11); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField11(subBuilder.buildPartial());
        	   break;
           }
           case 98:
           {
        	   RangeBuilder subBuilder = cn.jpush.a.a.u_2.j();
        	   if (((bitField0 & 0x00000800) == 0x00000800)) { subBuilder.mergeFrom(field12); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField12(subBuilder.buildPartial());
        	   break;
           }
           case 106:
           {
        	   ExtendedInfoBuilder subBuilder = cn.jpush.a.a.ba.t();
        	   if (((bitField0 & 0x00001000) == 0x00001000)) { subBuilder.mergeFrom(field13); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField13(subBuilder.buildPartial());
        	   break;
           }
           case 114:
           {
        	   ReportListBuilder subBuilder = cn.jpush.a.a.aq.e();
        	   if (((bitField0 & 0x00002000) == 0x00002000)) { subBuilder.mergeFrom(field14); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField14(subBuilder.buildPartial());
        	   break;
           }
           // Tag 122 is field number 15. This case stores subBuilder.build() where most cases use
           // buildPartial(); tags 130 and 162 do the same.
           case 122:
           {
        	   SessionInfoBuilder subBuilder = cn.jpush.a.a.bc.m();
        	   if (((bitField0 & 0x00004000) == 0x00004000)) { subBuilder.mergeFrom(field15); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField15(subBuilder.build());
        	   break;
           }
           // Tag 130 is (16 << 3) | 2. As a varint, it is the first tag here above 127 and so
           // takes two bytes on the wire.
           case 130:
           {
        	   NetworkInfoBuilder subBuilder = cn.jpush.a.a.ay.i();
        	   if (((bitField0 & 0x00008000) == 0x00008000)) { subBuilder.mergeFrom(field16); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField16(subBuilder.build());
        	   break;
           }
           // Tag 146 is (18 << 3) | 2 and fills field17, so from here on the field number no
           // longer matches the slot number. Field number 17, which would be tag 138, has no case
           // and falls to default.
           case 146:
           {
        	   LongListBuilder subBuilder = cn.jpush.a.a.b.d();
        	   if (((bitField0 & 0x00010000) == 0x00010000)) { subBuilder.mergeFrom(field17); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField17(subBuilder.buildPartial());
        	   break;
           }
           // Tag 154 is field number 19, stored in field18 under bit 0x20000.
           case 154:
           {
        	   IdListBuilder subBuilder = cn.jpush.a.a.f.d();
        	   if (((bitField0 & 0x00020000) == 0x00020000)) { subBuilder.mergeFrom(field18); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField18(subBuilder.buildPartial());
        	   break;
           }
           // Tag 162 is field number 20, stored in field19 through build() like tags 122 and 130.
           case 162:
           {
        	   HeartbeatBuilder subBuilder = cn.jpush.a.a.af.g();
        	   if (((bitField0 & 0x00040000) == 0x00040000)) { subBuilder.mergeFrom(field19); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField19(subBuilder.build());
        	   break;
           }
           // Tag 186 is (23 << 3) | 2 and fills field20. Field numbers 21 and 22, tags 170 and
           // 178, have no case.
           case 186:
           {
        	   ContentBuilder subBuilder = cn.jpush.a.a.bp.f();
        	   if (((bitField0 & 0x00080000) == 0x00080000)) { subBuilder.mergeFrom(field20); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField20(subBuilder.buildPartial());
        	   break;
           }
           // Tag 250 is (31 << 3) | 2 and fills field21, which leaves field numbers 24 to 30 to
           // default. The seed uses mergeFromProto, the same call mergeFrom(ab) makes for field21.
           case 250:
           {
        	   RecordBuilder subBuilder = cn.jpush.a.a.am.h();
        	   if (((bitField0 & 0x00100000) == 0x00100000)) { subBuilder.mergeFromProto(field21); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField21(subBuilder.buildPartial());
        	   break;
           }
           // Tags 258 to 290 step by 8 through field numbers 32 to 36 and fill field22 to field26
           // in order.
           case 258:
           {
        	   RangeInfoBuilder subBuilder = cn.jpush.a.a.aw.h();
        	   if (((bitField0 & 0x00200000) == 0x00200000)) { subBuilder.mergeFrom(field22); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField22(subBuilder.buildPartial());
        	   break;
           }
           case 266:
           {
        	   SpanBuilder subBuilder = cn.jpush.a.a.ak.h();
        	   if (((bitField0 & 0x00400000) == 0x00400000)) { subBuilder.mergeFrom(field23); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField23(subBuilder.buildPartial());
        	   break;
           }
           case 274:
           {
        	   SpanInfoBuilder subBuilder = cn.jpush.a.a.au.h();
        	   if (((bitField0 & 0x00800000) == 0x00800000)) { subBuilder.mergeFrom(field24); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField24(subBuilder.buildPartial());
        	   break;
           }
           case 282:
           {
        	   TimeSyncBuilder subBuilder = cn.jpush.a.a.ai.h();
        	   if (((bitField0 & 0x01000000) == 0x01000000)) { subBuilder.mergeFrom(field25); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField25(subBuilder.buildPartial());
        	   break;
           }
           case 290:
           {
        	   CounterInfoBuilder subBuilder = cn.jpush.a.a.as.h();
        	   if (((bitField0 & 0x02000000) == 0x02000000)) { subBuilder.mergeFrom(field26); }
        	   
        	   input.readMessage(subBuilder, extensionRegistry);
        	   setField26(subBuilder.buildPartial());
        	   break;
           }
           // Any tag without a case goes here, including a handled number sent with another wire
           // type. For example, tag 8 is field 1 as a varint and does not match case 10. When
           // skipField returns false the loop stops and returns what was read so far; when it
           // returns true the loop continues.
           default: {
        	   if (!input.skipField(tag)) { return this; }
               break;
           }
        }
      }
    }
    
    /**
     * This is the public way to get an empty builder, since the constructor is private.
     */
    public static MessageBuilder newBuilder() {
      return new MessageBuilder();
    }
      
    /**
     * Both parse hooks, this one and mergeFromInput, delegate to the same private loop and return
     * this builder, not a new one.
     */
    @Override
    public final MessageLiteOrBuilder mergeFromMessage(CodedInput input, final ExtensionRegistry extensionRegistry) {
    	return mergeFrom(input, extensionRegistry);
    }
      
    /**
     * Returns a separate builder carrying the current values, made by copy().
     */
    @Override
    public final MessageLiteBuilder copyBuilder() {
    	return copy();
    }

    @Override
    public final MergeableBuilder mergeFromInput(CodedInput input, final ExtensionRegistry extensionRegistry) {
    	return mergeFrom(input, extensionRegistry);
    }
      
    /**
     * Takes a buildPartial snapshot and merges it into a fresh builder through mergeFrom(ab).
     * Which slots reach the copy depends on the checks mergeFrom(ab) makes on the snapshot, such
     * as other.b() for field1. Any slot those checks skip keeps the fresh builder's starting
     * value.
     */
    private MessageBuilder copy() {
    	return new MessageBuilder().mergeFrom(buildPartial());
    }
    
    /**
     * Returns the same kind of copy as copyBuilder and clone, so the returned builder starts with
     * this builder's values.
     */
    @Override
    public final MessageLiteOrBuilder newBuilderForType() {
    	return copy();
    }
      
    /**
     * Does not call super.clone. The result comes from copy(), so it passes through buildPartial
     * and mergeFrom(ab) like the other copy entry points.
     */
    @Override
    public final Object clone() {
    	return copy();
    }
    
    /**
     * Comparing other with ab.a() by reference makes that one instance return at once with no
     * change. For each slot, one method on other decides whether the value is present, for example
     * b() for field1, and the next supplies it, for example d(). A present value is merged into
     * the existing one only when this builder already has the bit set and the slot is not the
     * instance its type's a() returns. Otherwise it replaces the slot.
     */
    public final MessageBuilder mergeFrom(ab other) {
    	if (other == ab.a()) { return this; }

    	if (other.b()) {
    		bl value = other.d();
    		// For field1, if bitField0 has bit 0x1 set and field1 was parsed earlier, both values
    		// go through bl.a(field1).mergeFrom(value). If bitField0 is 0, or field1 is still the
    		// bl.a() instance, value is taken as is.
    		if (((bitField0 & 0x00000001) == 0x00000001) && field1 != bl.a()) {
    			field1 = bl.a(field1).mergeFrom(value).buildPartial();
    		} else {
    			field1 = value;
    		}
    		// The bit is set after either branch, so a value that was taken over outright also
    		// counts as present.
    		bitField0 |= 0x00000001;
    	}
    	if (other.e()) {
    		bn value = other.f();
    		if (((bitField0 & 0x00000002) == 0x00000002) && field2 != bn.a()) {
    			field2 = bn.a(field2).mergeFrom(value).buildPartial();
    		} else {
    			field2 = value;
    		}
    		bitField0 |= 0x00000002;
    	}
    	if (other.g()) {
    		bi value = other.h();
    		if (((bitField0 & 0x00000004) == 0x00000004) && field3 != bi.a()) {
    			field3 = bi.a(field3).mergeFrom(value).buildPartial();
    		} else {
    			field3 = value;
    		}
    		bitField0 |= 0x00000004;
    	}
    	// field4 merges through mergeFromMessage, matching the seed call for tag 34 in the parse
    	// loop.
    	if (other.i()) {
    		be value = other.j();
    		if (((bitField0 & 0x00000008) == 0x00000008) && field4 != be.a()) {
    			field4 = be.a(field4).mergeFromMessage(value).buildPartial();
    		} else {
    			field4 = value;
    		}
    		bitField0 |= 0x00000008;
    	}
    	if (other.k()) {
    		d value = other.l();
    		if (((bitField0 & 0x00000010) == 0x00000010) && field5 != d.a()) {
    			field5 = d.a(field5).mergeFrom(value).buildPartial();
    		} else {
    			field5 = value;
    		}
    		bitField0 |= 0x00000010;
    	}
    	if (other.m()) {
    		h value = other.n();
    		if (((bitField0 & 0x00000020) == 0x00000020) && field6 != h.a()) {
    			field6 = h.a(field6).mergeFrom(value).buildPartial();
    		} else {
    			field6 = value;
    		}
    		bitField0 |= 0x00000020;
    	}
    	if (other.o()) {
    		j value = other.p();
    		if (((bitField0 & 0x00000040) == 0x00000040) && field7 != j.a()) {
    			field7 = j.a(field7).mergeFrom(value).buildPartial();
    		} else {
    			field7 = value;
    		}
    		bitField0 |= 0x00000040;
    	}
    	if (other.q()) {
    		o value = other.r();
    		if (((bitField0 & 0x00000080) == 0x00000080) && field8 != o.a()) {
    			field8 = o.a(field8).mergeFrom(value).buildPartial();
    		} else {
    			field8 = value;
    		}
    		bitField0 |= 0x00000080;
    	}
    	if (other.s()) {
    		s value = other.t();
    		if (((bitField0 & 0x00000100) == 0x00000100) && field9 != s.a()) {
    			field9 = s.a(field9).mergeFrom(value).buildPartial();
    		} else {
    			field9 = value;
    		}
    		bitField0 |= 0x00000100;
    	}
    	if (other.u()) {
    		m value = other.v();
    		if (((bitField0 & 0x00000200) == 0x00000200) && field10 != m.a()) {
    			field10 = m.a(field10).mergeFrom(value).buildPartial();
    		} else {
    			field10 = value;
    		}
    		bitField0 |= 0x00000200;
    	}
    	if (other.w()) {
    		q value = other.x();
    		if (((bitField0 & 0x00000400) == 0x00000400) && field11 != q.a()) {
    			field11 = q.a(field11).mergeFrom(value).buildPartial();
    		} else {
    			field11 = value;
    		}
    		bitField0 |= 0x00000400;
    	}
    	if (other.y()) {
    		u_2 value = other.z();
    		if (((bitField0 & 0x00000800) == 0x00000800) && field12 != u_2.a()) {
    			field12 = u_2.a(field12).mergeFrom(value).buildPartial();
    		} else {
    			field12 = value;
    		}
    		bitField0 |= 0x00000800;
    	}
    	if (other.A()) {
    		ba value = other.B();
    		if (((bitField0 & 0x00001000) == 0x00001000) && field13 != ba.a()) {
    			field13 = ba.a(field13).mergeFrom(value).buildPartial();
    		} else {
    			field13 = value;
    		}
    		bitField0 |= 0x00001000;
    	}
    	if (other.C()) {
    		aq value = other.D();
    		if (((bitField0 & 0x00002000) == 0x00002000) && field14 != aq.a()) {
    			field14 = aq.a(field14).mergeFrom(value).buildPartial();
    		} else {
    			field14 = value;
    		}
    		bitField0 |= 0x00002000;
    	}
    	// field15, field16 and field19 finish with build() rather than buildPartial(), the same as
    	// in their parse cases.
    	if (other.E()) {
    		bc value = other.F();
    		if (((bitField0 & 0x00004000) == 0x00004000) && field15 != bc.a()) {
    			field15 = bc.a(field15).mergeFrom(value).build();
    		} else {
    			field15 = value;
    		}
    		bitField0 |= 0x00004000;
    	}
    	if (other.G()) {
    		ay value = other.H();
    		if (((bitField0 & 0x00008000) == 0x00008000) && field16 != ay.a()) {
    			field16 = ay.a(field16).mergeFrom(value).build();
    		} else {
    			field16 = value;
    		}
    		bitField0 |= 0x00008000;
    	}
    	if (other.I()) {
    		b value = other.J();
    		if (((bitField0 & 0x00010000) == 0x00010000) && field17 != b.a()) {
    			field17 = b.a(field17).mergeFrom(value).buildPartial();
    		} else {
    			field17 = value;
    		}
    		bitField0 |= 0x00010000;
    	}
    	if (other.K()) {
    		f value = other.L();
    		if (((bitField0 & 0x00020000) == 0x00020000) && field18 != f.a()) {
    			field18 = f.a(field18).mergeFrom(value).buildPartial();
    		} else {
    			field18 = value;
    		}
    		bitField0 |= 0x00020000;
    	}
    	if (other.M()) {
    		af value = other.N();
    		if (((bitField0 & 0x00040000) == 0x00040000) && field19 != af.a()) {
    			field19 = af.a(field19).mergeFrom(value).build();
    		} else {
    			field19 = value;
    		}
    		bitField0 |= 0x00040000;
    	}
    	if (other.O()) {
    		bp value = other.P();
    		if (((bitField0 & 0x00080000) == 0x00080000) && field20 != bp.a()) {
    			field20 = bp.a(field20).mergeFrom(value).buildPartial();
    		} else {
    			field20 = value;
    		}
    		bitField0 |= 0x00080000;
    	}
    	// field21 merges through mergeFromProto, matching the seed call for tag 250.
    	if (other.Q()) {
    		am value = other.R();
    		if (((bitField0 & 0x00100000) == 0x00100000) && field21 != am.a()) {
    			field21 = am.a(field21).mergeFromProto(value).buildPartial();
    		} else {
    			field21 = value;
    		}
    		bitField0 |= 0x00100000;
    	}
    	if (other.S()) {
    		aw value = other.T();
    		if (((bitField0 & 0x00200000) == 0x00200000) && field22 != aw.a()) {
    			field22 = aw.a(field22).mergeFrom(value).buildPartial();
    		} else {
    			field22 = value;
    		}
    		bitField0 |= 0x00200000;
    	}
    	if (other.U()) {
    		ak value = other.V();
    		if (((bitField0 & 0x00400000) == 0x00400000) && field23 != ak.a()) {
    			field23 = ak.a(field23).mergeFrom(value).buildPartial();
    		} else {
    			field23 = value;
    		}
    		bitField0 |= 0x00400000;
    	}
    	if (other.W()) {
    		au value = other.X();
    		if (((bitField0 & 0x00800000) == 0x00800000) && field24 != au.a()) {
    			field24 = au.a(field24).mergeFrom(value).buildPartial();
    		} else {
    			field24 = value;
    		}
    		bitField0 |= 0x00800000;
    	}
    	if (other.Y()) {
    		ai value = other.Z();
    		if (((bitField0 & 0x01000000) == 0x01000000) && field25 != ai.a()) {
    			field25 = ai.a(field25).mergeFrom(value).buildPartial();
    		} else {
    			field25 = value;
    		}
    		bitField0 |= 0x01000000;
    	}
    	// field26 is gated by other.aa() and filled from other.ab(), the last pair in the sequence
    	// that starts with b() and d().
    	if (other.aa()) {
    		as value = other.ab();
    		if (((bitField0 & 0x02000000) == 0x02000000) && field26 != as.a()) {
    			field26 = as.a(field26).mergeFrom(value).buildPartial();
    		} else {
    			field26 = value;
    		}
    		bitField0 |= 0x02000000;
    	}
    	
    	// Returns this for chaining. An other with no present fields leaves both the slots and
    	// bitField0 unchanged.
    	return this;
    }
  
    /**
     * Every setter throws NullPointerException before touching state, so null never enters a slot
     * this way. Unlike the parse loop and mergeFrom(ab), a setter replaces the slot outright and
     * then ORs in its bit. 0x0000001 is the same value as the 0x00000001 mask tested elsewhere.
     */
    public final MessageBuilder setField1(bl value) {
    	if (value == null) { throw new NullPointerException(); }
    	field1 = value;
    	bitField0 |= 0x0000001;
    	return this;
    }

    public final MessageBuilder setField2(bn value) {
    	if (value == null) { throw new NullPointerException(); }
    	field2 = value;
    	bitField0 |= 0x0000002;
    	return this;
    }
    
    public final MessageBuilder setField3(bi value) {
    	if (value == null) { throw new NullPointerException(); }
    	field3 = value;
    	bitField0 |= 0x0000004;
    	return this;
    }

    public final MessageBuilder setField4(be value) {
    	if (value == null) { throw new NullPointerException(); }
    	field4 = value;
    	bitField0 |= 0x0000008;
    	return this;
    }

    /**
     * The parameter shares the slot's name, so this.field5 is required here. A bare field5 =
     * field5 would leave the slot unchanged while still setting bit 0x10.
     */
    public final MessageBuilder setField5(d field5) {
    	if (field5 == null) { throw new NullPointerException(); }
    	this.field5 = field5;
    	bitField0 |= 0x0000010;
    	return this;
    }

    public final MessageBuilder setField6(h value) {
    	if (value == null) { throw new NullPointerException(); }
    	field6 = value;
    	bitField0 |= 0x0000020;
    	return this;
    }

    /**
     * The parameter shadows the slot as in setField5, so this. selects the slot.
     */
    public final MessageBuilder setField7(j field7) {
    	if (field7 == null) { throw new NullPointerException(); }
    	this.field7 = field7;
    	bitField0 |= 0x0000040;
    	return this;
    }
    
    public final MessageBuilder setField8(o value) {
    	if (value == null) { throw new NullPointerException(); }
    	field8 = value;
    	bitField0 |= 0x0000080;
    	return this;
    }
    
    /**
     * Same shadowing as setField5: this.field9 is the slot and field9 alone is the argument.
     */
    public final MessageBuilder setField9(s field9) {
    	if (field9 == null) { throw new NullPointerException(); }
    	this.field9 = field9;
    	bitField0 |= 0x0000100;
    	return this;
    }
    
    public final MessageBuilder setField10(m value) {
    	if (value == null) { throw new NullPointerException(); }
    	field10 = value;
    	bitField0 |= 0x0000200;
    	return this;
    }
    
    public final MessageBuilder setField11(q value) {
    	if (value == null) { throw new NullPointerException(); }
    	field11 = value;
    	bitField0 |= 0x0000400;
    	return this;
    }
    
    /**
     * The parameter shadows the slot again, so the bit 0x800 it sets only matches a real
     * assignment because of this.
     */
    public final MessageBuilder setField12(u_2 field12) {
    	if (field12 == null) { throw new NullPointerException(); }
    	this.field12 = field12;
    	bitField0 |= 0x0000800;
    	return this;
    }

    public final MessageBuilder setField13(ba value) {
    	if (value == null) { throw new NullPointerException(); }
    	field13 = value;
    	bitField0 |= 0x0001000;
    	return this;
    }
    
    public final MessageBuilder setField14(aq field14) {
    	if (field14 == null) { throw new NullPointerException(); }
    	this.field14 = field14;
    	bitField0 |= 0x0002000;
    	return this;
    }
    
    public final MessageBuilder setField15(bc value) {
    	if (value == null) { throw new NullPointerException(); }
    	field15 = value;
    	bitField0 |= 0x0004000;
    	return this;
    }
    
    public final MessageBuilder setField16(ay field16) {
    	if (field16 == null) { throw new NullPointerException(); }
    	this.field16 = field16;
    	bitField0 |= 0x0008000;
    	return this;
    }
       
    public final MessageBuilder setField17(b value) {
    	if (value == null) { throw new NullPointerException(); }
    	field17 = value;
    	bitField0 |= 0x0010000;
    	return this;
    }
    
    public final MessageBuilder setField18(f field18) {
    	if (field18 == null) { throw new NullPointerException(); }
    	this.field18 = field18;
    	bitField0 |= 0x0020000;
    	return this;
    }
    
    public final MessageBuilder setField19(af value) {
    	if (value == null) { throw new NullPointerException(); }
    	field19 = value;
    	bitField0 |= 0x0040000;
    	return this;
    }
    
    public final MessageBuilder setField20(bp value) {
    	if (value == null) { throw new NullPointerException(); }
    	field20 = value;
    	bitField0 |= 0x0080000;
    	return this;
    }
       
    public final MessageBuilder setField21(am value) {
    	if (value == null) { throw new NullPointerException(); }
    	field21 = value;
    	bitField0 |= 0x0100000;
    	return this;
    }
    
    public final MessageBuilder setField22(aw value) {
    	if (value == null) { throw new NullPointerException(); }
    	field22 = value;
    	bitField0 |= 0x0200000;
    	return this;
    }
    
    public final MessageBuilder setField23(ak value) {
    	if (value == null) { throw new NullPointerException(); }
    	field23 = value;
    	bitField0 |= 0x0400000;
    	return this;
    }
    
    public final MessageBuilder setField24(au value) {
    	if (value == null) { throw new NullPointerException(); }
    	field24 = value;
    	bitField0 |= 0x0800000;
    	return this;
    }
    
    /**
     * 0x1000000 is bit 24, the same bit the parse loop and buildPartial test as 0x01000000.
     */
    public final MessageBuilder setField25(ai value) {
    	if (value == null) { throw new NullPointerException(); }
    	field25 = value;
    	bitField0 |= 0x1000000;
    	return this;
    }
    
    /**
     * 0x2000000 is 1 << 25, the highest bit in use.
     */
    public final MessageBuilder setField26(as value) {
    	if (value == null) { throw new NullPointerException(); }
    	field26 = value;
    	bitField0 |= 0x2000000;
    	return this;
    }
    
    /**
     * Builds through buildPartial and then throws a new m when result.ac() returns false. The
     * parse loop never calls this, so the ac() check runs only when a caller asks for build
     * instead of buildPartial.
     */
    public final ab build() {
    	ab result = buildPartial();
    	if (!result.ac()) { throw new com.google.protobuf.jpush.m(); }
    	return result;
    }
    
    /**
     * Creates the result, passes each slot to ab.a(result, value) whether or not its bit is set,
     * and then passes the mask. The local bitField0 shadows the field, so one snapshot of the mask
     * is read. Each tested bit maps to the same bit in derivedBitField0, so bitField0 = 0x00000005
     * (field1 and field3 set) yields 0x5 as well, and the unset slots still hand over their
     * starting values.
     */
    public final ab buildPartial() {
    	ab result = new ab(this, (byte) 0);
    	int bitField0 = this.bitField0;
    	int derivedBitField0 = 0;
    	
    	// If this test were dropped, the result would get field1 as a value but without bit 0x1 in
    	// its mask.
    	if (((bitField0 & 0x00000001) == 0x00000001)) { derivedBitField0 |= 0x0000001; }
    	ab.a(result, field1);
    	
    	if (((bitField0 & 0x00000002) == 0x00000002)) { derivedBitField0 |= 0x0000002; }
    	ab.a(result, field2);
    	
    	if (((bitField0 & 0x00000004) == 0x00000004)) { derivedBitField0 |= 0x0000004; }
    	ab.a(result, field3);
    	
    	if (((bitField0 & 0x00000008) == 0x00000008)) { derivedBitField0 |= 0x0000008; }
    	ab.a(result, field4);
    	
    	if (((bitField0 & 0x00000010) == 0x00000010)) { derivedBitField0 |= 0x0000010; }
    	ab.a(result, field5);
    	
    	if (((bitField0 & 0x00000020) == 0x00000020)) { derivedBitField0 |= 0x0000020; }
    	ab.a(result, field6);
    	
    	if (((bitField0 & 0x00000040) == 0x00000040)) { derivedBitField0 |= 0x0000040; }
    	ab.a(result, field7);
    	
    	if (((bitField0 & 0x00000080) == 0x00000080)) { derivedBitField0 |= 0x0000080; }
    	ab.a(result, field8);
    	
    	if (((bitField0 & 0x00000100) == 0x00000100)) { derivedBitField0 |= 0x0000100; }
    	ab.a(result, field9);
    	
    	if (((bitField0 & 0x00000200) == 0x00000200)) { derivedBitField0 |= 0x0000200; }
    	ab.a(result, field10);
    	
    	if (((bitField0 & 0x00000400) == 0x00000400)) { derivedBitField0 |= 0x0000400; }
    	ab.a(result, field11);
    	
    	if (((bitField0 & 0x00000800) == 0x00000800)) { derivedBitField0 |= 0x0000800; }
    	ab.a(result, field12);
    	
    	if (((bitField0 & 0x00001000) == 0x00001000)) { derivedBitField0 |= 0x0001000; }
    	ab.a(result, field13);
    	
    	if (((bitField0 & 0x00002000) == 0x00002000)) { derivedBitField0 |= 0x0002000; }
    	ab.a(result, field14);
    	
    	if (((bitField0 & 0x00004000) == 0x00004000)) { derivedBitField0 |= 0x0004000; }
    	ab.a(result, field15);
    	
    	if (((bitField0 & 0x00008000) == 0x00008000)) { derivedBitField0 |= 0x0008000; }
    	ab.a(result, field16);
    	
    	if (((bitField0 & 0x00010000) == 0x00010000)) { derivedBitField0 |= 0x0010000; }
    	ab.a(result, field17);
    	
    	if (((bitField0 & 0x00020000) == 0x00020000)) { derivedBitField0 |= 0x0020000; }
    	ab.a(result, field18);
    	
    	if (((bitField0 & 0x00040000) == 0x00040000)) { derivedBitField0 |= 0x0040000; }
    	ab.a(result, field19);
    	
    	if (((bitField0 & 0x00080000) == 0x00080000)) { derivedBitField0 |= 0x0080000; }
    	ab.a(result, field20);
    	
    	if (((bitField0 & 0x00100000) == 0x00100000)) { derivedBitField0 |= 0x0100000; }
    	ab.a(result, field21);
    	
    	if (((bitField0 & 0x00200000) == 0x00200000)) { derivedBitField0 |= 0x0200000; }
    	ab.a(result, field22);
    	
    	if (((bitField0 & 0x00400000) == 0x00400000)) { derivedBitField0 |= 0x0400000; }
    	ab.a(result, field23);
    	
    	if (((bitField0 & 0x00800000) == 0x00800000)) { derivedBitField0 |= 0x0800000; }
    	ab.a(result, field24);
    	
    	// 0x01000000 and 0x1000000 are equal, so bit 24 carries over unchanged.
    	if (((bitField0 & 0x01000000) == 0x01000000)) { derivedBitField0 |= 0x1000000; }
    	ab.a(result, field25);
    	
    	if (((bitField0 & 0x02000000) == 0x02000000)) { derivedBitField0 |= 0x2000000; }
    	ab.a(result, field26);
    	
    	// The mask goes last, after all 26 values have been passed through the overloads of ab.a.
    	ab.a(result, derivedBitField0);
    	return result;
    }
}
