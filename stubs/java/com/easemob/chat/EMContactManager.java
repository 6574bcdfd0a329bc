/*
 * Stand-in for the Easemob chat SDK 2.x's EMContactManager (not served by any registry): contacts
 * and invitations of the in-process chat service kept by EMChatManager. addContact leaves an
 * invitation that reaches the invitee's contact listener when the invitee is logged in;
 * EMChatManager.acceptInvitation makes both contacts and deleteContact undoes it.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();

	public static EMContactManager getInstance() {
		return instance;
	}

	public void addContact(String toAddUsername, String reason) throws EaseMobException {
		EMChatManager chat = EMChatManager.getInstance();
		chat.requireUser();
		if (!chat.invitations.containsKey(toAddUsername)) {
			chat.invitations.put(toAddUsername, new ArrayList<String[]>());
		}
		chat.invitations.get(toAddUsername).add(new String[] { chat.currentUser, reason });
		chat.deliverInvitations();
	}

	public void deleteContact(String username) throws EaseMobException {
		EMChatManager chat = EMChatManager.getInstance();
		chat.requireUser();
		chat.contactsOf(chat.currentUser).remove(username);
		chat.contactsOf(username).remove(chat.currentUser);
		if (chat.contactListener != null) {
			chat.contactListener.onContactDeleted(Collections.singletonList(username));
		}
	}

	/** A fresh list of the current user's contacts. */
	public List<String> getContactUserNames() throws EaseMobException {
		EMChatManager chat = EMChatManager.getInstance();
		chat.requireUser();
		return new ArrayList<String>(chat.contactsOf(chat.currentUser));
	}

	public void setContactListener(EMContactListener listener) {
		EMChatManager chat = EMChatManager.getInstance();
		chat.contactListener = listener;
		chat.deliverInvitations();
	}
}
