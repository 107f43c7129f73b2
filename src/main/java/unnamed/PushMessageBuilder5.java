/*
 * Accumulates three byte-string fields and one int, records which were set in bitField (bits 1, 2,
 * 4 and 8), and turns them into a cn.jpush.a.a.bl message. Values arrive through the setters, from
 * another message via mergeFrom, or from a CodedInput stream, where each recognised tag sets its
 * bit and reads a value and any other tag is skipped. buildPartial copies all four values plus a
 * presence mask into a new message; build also throws when the result's k() check fails. copy,
 * clone, copyBuilder and newBuilderForType all return a fresh builder merged from buildPartial.
 */
package unnamed;

public final class PushMessageBuilder5 extends MessageLiteBuilder
{
    /**
     * One bit per field, set by the setters and the parser; nothing in this class clears a bit.
     */
    private int bitField;
    /**
     * Unset fields keep EMPTY or 0, and buildPartial copies them anyway; only the mask tells set
     * values apart from unset ones.
     */
    private ImmutableBytes firstField = ImmutableBytes.EMPTY;
    private ImmutableBytes secondField = ImmutableBytes.EMPTY;
    private int count;
    private ImmutableBytes thirdField = ImmutableBytes.EMPTY;

    private PushMessageBuilder5()
    {
    }
    
    private PushMessageBuilder5 mergeFromStream(CodedInput codedInput, ExtensionRegistry extensionRegistry)
    {
        int tag;
        while(true)
        {
            tag = codedInput.readTag();
            switch(tag)
            {
                default:
                    // A tag that is not recognised is skipped; if skipFieldAnd reports false,
                    // parsing stops and the builder is returned with whatever it has read so far.
                    if(!codedInput.skipField(tag))
                    {
                        return this;
                    }
                    continue;
                case 0:
                    // A zero tag ends the input and finishes the merge.
                    return this;
                case 10:
                    this.bitField |= 1;
                    this.firstField = codedInput.readBytes();
                    continue;
                case 18:
                    this.bitField |= 2;
                    this.secondField = codedInput.readBytes();
                    continue;
                case 24:
                    this.bitField |= 4;
                    this.count = codedInput.readInt32();
                    continue;
                case 34:
                    this.bitField |= 8;
                    // This case falls out of the switch without a continue, and the loop still
                    // goes on to the next tag.
                    this.thirdField = codedInput.readBytes();
            }
        }
    }
    
    public static PushMessageBuilder5 create()
    {
        return new PushMessageBuilder5();
    }
    
    private PushMessageBuilder5 copy()
    {
        // Copying through buildPartial avoids the k() check that build performs.
        return new PushMessageBuilder5().mergeFrom(buildPartial());
    }
    
    public final cn.jpush.a.a.bl build()
    {
        cn.jpush.a.a.bl message = buildPartial();
        if(!message.k())
        {
            throw new com.google.protobuf.jpush.m();
        }
        return message;
    }
    
    public final PushMessageBuilder5 setCount(int value)
    {
        this.bitField |= 4;
        this.count = value;
        return this;
    }
    
    public final PushMessageBuilder5 mergeFrom(cn.jpush.a.a.bl message)
    {
        // Merging the instance returned by cn.jpush.a.a.bl.a() changes nothing. Otherwise each
        // field is copied only when its paired method on the source returns true, and because the
        // copy goes through the setters, the matching bits are set too.
        if(message != cn.jpush.a.a.bl.a())
        {
            if(message.b())
            {
                setFirstField(message.d());
            }
            if(message.e())
            {
                setSecondField(message.f());
            }
            if(message.g())
            {
                setCount(message.h());
            }
            if(message.i())
            {
                setThirdField(message.j());
            }
        }
        return this;
    }
    
    public final PushMessageBuilder5 setFirstField(ImmutableBytes value)
    {
        // Null is rejected before any state changes, so the bit and value stay consistent.
        if(value == null)
        {
            throw new NullPointerException();
        }
        this.bitField |= 1;
        this.firstField = value;
        return this;
    }
    
    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry)
    {
        return mergeFromStream(codedInput, extensionRegistry);
    }
    
    public final PushMessageBuilder5 setSecondField(ImmutableBytes value)
    {
        if(value == null)
        {
            throw new NullPointerException();
        }
        this.bitField |= 2;
        this.secondField = value;
        return this;
    }
    
    @Override
    public final MessageLiteBuilder copyBuilder()
    {
        return copy();
    }
    
    @Override
    public final MessageLiteOrBuilder mergeFromMessage(CodedInput codedInput, ExtensionRegistry extensionRegistry)
    {
        return mergeFromStream(codedInput, extensionRegistry);
    }
    
    public final PushMessageBuilder5 setThirdField(ImmutableBytes value)
    {
        if(value == null)
        {
            throw new NullPointerException();
        }
        this.bitField |= 8;
        this.thirdField = value;
        return this;
    }
    
    @Override
    public final AbstractMessageBuilder newBuilderForType()
    {
        return copy();
    }
    
    @Override
    public final Object clone()
    {
        return copy();
    }
    
    public final cn.jpush.a.a.bl buildPartial()
    {
        int fromBits = this.bitField;
        int i = 1;
        cn.jpush.a.a.bl message = new cn.jpush.a.a.bl(this, (byte)0);
        // The mask mirrors the low four bits of bitField; for example, bitField 6 makes i 0 here,
        // then 2, then 6.
        if((fromBits & 1) != 1)
        {
            i = 0;
        }
        // Each value is stored whether or not its bit is set.
        cn.jpush.a.a.bl.a(message, this.firstField);
        if((fromBits & 2) == 2)
        {
            i |= 2;
        }
        cn.jpush.a.a.bl.b(message, this.secondField);
        if((fromBits & 4) == 4)
        {
            i |= 4;
        }
        cn.jpush.a.a.bl.a(message, this.count);
        if((fromBits & 8) == 8)
        {
            i |= 8;
        }
        cn.jpush.a.a.bl.c(message, this.thirdField);
        // The computed presence mask is stored on the message last, after all the values.
        cn.jpush.a.a.bl.b(message, i);
        return message;
    }
}
