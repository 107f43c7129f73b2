/*
 * Holds one protocol message as a type, version, message id, text and typed body, and converts it
 * to and from the protobuf Envelope. The byte constructor reads the header Metric and uses the
 * packet type to pick the SyncPayload getter for the body. toProto does the reverse, casting the
 * body to the class that belongs to its type. Message2 subclasses create packets through the
 * five-argument constructor, and ResponseHandler reads the parsed type, header and body. A static
 * table supplies the labels used in logs and toString.
 */
package unnamed;

import cn.jpush.protocol.AppInfo;
import cn.jpush.protocol.Batch;
import cn.jpush.protocol.ClientStatus;
import cn.jpush.protocol.Content;
import cn.jpush.protocol.CounterInfo;
import cn.jpush.protocol.model.Envelope;
import cn.jpush.protocol.EventBatch;
import cn.jpush.protocol.ExtendedInfo;
import cn.jpush.protocol.Heartbeat;
import cn.jpush.protocol.Heartbeat2;
import cn.jpush.protocol.IdList;
import cn.jpush.protocol.LongList;
import cn.jpush.protocol.model.MessageInfo;
import cn.jpush.protocol.Metric;
import cn.jpush.protocol.Notification;
import cn.jpush.protocol.Payload;
import cn.jpush.protocol.Range;
import cn.jpush.protocol.RangeInfo;
import cn.jpush.protocol.RegionInfo;
import cn.jpush.protocol.ReportList;
import cn.jpush.protocol.SessionInfo;
import cn.jpush.protocol.SessionInfo2;
import cn.jpush.protocol.Span;
import cn.jpush.protocol.SpanInfo;
import cn.jpush.protocol.model.Summary;
import cn.jpush.protocol.SyncPayload;
import cn.jpush.protocol.TimeSync;
import cn.jpush.protocol.Timestamp;
import cn.jpush.protocol.Window2;
import com.google.protobuf.jpush.InvalidProtocolBufferException;

/**
 * Data container of the server-client communication.
 * 
 */
public final class Packet {
	/**
	 * Filled by the static block: entries 0 to 6 label the parts of toString, 7 labels unknown
	 * types in toProto, and 8 and 9 label unknown types in the byte constructor.
	 */
	private static final String[] strings;
	int type;
	int version;
	/**
	 * Stays -1 unless set elsewhere; toString prints code and detail only when code is zero or
	 * more.
	 */
	int code = -1;
	long msgId;
	String text;
	/**
	 * Distinct from text: the constructor stores the caller's detail argument in text, and this
	 * field is printed only alongside a non-negative code.
	 */
	String detail;
	Object body;
	/**
	 * Set only by the byte constructor; toProto writes it back as field 19 whatever the type, and
	 * ResponseHandler reads its ack id.
	 */
	Heartbeat header;

	// Decodes the string table.
	static {
		// Each pass of the outer loop turns one source string into one slot: every character is
		// combined with a key chosen by its position modulo 5, then the result is interned and
		// stored. state walks the slots in order, from -1 for slot 0 up to 8 for slot 9.
		String[] decoded = new String[10];
		int index = 0;
		String encoded = "";
		int state = -1;
		outer: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int phase;
			if (length <= 1) {
				phase = 0;
			} else {
				phase = 1;
			}
			while (true) {
				if (phase == 0) {
					int keyPos = pos;
					char[] buffer = chars;
					while (true) {
						char ch = buffer[pos];
						int key;
						// The key cycle repeats every five characters, so characters 0, 5 and 10
						// share a key.
						switch (keyPos % 5) {
						case 0:
							key = 6;
							break;
						case 1:
							key = 71;
							break;
						case 2:
							key = 23;
							break;
						case 3:
							key = 7;
							break;
						default:
							key = 8;
							break;
						}
						buffer[pos] = (char) (key ^ ch);
						// Only one character is handled per pass; the outer phase loop then checks
						// whether the end is reached.
						pos = keyPos + 1;
						if (length != 0) {
							break;
						}
						buffer = chars;
						keyPos = pos;
						pos = length;
					}
					phase = 1;
					continue;
				}
				// Once pos reaches the length, the finished value is stored and the next source
				// string is loaded.
				if (length <= pos) {
					String value = new String(chars).intern();
					switch (state) {
					case 0:
						decoded[index] = value;
						index = 2;
						encoded = "";
						state = 1;
						continue outer;
					case 1:
						decoded[index] = value;
						index = 3;
						encoded = "";
						state = 2;
						continue outer;
					case 2:
						decoded[index] = value;
						index = 4;
						encoded = "";
						state = 3;
						continue outer;
					case 3:
						decoded[index] = value;
						index = 5;
						encoded = "";
						state = 4;
						continue outer;
					case 4:
						decoded[index] = value;
						index = 6;
						encoded = "";
						state = 5;
						continue outer;
					case 5:
						decoded[index] = value;
						index = 7;
						encoded = "";
						state = 6;
						continue outer;
					case 6:
						decoded[index] = value;
						index = 8;
						encoded = "";
						state = 7;
						continue outer;
					case 7:
						decoded[index] = value;
						index = 9;
						encoded = "";
						state = 8;
						continue outer;
					case 8:
						decoded[index] = value;
						// The array is assigned to strings only here, after all ten slots are
						// filled.
						strings = decoded;
						break outer;
					default:
						decoded[index] = value;
						index = 1;
						encoded = "";
						state = 0;
						continue outer;
					}
				}
				phase = 0;
			}
		}
	}

	public final int getType() {
		return type;
	}

	public Packet(int type, int version, long msgid, String text, Object body) {
		this.type = type;
		// The version argument is not stored; every packet built here gets version 1.
		this.version = 1;
		this.msgId = msgid;
		this.text = text;
		this.body = body;
	}

	/**
	 * Parses the packet from bytes.
	 * 
	 * @param bytes
	 *            the bytes to be parsed.
	 * @throws InvalidProtocolBufferException
	 */
	public Packet(byte[] bytes) throws InvalidProtocolBufferException {
		// An InvalidProtocolBufferException from parseFrom leaves the constructor, so no partly
		// filled packet is returned.
		Envelope envelope = Envelope.parseFrom(bytes);
		Metric metric = envelope.getHeader();
		SyncPayload payload = envelope.getBody();
		// Header sequence, priority and timestamp become type, version and msgId; toProto writes
		// these three back as page number, page size and timestamp.
		this.type = metric.getSequence();
		this.version = metric.getPriority();
		this.msgId = metric.getTimestamp();
		// text stays null when the header has no payload.
		if (metric.getPayload() != null) {
			this.text = metric.getPayload().toStringUtf8();
		}

		// The heartbeat is read for every type, before the body is chosen.
		this.header = payload.getHeartbeat();
		// Each type number picks one payload getter, for example type 11 takes getQuota(); types
		// 17, 20 to 22 and 24 to 30 have no case and fall to the default.
		switch (this.type) {
		case 1:
			this.body = payload.getHeader();
			break;
		case 2:
			this.body = payload.getBody();
			break;
		case 3:
			this.body = payload.getFlags();
			break;
		case 4:
			this.body = payload.getMeta();
			break;
		case 5:
			this.body = payload.getDevice();
			break;
		case 6:
			this.body = payload.getSession();
			break;
		case 7:
			this.body = payload.getToken();
			break;
		case 8:
			this.body = payload.getRegion();
			break;
		case 9:
			this.body = payload.getLocale();
			break;
		case 10:
			this.body = payload.getChannel();
			break;
		case 11:
			this.body = payload.getQuota();
			break;
		case 12:
			this.body = payload.getTtl();
			break;
		case 13:
			this.body = payload.getRoute();
			break;
		case 14:
			this.body = payload.getExtras();
			break;
		case 15:
			this.body = payload.getOrigin();
			break;
		case 16:
			this.body = payload.getSummary();
			break;
		case 18:
			this.body = payload.getDetail();
			break;
		case 19:
			this.body = payload.getInfo();
			break;
		case 23:
			this.body = payload.getStats();
			break;
		case 31:
			this.body = payload.getWindow();
			break;
		case 32:
			this.body = payload.getCursor();
			break;
		case 33:
			this.body = payload.getSpan();
			break;
		case 34:
			this.body = payload.getMarker();
			break;
		case 35:
			this.body = payload.getTimeSync();
			break;
		case 36:
			this.body = payload.getTrailer();
			break;
		default:
			// Unknown types are logged with labels 8 and 9, and the body is left null.
			String log = new StringBuilder(strings[8]).append(this.type).toString();
			System.out.println (new StringBuilder(strings[9]).append(log).toString());
			this.body = null;
			break;
		}
	}

	/**
	 * Converts the packet to protobuf object.
	 * 
	 * @return converted protobuf object.
	 */
	public final Envelope toProto() {
		// The header carries the same three values that the byte constructor reads.
		PageMessageBuilder builder1 = Metric.newBuilder().setPageNumber(this.type).setPageSize(this.version)
				.setTimestamp(this.msgId);
		// A null text or one made only of whitespace is not written, so "  " produces a header
		// without a body.
		if (this.text != null && !"".equalsIgnoreCase(this.text.trim())) {
			builder1.setBody(StringBytes.copyFromUtf8(this.text));
		}
		EnvelopeBuilder envelopeBuilder = Envelope.newBuilder().setHeader(builder1.build());
		int type = this.type;
		Object body = this.body;
		Heartbeat heartbeat = this.header;
		MessageBuilder builder2 = SyncPayload.newBuilder();
		// The heartbeat is attached independently of the body, so it survives even when the body
		// is null or the type is unknown.
		if (heartbeat != null) {
			builder2.setField19(heartbeat);
		}
		// The type picks both the setter and the cast, so the body must be of the class listed for
		// its type or a ClassCastException is thrown. Setter numbers follow the type only up to
		// 16: type 18 goes to setField17, type 19 to setField18, and type 23 to setField20.
		if (body != null) {
			switch (type) {
			case 1:
				builder2.setField1((AppInfo) body);
				break;
			case 2:
				builder2.setField2((Payload) body);
				break;
			case 3:
				builder2.setField3((SessionInfo2) body);
				break;
			case 4:
				builder2.setField4((ClientStatus) body);
				break;
			case 5:
				builder2.setField5((Notification) body);
				break;
			case 6:
				builder2.setField6((Timestamp) body);
				break;
			case 7:
				builder2.setField7((MessageInfo) body);
				break;
			case 8:
				builder2.setField8((RegionInfo) body);
				break;
			case 9:
				builder2.setField9((Heartbeat2) body);
				break;
			case 10:
				builder2.setField10((Batch) body);
				break;
			case 11:
				builder2.setField11((EventBatch) body);
				break;
			case 12:
				builder2.setField12((Range) body);
				break;
			case 13:
				builder2.setField13((ExtendedInfo) body);
				break;
			case 14:
				builder2.setField14((ReportList) body);
				break;
			case 15:
				builder2.setField15((SessionInfo) body);
				break;
			case 16:
				builder2.setField16((Summary) body);
				break;
			case 18:
				builder2.setField17((LongList) body);
				break;
			case 19:
				builder2.setField18((IdList) body);
				break;
			case 23:
				builder2.setField20((Content) body);
				break;
			case 31:
				builder2.setField21((Window2) body);
				break;
			case 32:
				builder2.setField22((RangeInfo) body);
				break;
			case 33:
				builder2.setField23((Span) body);
				break;
			case 34:
				builder2.setField24((SpanInfo) body);
				break;
			case 35:
				builder2.setField25((TimeSync) body);
				break;
			case 36:
				builder2.setField26((CounterInfo) body);
				break;
			default:
				// An unknown type is reported with label 7, and the envelope is still built, with
				// no typed field.
				Reporter.report(new StringBuilder(strings[7]).append(type).toString());
				break;
			}
		}
		return envelopeBuilder.setBody(builder2.build()).build();
	}

	@Override
	public final String toString() {
		// Joins type, version, msgId and text using labels from strings. Code is added only when
		// it is zero or more, detail only when code is also non-negative and detail is non-null,
		// and body only when it is non-null; with the default code of -1, neither code nor detail
		// appears.
		return new StringBuilder(strings[5]).append(this.type).append(strings[2]).append(this.version).append(strings[0])
				.append(this.msgId).append(strings[6]).append(this.text).append(this.code >= 0 ? new StringBuilder(strings[1]).append(this.code).toString() : "")
				.append(this.code >= 0 && this.detail != null ? new StringBuilder(strings[3]).append(this.detail).toString() : "")
				.append(this.body == null ? "" : new StringBuilder(strings[4]).append(this.body.toString()).toString()).toString();
	}
}
