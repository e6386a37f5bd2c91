/*
 * Lists every conversation the chat client holds, showing each conversation id and the text of its
 * last message. A tapped row opens ChatActivity with that id as "userId". The list is rebuilt in
 * onResume rather than onCreate, so returning from a chat shows the latest last message.
 */
package com.rensatix.newperson.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
 * 消息：当前用户的会话列表，点击进入聊天
 */
public class NewsActivity extends FinalActivity {
	@ViewInject(id = R.id.listview)
	ListView listView;
	List<EMConversation> list = new ArrayList<EMConversation>();
	CommonAdapter<EMConversation> adapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_layout);
		new CommonTitle(this, "消息").initTitle();
		adapter = new CommonAdapter<EMConversation>(this, list, R.layout.person_item_layout) {
			@Override
			public void convert(ViewHolder holder, EMConversation item) {
				holder.setTextViewText(R.id.name, item.conversationId());
				EMMessage last = item.getLastMessage();
				// A conversation with no last message shows a blank second line. Otherwise the
				// body is cast to a text body.
				holder.setTextViewText(R.id.adress, last == null ? "" : ((EMTextMessageBody) last.getBody()).getMessage());
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes list directly, which works because no header is added to this
				// list.
				startActivity(new Intent(NewsActivity.this, ChatActivity.class)
						.putExtra("userId", list.get(position).conversationId()));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing first makes each resume replace the rows rather than append a second copy.
		list.clear();
		list.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
		adapter.notifyDataSetChanged();
	}
}
