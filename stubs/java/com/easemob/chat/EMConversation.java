/* Stand-in for the Easemob chat SDK 2.x's EMConversation (not served by any registry): the messages with one user; there are no groups. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String mUserName;
	private final List<EMMessage> mMessages = new ArrayList<EMMessage>();

	EMConversation(String userName) {
		mUserName = userName;
	}

	void addMessage(EMMessage message) {
		mMessages.add(message);
	}

	public boolean getIsGroup() {
		// The SDK answers true for group conversations.
		return false;
	}

	public String getUserName() {
		return mUserName;
	}

	public List<EMMessage> getAllMessages() {
		return mMessages;
	}

	public EMMessage getLastMessage() {
		return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
	}

	public int getMsgCount() {
		return mMessages.size();
	}
}
