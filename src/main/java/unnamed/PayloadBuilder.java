/*
 * Builds bn messages that carry one payload field. Bit 1 of bitField0 records whether the payload
 * was set, whether through setPayload, through mergeFrom of another message or by reading tag 10
 * from a vr stream. buildPartial copies the payload and that flag into a new message. build also
 * requires the message's e() check to be true, and throws otherwise. Copies are made by building a
 * partial message and merging it into a fresh builder.
 */
package unnamed;

import cn.jpush.protocol.bn;

public final class PayloadBuilder extends vu {
    private int bitField0;
    private vq payload;

    private PayloadBuilder() {
        this.payload = vq.a;
    }

    public static PayloadBuilder create() {
        return new PayloadBuilder();
    }

    private PayloadBuilder copy() {
        return new PayloadBuilder().mergeFrom(buildPartial());
    }

    public final bn build() {
        bn message = buildPartial();
        if (message.e()) {
            return message;
        }
        throw new com.google.protobuf.jpush.m();
    }

    public final PayloadBuilder mergeFrom(bn message) {
        // Merging the instance returned by bn.a() does nothing, and the payload is taken only when
        // message.b() is true, so a message without it leaves this builder's payload as it was.
        if (message != bn.a()) {
            if (message.b()) {
                setPayload(message.d());
            }
        }
        return this;
    }

    public final PayloadBuilder setPayload(vq value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Marks the payload as set; buildPartial passes this bit on to the message as 1 or 0.
        this.bitField0 |= 1;
        this.payload = value;
        return this;
    }

    private PayloadBuilder mergeFrom(vr input, vt extensionRegistry) {
        while (true) {
            int tag = input.a();
            // Tag 0 and a false result from input.b(tag) both leave the switch and reach the
            // return; tag 10 stores the payload and keeps reading, and so does any other tag that
            // input.b accepts.
            switch (tag) {
                case 0:
                    break;
                case 10:
                    this.bitField0 |= 1;
                    this.payload = input.d();
                    continue;
                default:
                    if (!input.b(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    /**
     * These inherited entry points forward either to the stream merge or to copy.
     */
    @Override
    public final vp a(vr input, vt extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final vu b() {
        return copy();
    }

    @Override
    public final vw b(vr input, vt extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final vp c() {
        return copy();
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public final bn buildPartial() {
        boolean hasPayload;
        bn message = new bn(this, (byte) 0);
        // The flag is passed on as its own value, but the payload is copied either way, so an
        // unset builder still hands over the vq.a value from the constructor.
        if ((this.bitField0 & 1) == 1) {
            hasPayload = true;
        } else {
            hasPayload = false;
        }
        bn.a(message, this.payload);
        bn.a(message, hasPayload ? 1 : 0);
        return message;
    }
}
