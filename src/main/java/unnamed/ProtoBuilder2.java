/*
 * Builds Content messages that hold one bytes field, number 1, either set directly or parsed from
 * protobuf wire data. Bit 0 of bitField0 records whether the field was set or read. buildPartial
 * copies that flag and the value into a new Content through Content's static setters. build also
 * throws if the result reports itself as not initialized. The clone and builder-factory overrides
 * all go through copy, which merges a partial build into a fresh builder.
 */
package unnamed;

import cn.jpush.protocol.Content;

public final class ProtoBuilder2 extends
        MessageLiteBuilder {

    // Construct using create()
    private ProtoBuilder2() {}

    /**
     * Starts as ImmutableBytes.EMPTY, so buildPartial has a non-null value to store even when the
     * presence bit is clear.
     */
    private ImmutableBytes value = ImmutableBytes.EMPTY;
    private int bitField0;

    private ProtoBuilder2 readFrom(
            CodedInput input,
            ExtensionRegistry
                    extensionRegistry) {

        while (true) {
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited bytes value; tag
            // 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    bitField0 |= 0x00000001;
                    value = input.readBytes();
                    continue;
                default:
                    // Unknown fields are skipped and discarded; when skipField returns false (an
                    // end-group tag), parsing stops just as it does for tag 0.
                    if (!input.skipField(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    /**
     * Sets field 1 (bytes).
     */
    public final ProtoBuilder2 setValue(
            ImmutableBytes value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        this.value = value;
        return this;
    }

    public static ProtoBuilder2 create() {
        return new ProtoBuilder2();
    }

    private ProtoBuilder2 copy() {
        return new ProtoBuilder2().mergeFrom(
                buildPartial());
    }

    public final Content
    buildPartial() {
        Content result = new Content(this, (byte) 0);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x00000001)
                == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        Content.setText(result, value);
        Content.setBitField0(result, to_bitField0_);
        return result;
    }

    public final Content
    build() {
        Content result = buildPartial();
        if (!result.isInitialized()) {
            throw new com.google.protobuf.jpush.m();
        }
        return result;
    }

    public final ProtoBuilder2
    mergeFrom(
            Content other) {
        // Merging the shared default instance would change nothing, so the method returns early.
        if (other == Content.getDefaultInstance()) {
            return this;
        }
        if (other.hasText()) {
            setValue(other.getText());
        }
        return this;
    }

    @Override
    public final AbstractMessageBuilder mergeFrom(
            CodedInput input,
            ExtensionRegistry
                    extensionRegistry) {
        return readFrom(input,
                extensionRegistry);
    }

    @Override
    public final MessageLiteBuilder cloneBuilder() {
        return copy();
    }

    @Override
    public final MessageLiteOrBuilder mergeFromMessage(
            CodedInput input,
            ExtensionRegistry
                    extensionRegistry) {
        return readFrom(input,
                extensionRegistry);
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
