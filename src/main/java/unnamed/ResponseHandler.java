/*
 * Routes a decoded server reply by packet type, taking the packet and request id from the
 * SendTask. Types 1 and 2 update AppConfig's enabled flag from the header's ack id. Types 13 and
 * 14 rebuild the body and post it to the Android Handler as message 7501 or 7502, wrapped in a
 * RequestEnvelope with the request id. After any non-null packet, the raw response bytes are saved
 * through ReportSaver, and a static table supplies the log labels and save arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import cn.jpush.protocol.ExtendedInfo;
import cn.jpush.protocol.Heartbeat;
import cn.jpush.protocol.ReportInfo;
import cn.jpush.protocol.ReportList;
import java.util.Iterator;

/**
 * Proceeds with the returned protobuf objects from server responses.
 * 
 */
public final class ResponseHandler {
	/**
	 * Filled by the static block: entries 0 and 1 are the ReportSaver arguments, and the rest
	 * label log text.
	 */
	private static final String[] strings;

	// Decodes the string table.
	static {
		// Uses the same decoding scheme as Packet's table, but with its own five keys and nine
		// slots; state 7 fills slot 8 and publishes the array.
		String[] decoded = new String[9];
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
						switch (keyPos % 5) {
						case 0:
							key = 104;
							break;
						case 1:
							key = 84;
							break;
						case 2:
							key = 92;
							break;
						case 3:
							key = 30;
							break;
						default:
							key = 80;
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
					phase = 1;
					continue;
				}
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

	/**
	 * Passes received protobuf object of expected packets to the corresponding
	 * handler.
	 * 
	 * @param context
	 *            the context.
	 * @param hdlr
	 *            the handler.
	 * @param task
	 *            the task.
	 * @param bytes
	 *            the raw response bytes.
	 */
	public static void dispatch(Context context, Handler hdlr, Task task, byte[] bytes) {
		// The task must be a SendTask, or the cast throws ClassCastException.
		SendTask sendTask = (SendTask) task;
		Packet packet = sendTask.getPacket();
		// A missing packet is only marked as a failure, and no bytes are saved.
		if (packet == null)
			LogHelper.markFailure();
		else {

			int pType = packet.getType();
			long requestId = sendTask.getRequestId().getValue();
			LogHelper.debug(strings[6],
					new StringBuilder(strings[5]).append(pType).append(strings[2]).append(requestId).toString());

			switch (pType) {
			case 1: {
				Heartbeat heartbeat = packet.header;
				// Ack id 0 enables the config and saves it; any other ack id, or no header at all,
				// disables the config without calling save.
				if ((heartbeat != null) && (heartbeat.getAckId() == 0)) {
					LogHelper.markSkipped();
					AppConfig.setEnabled(true);
					AppConfig.save();
					break;
				}
				LogHelper.markSkipped();
				AppConfig.setEnabled(false);
				break;
			}
			case 2: {
				// Type 2 expects the packet to carry a header. Ack id 0 disables the config and
				// restarts PushService; any other ack id marks a failure.
				if (packet.header.getAckId() == 0) {
					LogHelper.markSkipped();
					AppConfig.setEnabled(false);
					PushService.restart(context);
				} else {
					LogHelper.markFailure();
				}
				break;
			}
			case 13: {
				ExtendedInfo extendedInfo = (ExtendedInfo) packet.body;
				new StringBuilder(strings[3]).append(requestId).append(strings[4]).append(extendedInfo.getId());
				LogHelper.markSkipped();
				// The body must be the ExtendedInfo parsed for type 13. A copy holding its id,
				// content, title and extra replaces it before the packet is posted as message
				// 7501.
				packet.body = ExtendedInfo.newBuilder().setId(extendedInfo.getId())
						.setContent(extendedInfo.getContent()).setTitle(extendedInfo.getTitle())
						.setExtra(extendedInfo.getExtra()).build();
				Message.obtain(hdlr, 7501, new RequestEnvelope(requestId, packet)).sendToTarget();
				break;
			}
			case 14:
				handleQueryTags(hdlr, requestId, packet);
				break;
			default:
				break;

			}
			// Runs for every non-null packet after the switch, whatever its type, including types
			// with no case.
			ReportSaver.save(context, strings[0], strings[1], bytes);
		}
	}

	/**
	 * Copies each ReportInfo's last-seen, count, timestamp and duration into a new ReportList,
	 * keeping the same order, so two records in give two records out. It then swaps the body and
	 * posts the packet as message 7502, keyed by the request id.
	 */
	private static void handleQueryTags(Handler hdlr, long msgid, Packet packet) {
		new StringBuilder(strings[7]).append(msgid);
		LogHelper.markSkipped();
		ReportList reportList = (ReportList) packet.body;
		ReportListBuilder reportListBuilder = ReportList.newBuilder();
		Iterator<ReportInfo> iterator = reportList.getRecordsList().iterator();
		while (iterator.hasNext()) {
			ReportInfo reportInfo = iterator.next();
			new StringBuilder(strings[8]).append(reportInfo.getLastSeen());
			LogHelper.markStart();
			reportListBuilder
					.addRecords(ReportInfo.newBuilder().setLastSeen(reportInfo.getLastSeen())
							.setCount(reportInfo.getCount()).setTimestamp(reportInfo.getTimestamp())
							.setDuration(reportInfo.getDuration()).build());
		}
		// The body is replaced before posting, so the handler receives the rebuilt list, not the
		// parsed one.
		packet.body = reportListBuilder.build();
		Message.obtain(hdlr, 7502, new RequestEnvelope(msgid, packet)).sendToTarget();
	}
}
