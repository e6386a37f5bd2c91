/*
 * Lists the jobs of one company and opens a job's detail screen when a row is tapped. onCreateView
 * calls initData, which starts a POST for the company's jobs, and then initAdapter, which binds
 * jobList to the ListView. The reply appends rows to that same jobList and refreshes the adapter,
 * so the list fills in when the server answers. The company id is the qyid extra of the host
 * activity's intent, and a tap records ids in the login preferences before the job id is passed
 * on.
 */
package com.rensatix.newperson.activity.near;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.Job_Bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class JobListFragment extends Fragment {
	
	private View view;
	private String id;
	private ListView listview;
	private BaseAdapter jobListAdapter=null;
	private List<Job_Bean> jobList=new ArrayList<Job_Bean>();
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		view=inflater.inflate(R.layout.near_job_list_layout, container, false);
		// initData runs before initAdapter, so the request is already on its way while
		// jobListAdapter is still null; the reply handler uses the adapter and relies on
		// initAdapter having run first.
		initData();
		initAdapter();
		return view;
	}
	void initData(){
		listview=(ListView) view.findViewById(R.id.listview);
		id=getActivity().getIntent().getExtras().getString("qyid");
    	String url=Resource.BASE_URL+Resource.GETJOB_BYID;
    	FinalHttp fh=new FinalHttp();
    	AjaxParams params=new AjaxParams();
    	params.put("cb20.id", id);
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		fh.post(url, params, new AjaxCallBack<String>(){
			@Override
			public void onSuccess(String t){
				// A reply without the word success is ignored, and so is one whose success field
				// is not the string true; in either case the list stays empty.
				if(t.contains("success")){
				BaseJson_bean bean=JSON.parseObject(t,BaseJson_bean.class);
				if(bean.getSuccess().equals("true")){
					// The obj string is parsed, turned back into text and read as an array of
					// Job_Bean, and those rows are appended to jobList.
					JSONArray array=JSONArray.parseArray(JSON.parse(bean.getObj()).toString());
					List<Job_Bean> jobDetail_beans=JSON.parseArray(array.toString(),Job_Bean.class);
					jobList.addAll(jobDetail_beans);
					jobListAdapter.notifyDataSetChanged();
				}
				}
			}
			   
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg){
			}
			});
	}
	void initAdapter(){
		jobListAdapter=new CommonAdapter<Job_Bean>(getActivity(),jobList,R.layout.general_item_layout) {
			@Override
			public void convert(ViewHolder holder, Job_Bean item) {
				holder.setTextViewText(R.id.name, item.getAcb21a());
				holder.setTextViewText(R.id.fushu, item.getGzdd());
			}
		};
		 listview.setAdapter(jobListAdapter);
		 listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Object obj = parent.getAdapter().getItem(position);
					if (obj != null) {
						Job_Bean bean = (Job_Bean) obj;
						Bundle bundle=getActivity().getIntent().getExtras();		
						SharedPreferenceHelper login=new SharedPreferenceHelper(getActivity(), "login");
					// cb20.id is written twice, and the value kept is the last one, the qyid extra
					// of the host activity; cb21.id holds the tapped job's acb210.
					login.doStoreString("cb20.id", bean.getAcb200());
					login.doStoreString("cb21.id", bean.getAcb210());
					login.doStoreString("cb20.id", bundle.getString("qyid"));
					Bundle jobDetail_bundle=new Bundle();
					// The same acb210 value goes to the detail screen as zwid.
					jobDetail_bundle.putString("zwid", bean.getAcb210());
						Utils.activitySkip(getActivity(), NearJobDetailActivity.class,false,jobDetail_bundle);						
					}
				}
			});
	}
	
}
