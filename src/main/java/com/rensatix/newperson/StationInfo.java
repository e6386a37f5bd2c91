/*
 * Shows one job posting and lets the signed-in user favorite it, apply with a resume or open a
 * chat with the company. onCreate runs initView, which reads the job, company and acb350 ids from
 * the launch extras. It then runs initData, which posts two independent requests whose JSON
 * replies fill the job views and the company views. The favorite, apply and chat buttons each gate
 * on the "login" preferences first: a stored "cc20.id" and a non-empty "cc20.aac002". The bl_sc
 * flag and the list of resumes are shared between the network callbacks, the click handler and the
 * resume popup.
 */
package com.rensatix.newperson;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.rensatix.newperson.activity.login.LoginActivty;
import com.rensatix.newperson.activity.login.RsLoActivity;
import com.rensatix.newperson.activity.news.ChatActivity;
import com.rensatix.newperson.activity.resume.BaseDataActivity;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.DictionaryDBUtil;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.CompanyBean;
import com.rensatix.newperson.model.JobDetail_bean;
import com.rensatix.newperson.model.Resume_bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class StationInfo extends FinalActivity implements OnClickListener {
	private TextView job_name,job_person,job_education,job_experience,job_fuli,adress,apply,miaoshu;
	private String Url =Resource.BASE_URL+Resource.ENTERPRISE_INFO,qyid,acb350;
	private TextView gsmc,gsjs,gsxz,gsgm,gsdz;
	private BaseAdapter myAdapter;
	SharedPreferenceHelper helper;
	private TextView time,pay;
	/**
	 * Job id from the "acb210" extra; it is sent as the job key in the detail, favorite and apply
	 * requests.
	 */
	private String zwid;
	private ImageView iv_sc;
	private LinearLayout sc;
	private TextView tv_sc;
	//收藏标志
	private boolean bl_sc=false;
	//定义一个PopupWindow对象
	protected PopupWindow popupWindow;
	//另行加载的布局；PopupWindow显示在本界面的窗口上
	private View contentView1;
	/**
	 * Resumes loaded by the apply click and bound to the popup's adapter; the same instance is
	 * refilled on each apply, so it must not be replaced.
	 */
	private List<Resume_bean> list = new ArrayList<Resume_bean>();
	/**
	 * Replaced by the intent extras in initView; the activity expects to be started with extras,
	 * since getString is called on the result without a null check.
	 */
	private Bundle bundle=new Bundle();
	TextView gtyx;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.station_info_layout2);
		// initView must run first because it sets zwid from the extras, and initData sends zwid in
		// the job request.
		initView();
		initData();
	}
	void initView(){
		
		gsmc=(TextView)findViewById(R.id.gsmc);
		gsjs=(TextView)findViewById(R.id.gsjs);
		gsxz=(TextView)findViewById(R.id.gsxz);
		gsgm=(TextView)findViewById(R.id.gsgm);
		gsdz=(TextView)findViewById(R.id.gsdz);
		ImageView back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		gtyx=(TextView)findViewById(R.id.gtyx);
		gtyx.setOnClickListener(this);
		// Preferences named "login" hold the user's "cc20.id" and "cc20.aac002", which every gated
		// action reads.
		helper=new SharedPreferenceHelper(this, "login");
		bundle=this.getIntent().getExtras();
		job_name=(TextView)findViewById(R.id.job_name);
		job_person=(TextView)findViewById(R.id.job_person);
		job_education=(TextView)findViewById(R.id.job_education);
		job_experience=(TextView)findViewById(R.id.job_experience);
		job_fuli=(TextView)findViewById(R.id.job_fuli);
		miaoshu=(TextView)findViewById(R.id.miaoshu);
		time=(TextView)findViewById(R.id.time);
		if (bundle.getString("data")!=null){
			time.setText("11111111111");
		}
		// Each id is copied only when its extra is present; otherwise the field stays null and is
		// sent as such.
		if (bundle.getString("acb350")!=null){
			acb350=bundle.getString("acb350");
		}
		if (bundle.getString("acb210")!=null){
			zwid=bundle.getString("acb210");
		}
		if (bundle.getString("acb200")!=null){
			qyid=bundle.getString("acb200");
		}
		adress=(TextView)findViewById(R.id.adress);
		apply=(TextView)findViewById(R.id.apply);
		apply.setOnClickListener(this);
		tv_sc=(TextView)findViewById(R.id.tv_sc);
		
		iv_sc=(ImageView)findViewById(R.id.iv_sc);
		sc=(LinearLayout)findViewById(R.id.sc);
		sc.setOnClickListener(this);
		pay=(TextView)findViewById(R.id.pay);
		apply=(TextView)findViewById(R.id.apply);
		apply.setOnClickListener(this);
		sc=(LinearLayout)findViewById(R.id.sc);
		sc.setOnClickListener(this);
		gtyx=(TextView)findViewById(R.id.gtyx);
		gtyx.setOnClickListener(this);
	}
	/**
	 * Fires two posts on one FinalHttp without waiting on each other; replies may arrive in either
	 * order, which is harmless because they fill disjoint views.
	 */
	void initData(){
		helper=new SharedPreferenceHelper(this, "login");
		String url=Resource.BASE_URL+Resource.JOB_BYID;
		FinalHttp fh=new FinalHttp();
		AjaxParams params=new AjaxParams();
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		params.put("cb21.id", zwid);
		// The user id is added only when someone is signed in, so the server can report in
		// "message" whether this user already saved the job.
		if(!helper.doSearchString("cc20.id").equals(""))
		params.put("acc200",helper.doSearchString("cc20.id"));
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// "message" is read before the success checks because it carries the favorite
				// state used at the end of the success branch.
				String message =JSONObject.parseObject(t).getString("message");
				// A cheap text check for "success" comes first; only then is the reply parsed and
				// its success field compared with "true".
				if(t.contains("success"))
				{
					BaseJson_bean jsondata_bean=JSON.parseObject(t,BaseJson_bean.class);
					if(jsondata_bean.getSuccess().equals("true"))
					{
						// The obj field is itself a JSON string, parsed into JobDetail_bean, whose
						// cb20 field is again a JSON string holding the company used for the
						// address.
						JobDetail_bean bean=JSON.parseObject(jsondata_bean.getObj(), JobDetail_bean.class);
						CompanyBean companyBean=JSON.parseObject(bean.getCb20(), CompanyBean.class);
						job_person.setText("招聘"+bean.getAcb21r()+"人");
						DictionaryDBUtil dbUtil=new DictionaryDBUtil(StationInfo.this);
						// The education code is turned into text through the local dictionary; an
						// empty result means no match and the "no requirement" label is shown
						// instead.
						String education=dbUtil.getEducationStr_byCode(bean.getAac011());
						if(!education.equals(""))
						job_education.setText(education);
						else
						job_education.setText("学历不限");
						if(bean.getAcc217()!=null)
							job_experience.setText(bean.getAcc217()+"年经验");
						else
							job_experience.setText("不限");
						job_fuli.setText("公司福利："+bean.getAcc214());
						
						job_name.setText(bean.getAcb21a());
						// Line breaks arrive as "<br>" markup and are converted to newlines
						// because a TextView shows them as plain text.
						miaoshu.setText(bean.getAcb224() == null ? "" : bean.getAcb224().replace("<br>", "\n"));
						pay.setText(Utils.getSalarByNumber(bean.getAcb214())+"/¥");
						adress.setText("地址："+companyBean.getAae006());
						// A message of "1" marks the job as already saved, so the next tap on the
						// favorite button sends the delete request.
						if (message!=null&&message.equals("1")){
							bl_sc=true;
							tv_sc.setText("已收藏");
							iv_sc.setImageResource(R.drawable.ysc);
						}
					}
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
			}
		}
			);
		
		
		AjaxParams companyParams=new AjaxParams();
		// The company id is read straight from the "acb200" extra here, the same value initView
		// stored in qyid.
		companyParams.put("cb20.id", this.getIntent().getStringExtra("acb200"));
		companyParams.put("name", Resource.INTERFACE_LOGINNAME);
		companyParams.put("pwd", Resource.INTERFACE_LOGINPWD);
		fh.post(Resource.BASE_URL+Resource.COMPANY_BYID, companyParams, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				if(t.contains("success"))
				{
					BaseJson_bean jsondata_bean=JSON.parseObject(t,BaseJson_bean.class);
					if(jsondata_bean.getSuccess().equals("true"))
					{
						// The company reply is parsed with the job bean class; only its company
						// fields (aab004, awb00b, aab019, aab056, aae006) are read.
						JobDetail_bean bean=JSON.parseObject(jsondata_bean.getObj(), JobDetail_bean.class);
						gsmc.setText(bean.getAab004());
						if(bean.getAwb00b()!=null)
							gsjs.setText(bean.getAwb00b().replace("<br>", "\n"));
						// A missing nature or size code leaves only the label; otherwise Utils
						// maps the code to display text.
						if(bean.getAab019()==null)
						gsxz.setText("公司性质：");
						else
							gsxz.setText("公司性质："+Utils.aab019Value(bean.getAab019()));
						if(bean.getAab056()==null)
							gsgm.setText("公司规模：");
						else
						gsgm.setText("公司规模："+Utils.aab056Value(bean.getAab056()));
						gsdz.setText("公司地址："+bean.getAae006());
					}
				}
				else
				{
					Utils.getToast(StationInfo.this, "服务器异常");
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Utils.getToast(StationInfo.this, strMsg);
			}
		});
	}
	
	/**
	 * Logs into the chat service as the stored user id. On success it loads groups and
	 * conversations before opening ChatActivity with qyid, so the conversation is with the company
	 * account. Errors are only logged, and the user sees nothing.
	 */
	public void hxdl(){
		EMClient.getInstance().login(helper.doSearchString("cc20.id"),"123456",new EMCallBack() {//回调
			@Override
			public void onSuccess() {
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
				Log.d("main", "登录聊天服务器成功！");
				startActivity(new Intent(StationInfo.this,ChatActivity.class).putExtra("userId",qyid));
			}
			@Override
			public void onProgress(int progress, String status) {
			}
			@Override
			public void onError(int code, String message) {
				Log.d("main", String.valueOf(code));
			}
		});
	}
	/**
	 * 弹出Popupwindow
	 */
	void showApplyWindow(){
		
		// Both layouts are inflated on every call, so each apply click builds a fresh popup and
		// adapter over the shared list.
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.popup_layout, null);
		
		contentView1 = LayoutInflater.from(this).inflate(
				R.layout.job_fragment_layout, null);
		/**
		 * 获取屏幕宽高
		 */
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		
		//设置PopupWindow
		popupWindow = new PopupWindow(contentView, width*6/10,
				height*5/10, true);
		
		/**
		 * 设置动画
		 */
		popupWindow.setAnimationStyle(R.style.Animation_ZoomLight);
		//设置半透明
		
		LayoutParams params1 = StationInfo.this.getWindow().getAttributes();
		// The activity window is dimmed to 70% opacity while the popup is open; the dismiss
		// listener sets it back to 1.
		params1.alpha = .7f;
		StationInfo.this.getWindow().setAttributes(params1);
		
		
		popupWindow.setContentView(contentView);

		/**
		 * 返回
		 */
		ImageView back = (ImageView) contentView.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss fires the OnDismissListener below, which restores the window opacity.
				popupWindow.dismiss();
			}
		});
		
		TextView title_text=(TextView) contentView.findViewById(R.id.title_text);
		
		title_text.setText("请选择要投递的简历");
		/**
		 * 初始化Listview
		 */
		ListView listView=(ListView) contentView.findViewById(R.id.listview);
		/**
		 * 初始化myadapter
		 */
		myAdapter=new CommonAdapter<Resume_bean>(this, list, R.layout.list_item_layout) {

			@Override
			public void convert(ViewHolder holder, Resume_bean item) {
				holder.setTextViewText(R.id.name, item.getName());
				
			}
		};
		/**
		 * 绑定adapter
		 */
		listView.setAdapter(myAdapter);
		/**
		 * 给popwindow绑定事件
		 */
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,final int position,
					long id) {
				// The chosen resume id is posted with the user id, the job id under "results" and
				// acb350, unless acb350 equals the empty string.
				Resume_bean bean = (Resume_bean) parent.getAdapter().getItem(position);//获取应聘的简历
				FinalHttp fh=new FinalHttp();
				String url= Resource.BASE_URL+Resource.ADD_SQZW_URL;
				AjaxParams params=new AjaxParams();
				params.put("name", Resource.INTERFACE_LOGINNAME);
				params.put("pwd", Resource.INTERFACE_LOGINPWD);
				params.put("cc20.id", helper.doSearchString("cc20.id"));
				params.put("cc21.id", bean.getId());
				params.put("results", zwid);//获取应聘的岗位
				if(!"".equals(acb350))
				params.put("acb350", acb350);
				fh.post(url, params, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						if(t.contains("success"))
						{
							BaseJson_bean baseBean=JSON.parseObject(t, BaseJson_bean.class);
							if(baseBean.getSuccess().equals("true"))
							{
								// Both outcomes close the popup and reset the dimming before the
								// toast, so the screen never stays dimmed after a reply that
								// contains "success".
								popupWindow.dismiss();
								LayoutParams params1 = StationInfo.this.getWindow().getAttributes();
								params1.alpha = 1f;
								StationInfo.this.getWindow().setAttributes(params1);
								Utils.getToast(StationInfo.this, "申请成功");
							}
							else
							{
								popupWindow.dismiss();
								LayoutParams params1 = StationInfo.this.getWindow().getAttributes();
								params1.alpha = 1f;
								StationInfo.this.getWindow().setAttributes(params1);
								Utils.getToast(StationInfo.this, "申请失败");
							}
						}
					}
					// On a network failure the popup stays open and nothing is shown, so the user
					// can pick a resume again.
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
					}
				});
			}
		});
		
		
		/**
		 * 关闭PopupWindow
		 */
		popupWindow.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {//关闭PopupWindow同时，恢复背景对话框透明度
				LayoutParams params = StationInfo.this.getWindow().getAttributes();
				params.alpha = 1f;
				StationInfo.this.getWindow().setAttributes(params);
			}
		});
		// Anchored to the decor view so it is centered on the whole window.
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
	
	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		 case R.id.back:
			 finish();
			 break;
		 case R.id.sc:
			 // No stored user id: an empty "sjh" in the "register" preferences sends the user to
			 // login, otherwise to RsLoActivity. A user id without "cc20.aac002" goes to
			 // BaseDataActivity.
			 if(helper.doSearchString("cc20.id").equals(""))
			 {
				 SharedPreferenceHelper registered=new SharedPreferenceHelper(StationInfo.this, "register");
				 if (registered.doSearchString("sjh").equals("")){
					 Utils.getToast(StationInfo.this, "请登录");
					 Utils.activitySkip(StationInfo.this,LoginActivty.class, false, null);
				 }else{
					 Utils.getToast(StationInfo.this, "请完善个人资料");
					 Utils.activitySkip(StationInfo.this,RsLoActivity.class, false, null);
				 }
			 }else
			 if(helper.doSearchString("cc20.aac002").equals(""))
			 {
				 Utils.getToast(StationInfo.this, "请完善个人资料");
				 Utils.activitySkip(StationInfo.this,BaseDataActivity.class, false, null);
			 }
			 else
			 {
				 // The button is disabled while a request is in flight so a second tap cannot send
				 // a conflicting add or delete; every callback path enables it again.
				 sc.setEnabled(false);
				 // bl_sc chooses the request: true deletes the saved job by user and job id, false
				 // adds one with user, job and company ids.
				 if(bl_sc)//取消收藏
				 {
					 FinalHttp fh1=new FinalHttp();
					 AjaxParams  params1=new AjaxParams();
					 params1.put("name", Resource.INTERFACE_LOGINNAME);
					 params1.put("pwd", Resource.INTERFACE_LOGINPWD);
					 params1.put("cc20.id", helper.doSearchString("cc20.id"));
					 params1.put("cb21.id", zwid);
					 String url=Resource.BASE_URL+"cc2cAction_deleteByAcc200AndAcb210.do";
					 fh1.post(url, params1, new AjaxCallBack<String>() {

						@Override
						public void onSuccess(String t) {
							Utils.logPrint("t:"+t);
							if(t.contains("success"))
							{
								BaseJson_bean base_bean=JSON.parseObject(t, BaseJson_bean.class);
								if(base_bean.getSuccess().equals("true"))
								{
									bl_sc=false;
									tv_sc.setText("收藏职位");
									iv_sc.setImageResource(R.drawable.sc);
									sc.setEnabled(true);
								}
								else
								{
									sc.setEnabled(true);
									Utils.getToast(StationInfo.this, "取消失败");
								}
							}
							else
							{
								sc.setEnabled(true);
								Utils.getToast(StationInfo.this, "取消失败");
							}
						}
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							sc.setEnabled(true);
							Utils.getToast(StationInfo.this, "网络异常");
						}
					});
				 }else{//添加岗位收藏
					 FinalHttp fh1=new FinalHttp();
					 AjaxParams  params1=new AjaxParams();
					 params1.put("name", Resource.INTERFACE_LOGINNAME);
					 params1.put("pwd", Resource.INTERFACE_LOGINPWD);
					 params1.put("cc2c.cc20.id", helper.doSearchString("cc20.id"));
					 params1.put("cc2c.cb21.id", zwid);
					 params1.put("cc2c.cb20.id",qyid);
					 String url=Resource.BASE_URL+Resource.ADD_SCZW_URL;
					 fh1.post(url, params1, new AjaxCallBack<String>() {

						@Override
						public void onSuccess(String t) {
							if(t.contains("success"))
							{
								BaseJson_bean base_bean=JSON.parseObject(t, BaseJson_bean.class);
								if(base_bean.getSuccess().equals("true"))
								{
									bl_sc=true;
									tv_sc.setText("已收藏");
									iv_sc.setImageResource(R.drawable.ysc);
									sc.setEnabled(true);
								}else{
									sc.setEnabled(true);
									Utils.getToast(StationInfo.this, "收藏失败");
								}
							}else{
								sc.setEnabled(true);
								Utils.getToast(StationInfo.this, "收藏失败");
							}
						}
						
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							sc.setEnabled(true);
							Utils.getToast(StationInfo.this, "网络异常");
						}
					});
				 }
			 }
			 break;
		 case R.id.apply:
			 // The list is emptied first so a repeated apply does not show each resume twice.
			 if (list.size()>0){
				 list.clear();
			 }
			if(helper.doSearchString("cc20.id").equals(""))
			{
				SharedPreferenceHelper registered=new SharedPreferenceHelper(StationInfo.this, "register");
				if (registered.doSearchString("sjh").equals("")){
					Utils.getToast(StationInfo.this, "请登录");
					Utils.activitySkip(StationInfo.this,LoginActivty.class, false, null);
				}else{
					Utils.getToast(StationInfo.this, "请完善个人资料");
					Utils.activitySkip(StationInfo.this,RsLoActivity.class, false, null);
				}
				// The break leaves the switch early, so no resume request is sent until the user
				// is fully registered.
				break;
			}else
			if(helper.doSearchString("cc20.aac002").equals("")){
				Utils.getToast(StationInfo.this, "请完善个人资料");
				Utils.activitySkip(StationInfo.this,BaseDataActivity.class, false, null);
				break;
			}
			String id=helper.doSearchString("cc20.id");
			AjaxParams params=new AjaxParams();
			params.put("cc21.cc20.id",id);
			params.put("name", "test");
			params.put("pwd", "test");
			if(!"".equals(acb350))
			params.put("acb350", acb350);
			String urlpost=Resource.BASE_URL+Resource.RESUME_LIST;
			FinalHttp fh=new FinalHttp();
			fh.post(urlpost, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String data) {
					// Only a reply containing "false" is rejected; any other reply is parsed and
					// its obj is read as a JSON array of resumes.
					if(!data.contains("false")){
						BaseJson_bean bean=JSON.parseObject(data, BaseJson_bean.class);
						JSONArray jsonArray= JSONArray.parseArray(bean.getObj());
						
						// An empty array shows a prompt to create a resume instead of an empty
						// popup.
						if (jsonArray.size()>0) {
							for (int i = 0; i < jsonArray.size(); i++) {
								Resume_bean resumeBean = new Resume_bean();
								JSONObject json = jsonArray.getJSONObject(i);
								resumeBean.setId(json.getString("id"));
								resumeBean.setName(json.getString("acc20a"));
								resumeBean.setCreatetime(json.getString("aae043"));
								resumeBean.setUpdatetime(json.getString("acc20f"));
								resumeBean.setJobname(json.getString("acb21a"));
								resumeBean.setWantto(json.getString("aca112"));
								resumeBean.setArear(json.getString("bcb202"));
								resumeBean.setKind(json.getString("aab019"));
								resumeBean.setGoods(json.getString("acc214"));
								resumeBean.setMe(json.getString("awc00b"));
								resumeBean.setMoney(json.getString("acb214"));
								resumeBean.setJobId(json.getString("aca111"));
								resumeBean.setAreaId(json.getString("acb202"));
								list.add(resumeBean);
							}
							// The popup opens only after the loop fills the list, so its adapter
							// starts with every fetched resume.
							showApplyWindow();
						} else {
							Utils.getToast(StationInfo.this,"还未创建简历，请前往个人中心创建");
						}
					}
				}
				
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					
				}
			});
			 break;
		 case R.id.gtyx:
			 // Unlike the other actions, the chat gate sends any user without a stored id straight
			 // to login, without checking the "register" preferences.
			 if(helper.doSearchString("cc20.id").equals(""))
			 {
				 Utils.getToast(StationInfo.this,"请先去个人中心登录");
				 Utils.activitySkip(StationInfo.this,LoginActivty.class, false, null);
			 }
			 else if(helper.doSearchString("cc20.aac002").equals("")){
					Utils.getToast(StationInfo.this, "请完善个人资料");
					Utils.activitySkip(StationInfo.this,BaseDataActivity.class, false, null);
				}else
				{
					// Runs on a separate thread because createAccount is a blocking call that
					// throws HyphenateException.
					new Thread(new Runnable() {
					    @Override
					    public void run() {
					        try {
					            // Both the user and the company chat accounts are created with the
					            // same fixed password that hxdl logs in with. If the first call
					            // throws, the second is skipped and handled in the catch.
					            EMClient.getInstance().createAccount(helper.doSearchString("cc20.id"), "123456");
					            EMClient.getInstance().createAccount(qyid, "123456");
					            hxdl();
					        } catch (HyphenateException e){
					            e.printStackTrace();
					            Log.d("main", String.valueOf(e.getErrorCode()));
					            // For code 203 the company account is still attempted and hxdl
					            // runs even if that attempt throws. Any other code ends the action
					            // with only a log line.
					            if(e.getErrorCode()==203){
					            	try {//个人账号已存在时，企业账号仍要创建
					            		EMClient.getInstance().createAccount(qyid, "123456");
					            	} catch (HyphenateException exists) {
					            	}
					            	hxdl();
								}
					        }
					    }
					}).start();
				}
			 break;
		 }
	}
}
