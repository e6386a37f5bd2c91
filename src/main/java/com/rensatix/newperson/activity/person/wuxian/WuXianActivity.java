/*
 * Lists YBZH_Bean records fetched for the logged-in user and opens SocSecResultActivity for the
 * tapped one. onCreate sets the layout, then initView wires the adapter and the click handler to
 * the injected listview, then initData posts the query and fills list from the response.
 */
package com.rensatix.newperson.activity.person.wuxian;

import android.os.Bundle;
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
import com.rensatix.newperson.model.YBZH_Bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class WuXianActivity extends FinalActivity {
	@ViewInject(id = R.id.listview)
	private ListView listview;
	BaseAdapter adapter;
	/**
	 * Shared with the adapter; initData appends to it and then notifies the adapter.
	 */
	List<YBZH_Bean> list = new ArrayList<YBZH_Bean>();
	SharedPreferenceHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wx_activity);
		initView();
		initData();
	}

	void initView() {
		new CommonTitle(this, "五险查询").initTitle();
		adapter = new CommonAdapter<YBZH_Bean>(this, list, R.layout.wx_item_layout) {

			@Override
			public void convert(ViewHolder holder, YBZH_Bean item) {
				holder.setTextViewText(R.id.name, item.getAac003());
				holder.setTextViewText(R.id.grid, item.getAac001());
				holder.setTextViewText(R.id.companyid, item.getAab001());
				holder.setTextViewText(R.id.companyname, item.getAab004());

			}
		};
		listview.setAdapter(adapter);
		// 设置item监听器 跳转五险缴存信息详情界面
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Reads the item back from the adapter, so it is the same YBZH_Bean that the row
				// shows.
				YBZH_Bean bean = (YBZH_Bean) parent.getAdapter().getItem(position);
				Bundle params = new Bundle();
				// aac001 goes under the key grbh, the same key SwingCardFragment reads from its
				// arguments.
				params.putString("grbh", bean.getAac001());
				Utils.activitySkip(WuXianActivity.this,
						SocSecResultActivity.class, false, params);
			}
		});
	}

	void initData() {
		// The preferences named login supply the aac002 and aac003 values sent with the query.
		helper = new SharedPreferenceHelper(this, "login");
		FinalHttp fh = new FinalHttp();
		String url = Resource.BASE_URL + Resource.WUXIAN_ACCOUNT_INFO;
		AjaxParams ap = new AjaxParams();
		ap.put("name", Resource.INTERFACE_LOGINNAME);
		ap.put("pwd", Resource.INTERFACE_LOGINPWD);
		ap.put("aac002", helper.doSearchString("cc20.aac002"));
		ap.put("aac003", helper.doSearchString("cc20.aac003"));
		fh.post(url, ap, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				// Success is judged by the raw text containing true anywhere, before any parsing;
				// otherwise the response is ignored and the list stays as it was.
				if (t.contains("true")) {
					BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
					// Results are appended, never cleared, so calling initData again would repeat
					// the rows.
					list.addAll(JSONArray.parseArray(bean.getObj(), YBZH_Bean.class));
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A failed request only shows a toast; the list keeps its rows.
				Utils.getToast(WuXianActivity.this, "网络延迟");
			}

		});
	}

}
