/*
 * Stand-in for the Easemob chat SDK 2.x's EMGroupManager (not served by any registry). Nothing in
 * the app creates a group, so there is none: getGroup gives null and getAllGroups an empty list.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public EMGroup getGroup(String groupId) {
		return null;
	}

	public List<EMGroup> getAllGroups() {
		return new ArrayList<EMGroup>();
	}
}
