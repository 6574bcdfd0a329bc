/* Stand-in for the Easemob chat SDK 2.x's EMGroup (not served by any registry): a group's name and members; none is ever made, since nothing creates a group. */
package com.easemob.chat;

import java.util.List;

public class EMGroup {
	private String mGroupName;
	private List<String> mMembers;

	public String getGroupName() {
		return mGroupName;
	}

	public List<String> getMembers() {
		return mMembers;
	}
}
