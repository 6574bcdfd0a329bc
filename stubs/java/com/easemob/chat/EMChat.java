/*
 * Stand-in for the Easemob chat SDK 2.x's EMChat (not served by any registry): init starts the
 * in-process chat service empty for a new application; setAppInited lets it hand waiting
 * invitations to the contact listener.
 */
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		EMChatManager.reset();
	}

	public void setAppInited() {
		EMChatManager chat = EMChatManager.getInstance();
		chat.appInited = true;
		chat.deliverInvitations();
	}
}
