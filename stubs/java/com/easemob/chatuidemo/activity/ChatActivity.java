/*
 * Stand-in for the Easemob chat UI demo's ChatActivity (not served by any registry): a plain
 * screen built in code that shows the conversation with "userId" and sends the typed text through
 * EMChatManager. Group chats (chatType 2) are never opened, since nothing in the app creates a
 * group.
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
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

/**
 * Every message is cast to TextMessageBody, since createTxtSendMessage is the only message factory
 * this code uses. The demo's ChatActivity also shows image, voice, location and file messages.
 */
public class ChatActivity extends Activity implements View.OnClickListener {
	private String toChatUsername;
	private String username;
	private ListView listView;
	private EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toChatUsername = getIntent().getStringExtra("userId");
		username = getIntent().getStringExtra("username");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setTextSize(18);
		title.setPadding(16, 16, 16, 16);
		title.setText(username);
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
		try {
			EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
			editText.setText("");
			showMessages();
		} catch (EaseMobException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	private void showMessages() {
		List<String> lines = new ArrayList<String>();
		for (EMMessage message : EMChatManager.getInstance().getConversation(toChatUsername).getAllMessages()) {
			lines.add((message.direct == EMMessage.Direct.SEND ? "我" : username) + "："
					+ ((TextMessageBody) message.getBody()).getMessage());
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
	}
}
