/*
 * Shows the conversation with the user named by the "userId" extra and sends typed text to that
 * user. show reloads every message of that conversation from the chat client into list and
 * refreshes the adapter. It runs once at start and again after each send, so the screen mirrors
 * the client's stored conversation instead of keeping its own copy.
 */
package com.rensatix.newperson.activity.news;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.CommonTitle;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 聊天：与 userId 的会话，输入文字发送
 */
public class ChatActivity extends FinalActivity implements View.OnClickListener {
	@ViewInject(id = R.id.listview)
	ListView listView;
	@ViewInject(id = R.id.message)
	EditText message;
	@ViewInject(id = R.id.send)
	TextView send;
	String userId;
	List<EMMessage> list = new ArrayList<EMMessage>();
	CommonAdapter<EMMessage> adapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_layout);
		userId = getIntent().getStringExtra("userId");
		new CommonTitle(this, userId).initTitle();
		// Each row reads "sender：text". The body is cast to a text body, so rows assume text
		// messages.
		adapter = new CommonAdapter<EMMessage>(this, list, R.layout.list_item_layout) {
			@Override
			public void convert(ViewHolder holder, EMMessage item) {
				holder.setTextViewText(R.id.name, item.getFrom() + "：" + ((EMTextMessageBody) item.getBody()).getMessage());
			}
		};
		listView.setAdapter(adapter);
		send.setOnClickListener(this);
		show();
	}

	void show() {
		EMConversation conversation = EMClient.getInstance().chatManager()
				.getConversation(userId, EMConversation.EMConversationType.Chat, true);
		// Clearing before addAll keeps repeated show() calls from duplicating messages.
		list.clear();
		list.addAll(conversation.getAllMessages());
		adapter.notifyDataSetChanged();
	}

	public void onClick(View v) {
		String text = message.getText().toString().trim();
		// Input that is blank after trimming, such as "   ", sends nothing and leaves the box
		// unchanged.
		if (text.length() > 0) {
			EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, userId));
			message.setText("");
			show();
		}
	}
}
