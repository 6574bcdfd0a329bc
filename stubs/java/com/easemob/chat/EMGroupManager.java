/* Stand-in for the Easemob chat SDK 2.x's EMGroupManager (not served by any registry): the groups kept by EMChatManager. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	/** The group with this id, or null. */
	public EMGroup getGroup(String groupId) {
		return EMChatManager.getInstance().groups.get(groupId);
	}

	/** The groups the current user is a member of. */
	public List<EMGroup> getAllGroups() {
		EMChatManager chat = EMChatManager.getInstance();
		List<EMGroup> mine = new ArrayList<EMGroup>();
		for (EMGroup group : chat.groups.values()) {
			if (group.getMembers().contains(chat.currentUser)) {
				mine.add(group);
			}
		}
		return mine;
	}
}
