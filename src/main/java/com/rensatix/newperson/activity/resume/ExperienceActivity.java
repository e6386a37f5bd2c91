/*
 * Loads the logged-in person's work-experience records from the server and shows them in a list.
 * initData posts the id stored under cc20.id in the login preferences. A successful reply is
 * passed as message 1 to the handler, which appends the parsed beans to the list behind the
 * adapter and refreshes it. Tapping a row opens ExperienceDetailActivity with that row's fields,
 * and tapping newtitle opens NewExperienceActivity. onRestart reloads the list when either
 * screen's static isok flag reads "1".
 */
package com.rensatix.newperson.activity.resume;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.Experience_bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 工作经历列表界面
 */
public class ExperienceActivity extends FinalActivity implements View.OnClickListener {
	@ViewInject(id = R.id.list)
	private ListView listView;
	@ViewInject(id = R.id.newtitle)
	private TextView newtitle;
	private BaseAdapter myAdapter;
	private String personalID;

	List<Experience_bean> list = new ArrayList<Experience_bean>();
	String urlpost = Resource.BASE_URL + Resource.RESUME_JINGLI_INFO;
	/**
	 * This Handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs there and can touch the adapter. It refreshes the adapter for every
	 * message, not only for what 1.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Parsed rows are appended rather than swapped in, so a reload must clear the list
				// first, as onRestart does.
				list.addAll(JSONArray.parseArray((String) msg.obj,
						Experience_bean.class));
				break;
			}
			myAdapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.general_layout);
		// initView must run before initData because it creates myAdapter, which handleMessage
		// dereferences when the reply arrives.
		initView();
		initData();
	}

	void initView() {
		newtitle.setText("+点击添加工作经历");
		newtitle.setOnClickListener(this);
		CommonTitle commonTitle = new CommonTitle(this, "工作经历");
		commonTitle.initTitle();
		myAdapter = new CommonAdapter<Experience_bean>(this, list,
				R.layout.general_item_layout) {

			@Override
			public void convert(ViewHolder holder, Experience_bean item) {

				holder.setTextViewText(R.id.name, item.getAab004());
				// Removing the time text turns a value shaped yyyy-MM-dd 00:00:00 into yyyy-MM-dd
				// with a trailing space. A null start shows blank, while a null end shows 至今.
				holder.setTextViewText(R.id.fushu, item.getAae030() != null ? item.getAae030().replace("00:00:00", "") : "");
				holder.setTextViewText(R.id.fushu1, item.getAae031() != null ? item.getAae031().replace("00:00:00", "") : "至今");

			}
		};
		listView.setAdapter(myAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Experience_bean bean = (Experience_bean) parent.getAdapter().getItem(position);
				Bundle bundle = new Bundle();
				bundle.putString("id", bean.getId());
				// The raw date strings are passed on; the detail screen strips the time part
				// itself.
				bundle.putString("aae030", bean.getAae030());
				bundle.putString("aae031", bean.getAae031());
				bundle.putString("aab004", bean.getAab004());
				Utils.activitySkip(ExperienceActivity.this, ExperienceDetailActivity.class, false, bundle);
			}
		});

	}

	void initData() {
		personalID = new SharedPreferenceHelper(ExperienceActivity.this,
				"login").doSearchString("cc20.id");
		AjaxParams params = new AjaxParams();
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		params.put("cc0b.acc200", personalID);
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(urlpost, params, new AjaxCallBack<String>() {
			public void onSuccess(String t) {
				// A reply without the text success counts as a service error without being parsed.
				// Only a parsed success field equal to the string true reaches the handler.
				if(t.contains("success")){
					BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
					if(bean.getSuccess().equals("true")){
						// obj carries the JSON array text handed to handleMessage.
						Message m = handler.obtainMessage(1, bean.getObj());
						handler.sendMessage(m);
					}else{
						Utils.getToast(ExperienceActivity.this, "服务出错");
					}
				}else{
					Utils.getToast(ExperienceActivity.this, "服务出错");
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo,
					String strMsg) {
				Utils.getToast(ExperienceActivity.this, "网络延迟");
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// ExperienceDetailActivity sets its flag to "1" after a successful save or delete and
		// resets it to "0" when it next opens. Emptying the list and notifying before reloading
		// clears the old rows at once, so the appended reply does not duplicate them.
		if(NewExperienceActivity.isok.equals("1")||ExperienceDetailActivity.isok.equals("1")){
			list.clear();
			myAdapter.notifyDataSetChanged();
			initData();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newtitle:
			Utils.activitySkip(ExperienceActivity.this,
					NewExperienceActivity.class, false, null);
			break;
		}
	}

}
