/*
 * Process-wide application object. onCreate records itself in a static field for getInstance and
 * starts the EMChat client. It also holds the shared list of invite messages, which other code
 * reads and replaces.
 */
package com.velderel.fjhealth.ui.chat;

import android.app.Application;

import com.easemob.chat.EMChat;
import com.velderel.fjhealth.ui.chat.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用：初始化聊天，保存收到的好友邀请
 */
public class HealthApplication extends Application {

	private static HealthApplication instance;
	private List<InviteMessage> inviteMessage = new ArrayList<InviteMessage>();

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		EMChat.getInstance().init(this);
	}

	public static HealthApplication getInstance() {
		return instance;
	}

	/**
	 * Returns the field itself, so changes made by callers go straight into the shared list.
	 */
	public List<InviteMessage> getInviteMessage() {
		return inviteMessage;
	}

	public void setInviteMessage(List<InviteMessage> inviteMessage) {
		this.inviteMessage = inviteMessage;
	}
}
