/*
 * Stand-in for the Easemob chat UI demo's ChatActivity (not served by any registry): a plain
 * screen built in code that shows the conversation with "userId" (chatType 1, the default) or
 * with the group "groupId" (chatType 2, its members' records in "userInfoList") and sends the
 * typed text through EMChatManager.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.domain.MyFriendsInfo;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends Activity implements View.OnClickListener {
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;

	private int chatType;
	private String toChatUsername;
	private String username;
	private ArrayList<MyFriendsInfo> userInfoList;
	private ListView listView;
	private EditText editText;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
		toChatUsername = getIntent().getStringExtra(chatType == CHATTYPE_SINGLE ? "userId" : "groupId");
		username = getIntent().getStringExtra("username");
		userInfoList = (ArrayList<MyFriendsInfo>) getIntent().getSerializableExtra("userInfoList");
		EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setTextSize(18);
		title.setPadding(16, 16, 16, 16);
		title.setText(chatType == CHATTYPE_SINGLE ? username : group == null ? toChatUsername : group.getGroupName());
		root.addView(title);
		listView = new ListView(this);
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(this);
		editText = new EditText(this);
		editText.setHint("请输入消息");
		bar.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(this);
		bar.addView(send);
		root.addView(bar);
		setContentView(root);
		showMessages();
	}

	@Override
	public void onClick(View v) {
		String text = editText.getText().toString().trim();
		if (text.length() == 0) {
			return;
		}
		EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
		if (chatType == CHATTYPE_GROUP) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		try {
			EMChatManager.getInstance().sendMessage(message);
			editText.setText("");
			showMessages();
		} catch (EaseMobException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	private void showMessages() {
		List<String> lines = new ArrayList<String>();
		for (EMMessage message : EMChatManager.getInstance().getConversation(toChatUsername).getAllMessages()) {
			lines.add(sender(message) + "：" + ((TextMessageBody) message.getBody()).getMessage());
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
	}

	private String sender(EMMessage message) {
		if (message.direct == EMMessage.Direct.SEND) {
			return "我";
		}
		if (chatType == CHATTYPE_SINGLE) {
			return username;
		}
		if (userInfoList != null) {
			for (MyFriendsInfo info : userInfoList) {
				if (message.getFrom().equals("fukang" + info.id)) {
					return info.nickname;
				}
			}
		}
		return message.getFrom();
	}
}
