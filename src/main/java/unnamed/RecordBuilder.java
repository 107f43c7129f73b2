/*
 * Builds Window2 messages from two 64-bit values and tracks which of them were set in a bit mask,
 * with bit 1 for startTime and bit 2 for endTime. Values come from the setter, from mergeFromProto
 * or from tag-by-tag parsing, and buildPartial copies both values and the mask into a new Window2.
 */
package unnamed;

import cn.jpush.protocol.Window2;

public final class RecordBuilder extends MessageLiteBuilder {
	private int bits;
	private long endTime;
	private long startTime;

	private RecordBuilder() {
	}

	/**
	 * Reads tags until tag 0 ends the input. Tag 8 (field 1, varint) sets startTime and tag 16
	 * (field 2, varint) sets endTime; other tags are skipped, and a false return from skipField
	 * stops parsing.
	 */
	private RecordBuilder parseFields(CodedInput input, ExtensionRegistry registry) {
		int tag;
		do {
			tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			case 8:
				this.bits = (0x1 | this.bits);
				long start = input.readInt64();
				this.startTime = start;
				break;
			default:
				if (!input.skipField(tag))
					return this;
				break;
			case 16:
				this.bits = (0x2 | this.bits);
				long end = input.readInt64();
				this.endTime = end;
				break;
			}
		} while (true);
	}

	public static RecordBuilder newBuilder() {
		return new RecordBuilder();
	}

	private RecordBuilder copy() {
		// Builds a partial message from the current state and merges it into a fresh builder, so
		// the copy holds the same values and mask.
		return new RecordBuilder().mergeFromProto(buildPartial());
	}

	public final Window2 build() {
		Window2 window2 = buildPartial();
		// isReady decides whether build throws; buildPartial itself has no such check.
		if (!window2.isReady())
			throw new com.google.protobuf.jpush.m();
		return window2;
	}

	public final RecordBuilder setStartTime(long startTime) {
		this.bits = (0x1 | this.bits);
		this.startTime = startTime;
		return this;
	}

	public final RecordBuilder mergeFromProto(Window2 window2) {
		// The default instance is passed over, and only fields the source reports as present
		// overwrite this builder.
		if (window2 != Window2.getDefaultInstance()) {
			if (window2.hasOffset())
				setStartTime(window2.getOffset());
			if (window2.hasLimit()) {
				long limit = window2.getLimit();
				this.bits = (0x2 | this.bits);
				this.endTime = limit;
			}
		}
		return this;
	}

	@Override
	public final AbstractMessageBuilder mergeFrom(CodedInput input,
			ExtensionRegistry registry) {
		return parseFields(input, registry);
	}

	@Override
	public final MessageLiteBuilder newBuilderForType() {
		return copy();
	}

	@Override
	public final MessageLiteOrBuilder parseFrom(CodedInput input, ExtensionRegistry registry) {
		return parseFields(input, registry);
	}

	@Override
	public final AbstractMessageBuilder newBuilderCopy() {
		return copy();
	}

	public final Window2 buildPartial() {
		int set = this.bits;
		// Both values are copied even when unset, while k records which were set: after only
		// setStartTime, k is 1 and the limit is written as 0.
		int k = 0;
		if ((set & 0x1) == 1)
			k = 1;
		Window2 window2 = new Window2(this, (byte) 0);
		Window2.setOffset(window2, this.startTime);
		if ((set & 0x2) == 2)
			k |= 2;
		Window2.setLimit(window2, this.endTime);
		Window2.setBitField(window2, k);
		return window2;
	}

	@Override
	public final Object clone() {
		return copy();
	}
}
