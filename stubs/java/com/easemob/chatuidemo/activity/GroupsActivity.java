/*
 * Stand-in for the Easemob chat UI demo's GroupsActivity (not served by any registry): a plain
 * list, built in code, of the current user's groups, which stays empty, since nothing in the app
 * creates a group.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

public class GroupsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<EMGroup> groups = EMGroupManager.getInstance().getAllGroups();
		List<String> names = new ArrayList<String>();
		for (EMGroup group : groups) {
			names.add(group.getGroupName());
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setTextSize(18);
		title.setPadding(16, 16, 16, 16);
		title.setText(groups.isEmpty() ? "我的群组（暂无群组）" : "我的群组");
		root.addView(title);
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		root.addView(listView);
		setContentView(root);
	}
}
