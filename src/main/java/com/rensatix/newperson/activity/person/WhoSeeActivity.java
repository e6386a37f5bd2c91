/*
 * Shows the list of records the server returns for the logged-in account, and opens
 * WhoDetailActivity for a tapped row. onCreate builds the title, the adapter and the click
 * listener before initData posts the request, so the adapter exists by the time the handler
 * refreshes it. The network callback passes the response's obj JSON text to the handler as message
 * 1. The handler parses that text into the shared list, which the adapter reads directly, and then
 * redraws the list.
 */
package com.rensatix.newperson.activity.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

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
import com.rensatix.newperson.model.WhoSeeBean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 谁看过我
 * 
 */
public class WhoSeeActivity extends FinalActivity {

	@ViewInject(id = R.id.listview)
	private ListView listView;
	private BaseAdapter adapter;
	/**
	 * The adapter and the handler share this list. The handler only appends to it and never clears
	 * it, so every delivered response adds rows.
	 */
	List<WhoSeeBean> list = new ArrayList<WhoSeeBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.who_see_layout);
		// initView must run before initData, because the handler calls notifyDataSetChanged on the
		// adapter that initView creates.
		initView();
		initData();

	}

	void initView() {
		CommonTitle title = new CommonTitle(this, "谁看过我");
		title.initTitle();
		adapter = new CommonAdapter<WhoSeeBean>(this, list,
				R.layout.person_item_layout) {

			@Override
			public void convert(ViewHolder holder, WhoSeeBean t) {
				// The name row and the company row both show getAab004.
				holder.setTextViewText(R.id.name, t.getAab004());
				holder.setTextViewText(R.id.adress, "公司名称：" + t.getAab004());
				String time = "";
				if (t.getView_date() != null) {
					// Keeps only the first ten characters of the view date. A null date leaves the
					// label followed by an empty string.
					time = t.getView_date().substring(0, 10);
				}

				holder.setTextViewText(R.id.time, "浏览时间：" + time);

			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object obj = parent.getAdapter().getItem(position);
				Bundle b = new Bundle();
				// The tapped row's id is passed two ways: in the bundle under "qyid", and in the
				// "login" preferences under "cb20.id".
				b.putString("qyid", ((WhoSeeBean) obj).getAcb200());
				SharedPreferenceHelper sph = new SharedPreferenceHelper(
						WhoSeeActivity.this, "login");
				sph.doStoreString("cb20.id", ((WhoSeeBean) obj).getAcb200());
				Utils.activitySkip(WhoSeeActivity.this, WhoDetailActivity.class,
						false, b);

			}
		});

	}

	void initData() {
		SharedPreferenceHelper sph = new SharedPreferenceHelper(
				WhoSeeActivity.this, "login");

		String url = Resource.BASE_URL + Resource.WHO_SEE;
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		// The account id is read from the "login" preferences under "cc20.id", where other code
		// must already have stored it.
		params.put("cc20.id", sph.doSearchString("cc20.id"));

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// Two checks must pass before any rows are shown: the raw text must contain
				// "success", and the parsed success field must equal "true".
				if (t.contains("success")) {
					BaseJson_bean bean = JSON.parseObject(t,
							BaseJson_bean.class);

					if (bean.getSuccess().equals("true")) {
						// An obj of two characters or fewer, such as "[]", is treated as no rows.
						// In that case no message is sent and the list stays as it is.
						if (bean.getObj().length() > 2) {
							Message message = handler.obtainMessage(1, bean.getObj());
							handler.sendMessage(message);

						}

					} else {
						Utils.getToast(WhoSeeActivity.this, "服务出错");
					}

				} else {
					Utils.getToast(WhoSeeActivity.this, "服务出错");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Utils.getToast(WhoSeeActivity.this, "网络延迟");
			}
		});

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				String str = (String) msg.obj;
				list.addAll(JSONArray.parseArray(str, WhoSeeBean.class));

				break;
			default:
				break;
			}
			// The refresh runs for any message code, not only code 1.
			adapter.notifyDataSetChanged();

		}

	};
}
