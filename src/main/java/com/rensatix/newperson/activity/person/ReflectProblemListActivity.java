/*
 * Lists the user's submitted feedback questions page by page from the server and lets the user
 * open one or add a new one. initData posts the page number and the user's identity, then appends
 * the parsed Problem_bean rows to problemList, which the CommonAdapter built in initAdapter
 * displays. The first load, pull-to-refresh and a successful return from AddProblemActivity all
 * start again at page 1 with an empty list, while load-more in onLoad raises page. Tapping a row
 * passes its fields to ProblemDetailActivity.
 */
package com.rensatix.newperson.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.rensatix.newperson.common.RefreshLayout;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.Problem_bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class ReflectProblemListActivity extends FinalActivity implements
		SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
	@ViewInject(id = R.id.refresh_layout)
	private RefreshLayout refresh_layout;
	@ViewInject(id = R.id.listview)
	private ListView listview;
	/**
	 * Current page number, sent with each request.
	 */
	private int page = 1;
	@ViewInject(id = R.id.xinzeng)
	private TextView xinzeng;
	private BaseAdapter problemListAdapter = null;
	/**
	 * This list is the adapter's data, so every change to it is followed by notifyDataSetChanged
	 * to keep the ListView in step.
	 */
	private List<Problem_bean> problemList = new ArrayList<Problem_bean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reflect_problem_list);
		// initAdapter runs before initData because the response callbacks call
		// notifyDataSetChanged on problemListAdapter, which stays null until initAdapter sets it.
		initAdapter();
		
		initData(page);
		
		xinzeng.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ReflectProblemListActivity.this,AddProblemActivity.class);
				// Request code 0 is the code onActivityResult checks before it reloads the list
				// after a question is added.
				startActivityForResult(intent, 0);
			}
		});
		
		refresh_layout.setColorSchemeResources(R.color.bule);
		refresh_layout.setOnRefreshListener(this);
		refresh_layout.setOnLoadListener(this);

	}
	
	
	/**
	 * Appends the server's list to problemList rather than replacing it, so callers clear problemList
	 * first when they want a fresh list.
	 */
	void initData(int pageNum) {
		String url = Resource.BASE_URL + "quesFeedAction_findQueFeeds.do";

		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		// The questions are filtered by the identity stored under cc20.aac002 in the "login"
		// preferences.
		params.put("questionFeed.identity",new SharedPreferenceHelper(ReflectProblemListActivity.this,"login").doSearchString("cc20.aac002"));
		params.put("page", String.valueOf(pageNum));
		
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// A body containing "success" is parsed only when it carries a list in obj; any
				// other body, such as a failure reply, shows the server error toast.
				BaseJson_bean bean = t.contains("success") ? JSON.parseObject(t, BaseJson_bean.class) : null;
				if (bean != null && bean.getObj() != null) {
					// obj holds the list as JSON text. It is parsed, turned back into a string and
					// bound to Problem_bean, so an empty array adds no rows but still refreshes
					// the adapter.
					JSONArray array = JSONArray.parseArray(JSON.parse(bean.getObj()).toString());
					List<Problem_bean> problems = JSON.parseArray(array.toString(), Problem_bean.class);
					problemList.addAll(problems);
					problemListAdapter.notifyDataSetChanged();
					refresh_layout.setRefreshing(false);
					// Only onLoad raises page above 1, so the load-more indicator is reset only
					// for replies to a load-more request.
					if (page != 1) {
						refresh_layout.setLoading(false);
					}
				} else {
					refresh_layout.setRefreshing(false);
					if (page != 1) {
						refresh_layout.setLoading(false);
					}
					problemListAdapter.notifyDataSetChanged();
					Utils.getToast(ReflectProblemListActivity.this, "服务器异常");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// On failure both indicators are cleared whatever the page, and the toast shows
				// the failure message from the HTTP library.
				refresh_layout.setRefreshing(false);
				refresh_layout.setLoading(false);
				problemListAdapter.notifyDataSetChanged();
				Utils.getToast(ReflectProblemListActivity.this, strMsg);
			}

		});
	}
	
	/**
	 * 给listview设置adapter
	 */
	void initAdapter() {
		problemListAdapter = new CommonAdapter<Problem_bean>(this,
				problemList, R.layout.problem_list_item) {
			@Override
			public void convert(ViewHolder holder, Problem_bean item) {
				// Each row shows the description, creation time and status after fixed labels; the
				// reply content is only passed on to the detail screen.
				holder.setTextViewText(R.id.tv_problem, "问题描述： "
						+ item.getDescribe());
				holder.setTextViewText(R.id.tv_time, "提问时间： "
						+ item.getCreatedOn());
				holder.setTextViewText(R.id.tv_status, "回复状态： "
						+ item.getStatus());

			}
		};
		listview.setAdapter(problemListAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object obj = parent.getAdapter().getItem(position);
				if (obj != null) {// 切换到详情页面
					Bundle bundle = new Bundle();
					Problem_bean problem_bean = (Problem_bean) obj;
					bundle.putString("tv_problem", problem_bean.getDescribe());
					bundle.putString("tv_time", problem_bean.getCreatedOn());
					bundle.putString("tv_status", problem_bean.getStatus());
					bundle.putString("tv_reply_con", problem_bean.getReplyCon());
					Utils.activitySkip(ReflectProblemListActivity.this, ProblemDetailActivity.class,
							false, bundle);
				} else {
					Utils.getToast(ReflectProblemListActivity.this, "没有数据了");
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		// The list is cleared first because initData appends rather than replaces, and notifying
		// the adapter empties the view while the request is pending.
		problemList.clear();
		problemListAdapter.notifyDataSetChanged();
		page = 1;
		initData(page);
	}

	@Override
	public void onLoad() {
		// Fewer than 10 rows is taken as the last page and load-more is switched off; the load
		// listener is attached in onCreate.
		if (problemList.size() < 10) {
			refresh_layout.setOnLoadListener(null);
			refresh_layout.setLoading(false);
		} else {
			// For example, if page 1 returned 10 rows, size is 10, so page becomes 2 and the next
			// rows are appended. The count checked is the size of the whole list, not of the last
			// page.
			refresh_layout.setOnLoadListener(this);
			page++;
			initData(page);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				// This is the same reset as onRefresh, so a question just added appears in a fresh
				// first page.
				problemList.clear();
				problemListAdapter.notifyDataSetChanged();
				page = 1;
				initData(page);
				break;

			default:
				break;
			}
		}
	}
}
