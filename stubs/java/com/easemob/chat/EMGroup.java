/* Stand-in for the Easemob chat SDK 2.x's EMGroup (not served by any registry): a group's id, name and member names. */
package com.easemob.chat;

import java.util.List;

public class EMGroup {
	private final String mGroupId;
	private final String mGroupName;
	private final List<String> mMembers;

	EMGroup(String groupId, String groupName, List<String> members) {
		mGroupId = groupId;
		mGroupName = groupName;
		mMembers = members;
	}

	public String getGroupId() {
		return mGroupId;
	}

	public String getGroupName() {
		return mGroupName;
	}

	public List<String> getMembers() {
		return mMembers;
	}
}
