/*
 * Accumulates six values (page number, page size, timestamp, body bytes, an x header and flags)
 * and turns them into an ad message. Values arrive from setters, from another ad through
 * mergeFrom, or from a wire stream, and each path also sets a bit in bitField. buildPartial turns
 * those bits into the message's presence mask. build adds a check on top of buildPartial, and the
 * copy methods snapshot the builder through buildPartial.
 */
package unnamed;

import cn.jpush.protocol.ad;
import cn.jpush.protocol.x;
import com.google.protobuf.jpush.m;

public final class PageMessageBuilder extends MessageLiteBuilder
{
	/**
	 * Bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 mark pageNumber, pageSize, timestamp, body, header
	 * and flags as set, in that order.
	 */
	private int bitField;
	private int pageNumber;
	private int pageSize;
	private long timestamp;
	private ImmutableBytes body;
	private x header;
	private int flags;

	private PageMessageBuilder()
	{
		this.body = ImmutableBytes.EMPTY;
		this.header = x.a();
	}

	private PageMessageBuilder mergeFrom(CodedInput input, ExtensionRegistry registry)
	{
		for (;;)
		{
			// A tag is the field number times 8 plus the wire type. So 8, 16, 24 and 48 are varint
			// fields 1, 2, 3 and 6, and 34 and 42 are length-delimited fields 4 and 5. 0 means end
			// of input.
			int tag = input.readTag();
			switch (tag)
			{
				case 0:
					return this;
				case 8:
					this.bitField |= 0x1;
					this.pageNumber = input.readInt32();
					continue;
				case 16:
					this.bitField |= 0x2;
					this.pageSize = input.readInt32();
					continue;
				case 24:
					this.bitField |= 0x4;
					this.timestamp = input.readInt64();
					continue;
				case 34:
					this.bitField |= 0x8;
					this.body = input.readBytes();
					continue;
				case 42:
				{
					HeaderBuilder builder = x.b();
					// If a header was already read, the new occurrence is merged into it instead
					// of replacing it.
					if ((this.bitField & 0x10) == 16) {
						builder.mergeFrom(this.header);
					}
					input.readMessage(builder, registry);
					x parsed = builder.buildPartial();
					if (parsed == null) {
						throw new NullPointerException();
					}
					this.header = parsed;
					this.bitField |= 0x10;
					continue;
				}
				case 48:
					this.bitField |= 0x20;
					this.flags = input.readInt32();
					continue;
				default:
					// Unknown fields are skipped; a false result from skipField stops parsing and
					// returns what was read so far.
					if (!input.skipField(tag)) {
						return this;
					}
					continue;
			}
		}
	}

	public static PageMessageBuilder newBuilder()
	{
		return new PageMessageBuilder();
	}

	private PageMessageBuilder copyBuilder()
	{
		// Copies by building a snapshot and merging it into a fresh builder, so clone,
		// cloneBuilder and newBuilderForType all return builders carrying the current values.
		return new PageMessageBuilder().mergeFrom(buildPartial());
	}

	public final PageMessageBuilder setPageNumber(int value)
	{
		this.bitField |= 1;
		this.pageNumber = value;
		return this;
	}

	public final PageMessageBuilder setTimestamp(long value)
	{
		this.bitField |= 4;
		this.timestamp = value;
		return this;
	}

	public final PageMessageBuilder mergeFrom(ad message)
	{
		// Nothing is copied when the argument is the same object that ad.a() returns. Otherwise
		// each value is copied only if its presence check on the source is true.
		if (message != ad.a())
		{
			if (message.b()) {
				setPageNumber(message.d());
			}
			if (message.e()) {
				setPageSize(message.f());
			}
			if (message.g()) {
				setTimestamp(message.h());
			}
			if (message.i()) {
				setBody(message.j());
			}
			if (message.k())
			{
				x source = message.l();
				// An existing header that differs from x.a() is merged with the incoming one;
				// otherwise the incoming header replaces it.
				if ((this.bitField & 0x10) == 16 && this.header != x.a()) {
					this.header = x.a(this.header).mergeFrom(source).buildPartial();
				} else {
					this.header = source;
				}
				this.bitField |= 16;
			}
			if (message.m())
			{
				int value = message.n();
				this.bitField |= 32;
				this.flags = value;
			}
		}
		return this;
	}

	public final PageMessageBuilder setBody(ImmutableBytes value)
	{
		if (value == null) {
			throw new NullPointerException();
		}
		this.bitField |= 8;
		this.body = value;
		return this;
	}

	public final ad build()
	{
		ad message = buildPartial();
		// Throws m when o() on the partial result is false; buildPartial itself does no such
		// check.
		if (!message.o()) {
			throw new m();
		}
		return message;
	}

	@Override
	public final AbstractMessageBuilder mergeFromInput(CodedInput input, ExtensionRegistry registry)
	{
		return mergeFrom(input, registry);
	}

	public final PageMessageBuilder setPageSize(int value)
	{
		this.bitField |= 2;
		this.pageSize = value;
		return this;
	}

	@Override
	public final MessageLiteBuilder cloneBuilder()
	{
		return copyBuilder();
	}

	@Override
	public final MessageLiteOrBuilder mergeFromStream(CodedInput input, ExtensionRegistry registry)
	{
		return mergeFrom(input, registry);
	}

	@Override
	public final AbstractMessageBuilder newBuilderForType()
	{
		return copyBuilder();
	}

	@Override
	public final Object clone()
	{
		return copyBuilder();
	}

	public final ad buildPartial()
	{
		// presentBits starts at 1 and drops to 0 if bit 0x1 is unset, and the other bits are ORed
		// in. Example: bitField 0b000101 gives 1 | 4 = 5. Every value is copied into the message
		// whether set or not.
		int presentBits = 1;
		ad message = new ad(this, (byte)0);
		int setBits = this.bitField;
		if ((setBits & 0x1) != 1) {
			presentBits = 0;
		}
		ad.a(message, this.pageNumber);
		if ((setBits & 0x2) == 2) {
			presentBits |= 2;
		}
		ad.b(message, this.pageSize);
		if ((setBits & 0x4) == 4) {
			presentBits |= 4;
		}
		ad.a(message, this.timestamp);
		if ((setBits & 0x8) == 8) {
			presentBits |= 8;
		}
		ad.a(message, this.body);
		if ((setBits & 0x10) == 16) {
			presentBits |= 16;
		}
		ad.a(message, this.header);
		if ((setBits & 0x20) == 32) {
			presentBits |= 32;
		}
		ad.c(message, this.flags);
		ad.d(message, presentBits);
		return message;
	}
}
