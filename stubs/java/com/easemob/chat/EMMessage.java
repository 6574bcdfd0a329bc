/*
 * Stand-in for the Easemob chat SDK 2.x's EMMessage (not served by any registry): one message,
 * sent to a user; EMChatManager.sendMessage stamps its sender and time.
 */
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public Direct direct = Direct.SEND;
	Type type;
	String from;
	String to;
	MessageBody body;
	long msgTime;
	Map<String, Boolean> attributes = new HashMap<String, Boolean>();

	public static EMMessage createTxtSendMessage(String content, String username) {
		EMMessage message = new EMMessage();
		message.type = Type.TXT;
		message.body = new TextMessageBody(content);
		message.to = username;
		return message;
	}

	/** The copy that lands in a receiver's conversation. */
	EMMessage received() {
		EMMessage message = new EMMessage();
		message.direct = Direct.RECEIVE;
		message.type = type;
		message.from = from;
		message.to = to;
		message.body = body;
		message.msgTime = msgTime;
		message.attributes = attributes;
		return message;
	}

	public Type getType() {
		return type;
	}

	public String getFrom() {
		return from;
	}

	public MessageBody getBody() {
		return body;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public boolean getBooleanAttribute(String attr, boolean def) {
		Boolean value = attributes.get(attr);
		return value == null ? def : value;
	}
}
