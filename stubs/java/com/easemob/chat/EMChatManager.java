/*
 * Stand-in for the Easemob chat SDK 2.x's EMChatManager (not served by any registry): an in-process
 * chat service. It keeps every user's contacts, pending invitations and conversations in memory;
 * login switches the current user, a sent message lands in the conversations of sender and
 * receiver, and the registered listeners get the events. Nothing in the app creates a group, so
 * there are none: every conversation is one-to-one. A new application (EMChat.init) starts
 * it empty. Calls that need a logged-in user throw EaseMobException when there is none.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMChatManager {
	private static EMChatManager instance;

	String currentUser;
	boolean appInited;
	EMContactListener contactListener;
	final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();
	/** Invitee to the invitations not yet handed to its contact listener: {inviter, reason}. */
	final Map<String, List<String[]>> invitations = new HashMap<String, List<String[]>>();
	private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
	private long lastMsgTime;

	public static synchronized EMChatManager getInstance() {
		if (instance == null) {
			instance = new EMChatManager();
		}
		return instance;
	}

	static synchronized void reset() {
		instance = new EMChatManager();
	}

	void requireUser() throws EaseMobException {
		if (currentUser == null) {
			throw new EaseMobException("未登录聊天服务器");
		}
	}

	Set<String> contactsOf(String user) {
		if (!contacts.containsKey(user)) {
			contacts.put(user, new LinkedHashSet<String>());
		}
		return contacts.get(user);
	}

	private Hashtable<String, EMConversation> conversationsOf(String user) {
		if (!conversations.containsKey(user)) {
			conversations.put(user, new Hashtable<String, EMConversation>());
		}
		return conversations.get(user);
	}

	private EMConversation conversation(String user, String name) {
		Hashtable<String, EMConversation> table = conversationsOf(user);
		if (!table.containsKey(name)) {
			table.put(name, new EMConversation(name));
		}
		return table.get(name);
	}

	/** Hands the current user's waiting invitations to the contact listener once the app is inited. */
	void deliverInvitations() {
		if (currentUser == null || contactListener == null || !appInited || !invitations.containsKey(currentUser)) {
			return;
		}
		for (String[] invitation : invitations.remove(currentUser)) {
			contactListener.onContactInvited(invitation[0], invitation[1]);
		}
	}

	/**
	 * Any non-empty password is accepted here; the SDK checks the password with its server.
	 */
	public void login(String username, String password, EMCallBack callback) {
		if (username == null || username.length() == 0 || password == null || password.length() == 0) {
			callback.onError(-1, "用户名或密码为空");
			return;
		}
		currentUser = username;
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
			listener.onConnected();
		}
		callback.onSuccess();
		deliverInvitations();
	}

	/** No one is logged in afterwards; the logged-out user's data stays for the next login. */
	public void logout() {
		currentUser = null;
	}

	public void loadAllConversations() {
		if (currentUser != null) {
			conversationsOf(currentUser);
		}
	}

	/** The current user's conversations by user name (empty when no one is logged in). */
	public Hashtable<String, EMConversation> getAllConversations() {
		return currentUser == null ? new Hashtable<String, EMConversation>() : conversationsOf(currentUser);
	}

	public EMConversation getConversation(String username) {
		return currentUser == null ? new EMConversation(username) : conversation(currentUser, username);
	}

	public boolean deleteConversation(String username) {
		return currentUser != null && conversationsOf(currentUser).remove(username) != null;
	}

	public void sendMessage(EMMessage message) throws EaseMobException {
		requireUser();
		message.from = currentUser;
		message.direct = EMMessage.Direct.SEND;
		message.msgTime = lastMsgTime = Math.max(System.currentTimeMillis(), lastMsgTime + 1);
		conversation(currentUser, message.to).addMessage(message);
		if (!message.to.equals(currentUser)) {
			conversation(message.to, currentUser).addMessage(message.received());
		}
		fire(EMNotifierEvent.Event.EventNewMessage);
	}

	public void acceptInvitation(String username) throws EaseMobException {
		requireUser();
		contactsOf(currentUser).add(username);
		contactsOf(username).add(currentUser);
		if (contactListener != null) {
			contactListener.onContactAdded(Collections.singletonList(username));
		}
	}

	public void addConnectionListener(EMConnectionListener listener) {
		if (!connectionListeners.contains(listener)) {
			connectionListeners.add(listener);
		}
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	/** A listener registered again keeps one entry, with the latest events. */
	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		eventListeners.put(listener, Arrays.asList(events));
	}

	public void unregisterEventListener(EMEventListener listener) {
		eventListeners.remove(listener);
	}

	private void fire(EMNotifierEvent.Event event) {
		for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> e : new ArrayList<Map.Entry<EMEventListener, List<EMNotifierEvent.Event>>>(
				eventListeners.entrySet())) {
			if (e.getValue().contains(event)) {
				e.getKey().onEvent(new EMNotifierEvent(event));
			}
		}
	}
}
