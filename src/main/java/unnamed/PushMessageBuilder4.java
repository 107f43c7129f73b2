/*
 * Builds a bi message from three fields: msgId, a bg body and timeMillis. They can be set
 * directly, merged from another bi, or read from a coded stream. bitField0 records which fields
 * have been set: bit 1 for msgId, bit 2 for body, bit 4 for timeMillis. buildPartial writes all
 * three values into a new bi together with a mask rebuilt from those bits. build also throws when
 * the result's i() check fails.
 */
package unnamed;

import cn.jpush.protocol.bg;
import cn.jpush.protocol.bi;

public final class PushMessageBuilder4
    extends MessageLiteBuilder
{

    /**
     * The constructor is private, so builders come only from here or from copy.
     */
    public static PushMessageBuilder4 create()
    {
        return new PushMessageBuilder4();
    }

    // tag 8: msgId, tag 18: body, tag 24: timeMillis
    private PushMessageBuilder4 mergeFromStream(CodedInput codedinput, vt extensionregistry)
    {
        // Reads tags until a 0 tag or a field that cannot be skipped.
        do
        {
            int i = codedinput.readTag();
            switch(i)
            {
            case 0:
                return this;

            // In protobuf wire format a tag is field number × 8 + wire type. So 8 is field 1 as a
            // varint, 18 is field 2 length-delimited, and 24 is field 3 as a varint.
            case 8:
                bitField0 = 1 | bitField0;
                msgId = codedinput.readLong();
                break;

            case 18:
                // If a body is already set, it is merged into the fresh bg.j() builder first. A
                // repeated body field therefore merges into the existing body instead of replacing
                // it.
                PushMessageBuilder3 obj = bg.j();
                boolean flag;
                if ((bitField0 & 2) == 2)
                    flag = true;
                else
                    flag = false;
                if (flag)
                    obj.mergeFromMessage(body);
                codedinput.readMessage(obj, extensionregistry);
                setBody(obj.buildPartial());
                break;

            case 24:
                bitField0 = 4 | bitField0;
                timeMillis = codedinput.readLong();
                break;

            default:
                // Unknown tags are skipped. If skipField returns false, reading stops and the
                // builder keeps what it has read so far.
                if (!codedinput.skipField(i))
                    return this;
                break;
            }
        } while(true);
    }

    private PushMessageBuilder4 copy()
    {
        // Round-trips through buildPartial. mergeFrom copies each field only when the built
        // message's b(), e() or g() check returns true.
        return (new PushMessageBuilder4()).mergeFrom(buildPartial());
    }

    public final bi build()
    {
        bi message = buildPartial();
        // Throws com.google.protobuf.jpush.m when message.i() is false; buildPartial skips this
        // check.
        if (message.i())
            return message;
        else
            throw new com.google.protobuf.jpush.m();
    }

    public final PushMessageBuilder4 setMsgId(long l)
    {
        bitField0 = 1 | bitField0;
        msgId = l;
        return this;
    }

    /**
     * Null is refused. Any other body replaces the current one outright, with no merge, and sets
     * bit 2.
     */
    public final PushMessageBuilder4 setBody(bg other)
    {
        if (other == null)
        {
            throw new NullPointerException();
        } else
        {
            body = other;
            bitField0 = 2 | bitField0;
            return this;
        }
    }

    public final PushMessageBuilder4 mergeFrom(bi message)
    {
        // A message that is the same reference as bi.a() leaves the builder unchanged.
        if (message != bi.a())
        {
            if (message.b())
                setMsgId(message.d());
            if (message.e())
            {
                bg other = message.f();
                // An existing body that is not bg.a() is merged with the incoming one. Otherwise
                // the incoming body replaces it.
                if ((bitField0 & 2) == 2 && body != bg.a())
                    body = bg.a(body).mergeFromMessage(other).buildPartial();
                else
                    body = other;
                bitField0 = 2 | bitField0;
            }
            if (message.g())
            {
                long l = message.h();
                bitField0 = 4 | bitField0;
                timeMillis = l;
            }
        }
        return this;
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(CodedInput codedinput, vt extensionregistry)
    {
        return mergeFromStream(codedinput, extensionregistry);
    }

    @Override
    public final MessageLiteBuilder copyBuilder()
    {
        return copy();
    }

    @Override
    public final vw mergeFromMessage(CodedInput codedinput, vt extensionregistry)
    {
        return mergeFromStream(codedinput, extensionregistry);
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

    public final bi buildPartial()
    {
        // All three values are written whatever the bits say; only the mask k follows bitField0.
        // Example: bitField0 5 gives i = 1, then k = 5.
        int i = 0;
        bi message = new bi(this, (byte)0);
        int j = bitField0;
        if ((j & 1) == 1)
            i = 1;
        bi.a(message, msgId);
        if ((j & 2) == 2)
            i |= 2;
        bi.a(message, body);
        int k = i;
        if ((j & 4) == 4)
            k = i | 4;
        bi.b(message, timeMillis);
        bi.a(message, k);
        return message;
    }

    /**
     * Only ever gains bits; nothing here clears them.
     */
    private int bitField0;
    private bg body;
    private long msgId;
    private long timeMillis;

    /**
     * Fields start at 0 and bg.a(), with no presence bits set.
     */
    private PushMessageBuilder4()
    {
        msgId = 0L;
        body = bg.a();
        timeMillis = 0L;
    }
}
