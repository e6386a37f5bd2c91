/*
 * Shows a paged list of job postings fetched from the server in a pull-to-refresh list, and opens
 * a detail screen for a tapped row. The field page tracks the last page asked for. A pull resets
 * it to 1, and the list is cleared when that page arrives; a load at the bottom advances it and
 * appends. initData posts the request, and its callback fills the shared list and notifies the
 * adapter built by initAdapter, so both must exist before a reply is handled.
 */
package com.rensatix.newperson.activity.jiazheng;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.RefreshLayout;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.JZ_Bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class zrFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener{
	View view;
	RefreshLayout refresh_layout;
	ListView listView;
	BaseAdapter adapter;
	List<JZ_Bean> list=new ArrayList<JZ_Bean>();
	/**
	 * Last page requested. It moves back one when a later page fails, so the next load asks for
	 * the same page again.
	 */
	int page=1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.list_layout, container,false);
		initView();
		// The request is only sent here. onSuccess calls adapter, so initAdapter must have run by
		// the time the reply is handled.
		initData(page);
		initAdapter();
		return view;
	}
	/**
	 * 初始化视图
	 */
	void initView(){
		refresh_layout=(RefreshLayout)view.findViewById(R.id.refresh_layout);
		listView=(ListView)view.findViewById(R.id.listview);
		refresh_layout.setColorSchemeResources(R.color.bule);
		refresh_layout.setOnRefreshListener(this);
		refresh_layout.setOnLoadListener(this);
	}
	/**
	 * The parameter page shadows the field. The callback compares against the page this request
	 * was for, and writes the field through zrFragment.this.
	 */
	void initData(final int page){
		FinalHttp finalHttp=new FinalHttp();
		AjaxParams params=new AjaxParams();
		String url=Resource.BASE_URL+Resource.JIAZ_ALL_POSITION_LIST_URL;
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		params.put("page", String.valueOf(page));
		finalHttp.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				refresh_layout.setRefreshing(false);
				refresh_layout.setLoading(false);
				// Any reply whose text contains "true" counts as success. The obj string is then
				// parsed as an array of JZ_Bean and appended to the list.
				if(t.contains("true")){
					if(page==1){
						list.clear();
					}
					BaseJson_bean bean=JSON.parseObject(t, BaseJson_bean.class);
					list.addAll(JSONArray.parseArray(bean.getObj(), JZ_Bean.class));
					adapter.notifyDataSetChanged();
				}else if(page>1){
					// Rolls back the counter: if loading page 3 returns no success, page becomes
					// 2, and the next onLoad asks for 3 again.
					zrFragment.this.page=page-1;
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				refresh_layout.setRefreshing(false);
				refresh_layout.setLoading(false);
				if(page>1){
					zrFragment.this.page=page-1;
				}
			}
			
		});
	}
	void initAdapter(){
		adapter=new CommonAdapter<JZ_Bean>(getActivity(), list, R.layout.jz_item_layout) {
			@Override
			public void convert(ViewHolder holder, JZ_Bean item) {
				holder.setTextViewText(R.id.name, item.getAae004());
				holder.setTextViewText(R.id.phone, "联系电话："+item.getAae005());
				// Keeps the first ten characters of each date text, which must be at least that
				// long or substring throws.
				holder.setTextViewText(R.id.startTime, "发布时间："+item.getAae030().substring(0,10));
				holder.setTextViewText(R.id.overTime, "截止日期："+item.getAae031().substring(0,10));
				// A null pay value shows as "面谈/¥".
				holder.setTextViewText(R.id.money, (item.getAcb21i()==null?"面谈":item.getAcb21i())+"/"+"¥");
				holder.setTextViewText(R.id.job, "工作内容:"+item.getAcc252());
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				JZ_Bean bean=(JZ_Bean)parent.getAdapter().getItem(position);
				Bundle bundle=new Bundle();
				// JZ_Bean must be Serializable to go in the Bundle; ZrDetailActivity receives it
				// under the key "obj".
				bundle.putSerializable("obj", bean);
				Utils.activitySkip(getActivity(), ZrDetailActivity.class, false, bundle);
			}
		});
	}
	@Override
	public void onRefresh() {
		page=1;
		initData(page);
	}
	@Override
	public void onLoad() {
		page++;
		initData(page);
	}
}
