package unnamed;

import com.google.gson.jpush.Gson;
import com.google.gson.jpush.GsonBuilder;
import com.google.gson.jpush.annotations.Expose;

/**
 * Class that is used to communicate information between the server and the client.
 * <p>
 * Messages are read from JSON with Gson, so the exposed field names are the JSON keys.
 */
public abstract class Message2 {
	private static final String unknownTypePrefix;
	protected static Gson gson;
	@Expose
	protected long g = 0;
	@Expose
	protected long h = 0;

	// Decodes the log prefix and creates the Gson instance.
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int pos = 0;
		if (length <= 1 || length > pos) {
			do {
				int keyPos = pos;
				char[] buffer = chars;
				while (true) {
					char ch = buffer[pos];
					int key;
					switch (keyPos % 5) {
					case 0:
						key = 91;
						break;
					case 1:
						key = 110;
						break;
					case 2:
						key = 82;
						break;
					case 3:
						key = 65;
						break;
					default:
						key = 59;
						break;
					}
					buffer[pos] = (char) (key ^ ch);
					pos = keyPos + 1;
					if (length != 0) {
						break;
					}
					buffer = chars;
					keyPos = pos;
					pos = length;
				}
			} while (length > pos);
		}
		unknownTypePrefix = new String(chars).intern();
		gson = new GsonBuilder().a().b();
	}

	/**
	 * Parses message from json
	 * 
	 * @param string
	 *            The json string of the message.
	 * @param number
	 *            The type number signifying the type of the message.
	 * @return initialized message.
	 */
	public static Message2 parse(String string, int number) {
		Class clazz;
		switch (number) {
		case 1: {
			clazz = NotificationMessage.class;
			break;
		}
		case 2: {
			clazz = TextMessage.class;
			break;
		}
		case 3: {
			clazz = TagAliasMessage.class;
			break;
		}
		case 4: {
			clazz = AliasMessage.class;
			break;
		}
		case 5: {
			clazz = ExtendedNotificationMessage.class;
			break;
		}
		case 6: {
			clazz = SequenceMessage.class;
			break;
		}
		case 7: {
			clazz = TopicMessage.class;
			break;
		}
		case 8: {
			clazz = RegionMessage.class;
			break;
		}
		case 9: {
			clazz = SessionMessage.class;
			break;
		}
		case 10: {
			clazz = BatchMessage.class;
			break;
		}
		case 11: {
			clazz = IdListMessage.class;
			break;
		}
		case 12: {
			clazz = TagMobileMessage.class;
			break;
		}
		case 18: {
			clazz = LongListMessage.class;
			break;
		}
		case 19: {
			clazz = IdsMessage.class;
			break;
		}
		case 23: {
			clazz = TagMessage.class;
			break;
		}
		case 31: {
			clazz = WindowMessage.class;
			break;
		}
		case 32: {
			clazz = QueryMessage.class;
			break;
		}
		case 33: {
			clazz = SpanMessage.class;
			break;
		}
		case 34: {
			clazz = StatusMessage.class;
			break;
		}
		case 35: {
			clazz = TimeSyncMessage.class;
			break;
		}
		case 36: {
			clazz = EmptyMessage.class;
			break;
		}
		default:
			System.out.println(new StringBuilder(unknownTypePrefix).append(number).toString());
			return null;
		}

		return (Message2) gson.fromJson(string, clazz);

	}

	public final RequestEnvelope toEnvelope(String detail) {
		final Packet p = build(this.h, detail);

		return new RequestEnvelope(this.g, p);
	}

	abstract Packet build(long timestamp, String detail);
}
