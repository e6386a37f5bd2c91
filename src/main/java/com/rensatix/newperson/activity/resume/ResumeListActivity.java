/*
 * Fetches the résumés stored under the cc20.id saved in the "login" preferences and shows each by
 * name, creation time and update time. initData posts to RESUME_LIST, turns each object of the
 * reply's obj array into a Resume_bean appended to the shared list, and refreshes the adapter
 * bound in initView. A row tap packs that bean's fields into a Bundle for ResumeDetailActivity.
 * When the user returns to this screen, onRestart reloads only if NewResumeActivity.isok is "1"
 * and then lowers it to "0".
 */
package com.rensatix.newperson.activity.resume;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.Resume_bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Lists the logged-in user's resumes. Tapping a row opens ResumeDetailActivity with that resume's
 * fields, and the title opens a new-resume form.
 */
public class ResumeListActivity extends FinalActivity implements
		View.OnClickListener {
	/**
	 * The list is shared with the adapter, and initData only appends to it, so a reload must clear
	 * it first.
	 */
	private List<Resume_bean> list = new ArrayList<Resume_bean>();
	@ViewInject(id=R.id.listview)
	private ListView listView;
	@ViewInject(id=R.id.newtitle)
	private TextView newtitle;
	private  BaseAdapter myAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_list_layout);
		initView();
		initData();
	}
	
	void initView(){
		newtitle.setOnClickListener(this);
		CommonTitle commonTitle=new CommonTitle(this, "简历列表");
		commonTitle.initTitle();
		// The adapter holds this same list instance, so changes to list appear after
		// notifyDataSetChanged.
		myAdapter=new CommonAdapter<Resume_bean>(this, list,R.layout.resume_item_layout) {
			@Override
			public void convert(ViewHolder holder, Resume_bean item) {
				holder.setTextViewText(R.id.namejt, item.getName());
				holder.setTextViewText(R.id.createjt, item.getCreatetime());
				holder.setTextViewText(R.id.updatejt, item.getUpdatetime());
			}
		};
		listView.setAdapter(myAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Resume_bean resume_bean=(Resume_bean) parent.getAdapter().getItem(position);
				Bundle bundle=new Bundle();
				Log.i("hahahahaha", resume_bean.getId());
				// The keys are the server's field names, which ResumeDetailActivity passes on
				// unchanged to WantActivity and ResumeShowActivity. The bean's arear, kind, goods
				// and areaId values are not included.
				bundle.putString("id", resume_bean.getId());
				bundle.putString("acc20a", resume_bean.getName());
				bundle.putString("aae043", resume_bean.getCreatetime());
				bundle.putString("acc20f", resume_bean.getUpdatetime());
				bundle.putString("aca111", resume_bean.getJobId());
				bundle.putString("acb21a", resume_bean.getJobname());
				bundle.putString("aca112", resume_bean.getWantto());
				bundle.putString("acb214", resume_bean.getMoney());
				bundle.putString("awc00b", resume_bean.getMe());
				Utils.activitySkip(ResumeListActivity.this,ResumeDetailActivity.class,false,bundle);
			}
		});
	}
	void initData(){
		SharedPreferenceHelper sharedPreferenceHelper=new SharedPreferenceHelper(this, "login");
		// The id is read on each call, so a reload after a restart uses the id stored at that
		// moment.
		String cc20id=sharedPreferenceHelper.doSearchString("cc20.id");
		AjaxParams params=new AjaxParams();
		params.put("cc21.cc20.id", cc20id);
		Log.i("hehehehehe", cc20id);
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		String  urlpost=Resource.BASE_URL+Resource.RESUME_LIST;
		FinalHttp fh=new FinalHttp();
		fh.post(urlpost, params,new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String data) {
				Log.i("hehehehehe", data);
				// The reply's own success value decides, so a "false" inside a field value does
				// not count as failure.
				if(!"true".equals(JSON.parseObject(data, BaseJson_bean.class).getSuccess())){
					Utils.getToast(ResumeListActivity.this, "服务器繁忙，请稍后再试");
				}else{
				BaseJson_bean baseJson=	JSON.parseObject(data, BaseJson_bean.class);
				// obj is expected to be a JSON array of resume objects. A null obj throws.
				JSONArray jsonArray=JSONArray.parseArray(baseJson.getObj());
				// An empty obj array leaves the list empty but still shows the success toast.
				int size=jsonArray.size();
				for (int i = 0; i <size; i++) {
					Resume_bean resume_bean=new Resume_bean();
					JSONObject jsonObject=jsonArray.getJSONObject(i);
					// A key missing from an object leaves the matching bean field null rather than
					// failing.
					resume_bean.setId(jsonObject.getString("id"));
					resume_bean.setName(jsonObject.getString("acc20a"));
					resume_bean.setCreatetime(jsonObject.getString("aae043"));
					resume_bean.setUpdatetime(jsonObject.getString("acc20f"));
					resume_bean.setJobname(jsonObject.getString("acb21a"));
					resume_bean.setWantto(jsonObject.getString("aca112"));
					resume_bean.setArear(jsonObject.getString("bcb202"));
					resume_bean.setKind(jsonObject.getString("aab019"));
					resume_bean.setGoods(jsonObject.getString("acc214"));
					resume_bean.setMe(jsonObject.getString("awc00b"));
					resume_bean.setMoney(jsonObject.getString("acb214"));
					resume_bean.setJobId(jsonObject.getString("aca111"));
					resume_bean.setAreaId(jsonObject.getString("acb202"));
					list.add(resume_bean);
				}
				// The adapter is refreshed once after the whole batch rather than once per row.
				myAdapter.notifyDataSetChanged();
				Utils.getToast(ResumeListActivity.this, "获取列表成功");
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
			}
		});
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newtitle:
			Utils.activitySkip(this, NewResumeActivity.class, false, null);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// reload the list after a resume has been created or edited
		if(NewResumeActivity.isok!=null&&NewResumeActivity.isok.equals("1")){
			// The list is cleared first because initData appends; without this step every reload
			// would duplicate the rows.
			if(list.size()>0){
				list.clear();
			}
			initData();
			// The flag is lowered once the request has been started, not when it completes, so a
			// second restart before the reply arrives does not fetch again.
			NewResumeActivity.isok="0";
		}
	}
}
