/*
 * Base for paged list fragments that fetch JSON from a server and show it in a pull-to-refresh
 * list. onCreateView runs initView, which asks the subclass for its handler, adapter, URL and
 * request parameters and then fetches page 1. Each successful response reaches the subclass
 * handler as a Message whose what field is the page that was requested, so the handler can tell a
 * refresh (1) from a load (any other value). The page field is only read here, and advancing it is
 * left to the subclass handler.
 */
package com.rensatix.newperson.activity.person.wuxian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.R;
import com.rensatix.newperson.customview.RefreshListView;
import com.rensatix.newperson.model.BaseJson_bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public abstract class BaseSocFragment extends Fragment implements
		RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {
	/**
	 * 加载的页码
	 */
	protected int page;
	/**
	 * 存放请求到的json
	 */
	protected List<BaseJson_bean> jsonList = new ArrayList<BaseJson_bean>();
	/**
	 * 请求返回的json字符串
	 */
	protected String callBackJson = null;
	/**
	 * Built once by initParams and shared by every request; getJsonList overwrites its page entry
	 * before each post.
	 */
	protected AjaxParams params;
	protected RefreshListView socListView;
	protected BaseAdapter adapter;
	protected Handler socHandler;
	protected Message socMessage;
	protected String grbh;
	protected String baseUrl;

	protected View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.soc_fragment_layout, container, false);
		initView();
		return view;
	}

	protected void initView() {
		// The handler and adapter are created before the first request so a response always finds
		// them. The no-argument Handler binds to the looper of the thread running onCreateView, so
		// handleMessage runs on that thread.
		socHandler = initHandler();
		socListView = (RefreshListView) view.findViewById(R.id.soc_fragment_lv);
		adapter = initAdapter();
		socListView.setAdapter(adapter);
		socListView.setOnRefreshListener(this);
		socListView.setOnLoadListener(this);
		setPage(1);
		// getArguments() is null when no Bundle was set, so the fragment must receive arguments
		// holding "grbh". It is read before initParams, which may put it into the request.
		grbh = getArguments().getString("grbh");
		baseUrl = initBaseUrl();
		params = initParams();
		getJsonList(getPage());
	}

	/**
	 * 获取json
	 */
	protected void getJsonList(final int pageNum) {
		params.put("page", String.valueOf(pageNum));
		FinalHttp jsonFH = new FinalHttp();
		jsonFH.post(baseUrl, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				endLoadOnFailure();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				callBackJson = t.toString();
				BaseJson_bean bean = JSON.parseObject(callBackJson,
						BaseJson_bean.class);
				// A payload of two characters or fewer, such as an empty JSON array "[]", counts
				// as no data: the list gets a result size of 0 and no message is sent.
				if (bean.getObj().length() > 2) {
					// what carries the requested page number, e.g. 1 from onRefresh or getPage()+1
					// from onLoad.
					socMessage = Message.obtain(socHandler, pageNum);
					socMessage.obj = bean.getObj();
					socHandler.sendMessage(socMessage);
				} else {
					socListView.setResultSize(0);
				}
			}
		});
	}

	/**
	 * A failed request ends the list's refresh or load and says so.
	 */
	protected void endLoadOnFailure() {
		socListView.onRefreshComplete();
		socListView.onLoadComplete();
		Toast.makeText(view.getContext(), "网络延迟", Toast.LENGTH_LONG).show();
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoad() {
		// 加载时调用getJsonList()并将page标记保存到getJsonList()
		getJsonList(getPage() + 1); // 页数+1
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		getJsonList(1); // 页数=1
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	protected abstract Handler initHandler();

	protected abstract String initBaseUrl();

	protected abstract AjaxParams initParams();

	protected abstract BaseAdapter initAdapter();
}
