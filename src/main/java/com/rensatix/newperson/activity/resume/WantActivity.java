/*
 * Edits the job intention of one resume. initData loads the record named by the "id" extra and
 * fills the form, the salary and job type are picked through popups, and Save posts the whole form
 * back. jlid names the record, while moneyString holds the salary code and jobid the job-type id;
 * the load sets both and a later pick overwrites them. The salary popup is a MyPopupWindow built
 * over dictionaryList, which onClick refills before showing it, while the job-type popup is
 * rebuilt on every tap and walks a tree of CA11 entries one level at a time. A successful save
 * sets NewResumeActivity.isok to "1" and closes the screen.
 */
package com.rensatix.newperson.activity.resume;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.DictionaryDBUtil;
import com.rensatix.newperson.common.MyPopupWindow;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.CA11;
import com.rensatix.newperson.model.Dictionary;
import com.rensatix.newperson.model.Resume;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class WantActivity extends FinalActivity implements View.OnClickListener,MyPopupWindow.Callback {
	@ViewInject(id=R.id.want)
	private TextView want;
	@ViewInject(id=R.id.money)
	private TextView money;
	@ViewInject(id=R.id.yulan)
	private TextView yulan;
	@ViewInject(id=R.id.back)
	private ImageView back;
	@ViewInject(id=R.id.save)
	private TextView save;
	@ViewInject(id=R.id.title_text)
	private TextView title_text;
	@ViewInject(id=R.id.name)
	private EditText name;
	@ViewInject(id=R.id.job_name)
	private EditText job_name;
	@ViewInject(id=R.id.zwpj)
	private EditText zwpj;
	MyPopupWindow myPopupWindow;
	/**
	 * This list object is handed to myPopupWindow when it is built, and it is only ever cleared
	 * and refilled, never reassigned.
	 */
	List<Dictionary> dictionaryList=new ArrayList<Dictionary>();
	DictionaryDBUtil dbUtil_one;//字典信息
	/**
	 * The intent extras are kept so the preview button can pass the same id on to
	 * ResumeShowActivity.
	 */
	Bundle bundle;
	
	
	View view;
	PopupWindow popupWindow;
    ListView listView;
    BaseAdapter myAdapter;
    /**
     * Holds the tree level currently shown in the job-type popup; tapping an entry that has
     * children replaces its contents in place.
     */
    List<CA11> ca11List=new ArrayList<CA11>();
	
	/**
	 * The salary dictionary code sent on save, kept apart from the display text in money.
	 */
	String moneyString;
	String jlid;
	/**
	 * The id of the chosen job type, sent as cc21.aca111.
	 */
	String jobid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.want_layout);
        initView();
        initData();
    }

     void initView() {
    	 title_text.setText("求职意愿");
    	 yulan.setOnClickListener(this);
    	 yulan.setVisibility(View.VISIBLE);
    	 back.setOnClickListener(this);
    	 want.setOnClickListener(this);
    	 money.setOnClickListener(this);
    	 save.setOnClickListener(this);
    	 // This separately inflated view is never shown; the popups anchor on this screen's own
    	 // window, whose token they need.
    	 view=LayoutInflater.from(this).inflate(R.layout.want_layout, null);
    	 // Only builds the popup; the money branch of onClick shows it by calling getWindow().
    	 myPopupWindow=new MyPopupWindow(this, view, dictionaryList, this);
	}
     void initData(){
    	 dbUtil_one=new DictionaryDBUtil(this);//字典信息
    	 bundle=getIntent().getExtras();
    	 jlid= bundle.getString("id");
    	 FinalHttp finalHttp=new FinalHttp();
    	 AjaxParams params = new AjaxParams();
    	 String url=Resource.BASE_URL+Resource.GET_JL_BYID;
    	 params.put("name", Resource.INTERFACE_LOGINNAME);
    	 params.put("pwd", Resource.INTERFACE_LOGINPWD);
    	 params.put("cc21.id", jlid);
    	 // Until this callback runs, moneyString and jobid stay null and the form fields stay
    	 // empty.
    	 finalHttp.post(url, params, new AjaxCallBack<String>(){

			@Override
			public void onSuccess(String t) {
				 if(t.contains("success")){
					 BaseJson_bean bean=JSON.parseObject(t,BaseJson_bean.class);
					 if(bean.getSuccess().equals("true")){
						 Resume resume_bean=JSON.parseObject(bean.getObj(), Resume.class);//详细简历
						 DictionaryDBUtil dbUtil=new DictionaryDBUtil(WantActivity.this);
						 name.setText(resume_bean.getAcc20a());
						 job_name.setText(resume_bean.getAcb21a());
						 want.setText(resume_bean.getAca112());
						 // The money view shows dictionary text while moneyString keeps the raw
						 // code, which is the value that save sends.
						 money.setText(dbUtil.getYueXinInfo_byCode(resume_bean.getAcb214()));
						 moneyString=resume_bean.getAcb214();
						zwpj.setText(resume_bean.getAwc00b());
						 jobid=resume_bean.getAca111();
						 
					 }else{
						 Utils.getToast(WantActivity.this, "服务错误");
					 }
				 }else{
					 Utils.getToast(WantActivity.this, "服务错误");
				 }
			}

			@Override
			public void onFailure(Throwable t, int errorNo,
					String strMsg) {
				Utils.getToast(WantActivity.this, "网络延迟");
			}
    		 
    	 });
    	 
	}
     
     
     /**
      * Called by MyPopupWindow when a salary entry is chosen: the AAA103 label is displayed and
      * the AAA102 code is kept for save.
      */
     @Override
    public void click(Dictionary bean) {
		money.setText(bean.getAAA103());
		moneyString=bean.getAAA102();
	}
     
     
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.yulan:
			// The preview gets the original extras, so it shows the record as stored on the
			// server, not the unsaved edits in this form.
			Utils.activitySkip(this, ResumeShowActivity.class, false, bundle);
			break;
		case R.id.save:
			// The save button takes the yuanjiao4 background while working; every failure path
			// below puts back yuanjiao2, while success closes the screen instead.
			save.setBackgroundResource(R.drawable.yuanjiao4);
			// Resume name and job name are required, and the check stops at the first empty one.
			if(name.getText().length()==0){
				save.setBackgroundResource(R.drawable.yuanjiao2);
				Utils.getToast(this, "简历名称不能为空");
			}else if(job_name.getText().length()==0){
				save.setBackgroundResource(R.drawable.yuanjiao2);
				Utils.getToast(this, "职位名称不能为空");
			}else {
				Date now = new Date(); 
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//可以方便地修改日期格式
				// The current local time is formatted as year-month-day hours:minutes:seconds and
				// sent as cc21.acc20f.
				String updateTime = dateFormat.format(now);
				
				String url=Resource.BASE_URL+Resource.JLGX;
				FinalHttp fh=new FinalHttp();
				AjaxParams ajaxparams=new AjaxParams();
				ajaxparams.put("name", Resource.INTERFACE_LOGINNAME);
				ajaxparams.put("pwd", Resource.INTERFACE_LOGINPWD);
				ajaxparams.put("cc21.id", jlid);
				ajaxparams.put("cc21.acc20a", name.getText().toString());
				ajaxparams.put("cc21.acb21a", job_name.getText().toString());
				ajaxparams.put("cc21.aca111", jobid);
				ajaxparams.put("cc21.aca112", want.getText().toString());
				// moneyString holds the loaded code until click() replaces it with a new pick.
				ajaxparams.put("cc21.acb214", moneyString);
				 //自我评价
				ajaxparams.put("cc21.awc00b", zwpj.getText().length()>0?zwpj.getText().toString():"");
				ajaxparams.put("cc21.acc20f", updateTime);
				ajaxparams.put("cc21.ace014", "2017-12-30");
				fh.post(url, ajaxparams, new AjaxCallBack<String>(){

					@Override
					public void onSuccess(String t) {
						// Here the body is checked for "true", not "success" as in the load,
						// before the success field is parsed.
						if(t.contains("true")){
							BaseJson_bean bean=JSON.parseObject(t,BaseJson_bean.class);
							if(bean.getSuccess().equals("true")){
								// Sets the static flag on NewResumeActivity to "1" just before
								// this screen closes.
								NewResumeActivity.isok="1";
								finish();
							}else{
								save.setBackgroundResource(R.drawable.yuanjiao2);
								Utils.getToast(WantActivity.this, "服务出错");
							}
						}else{
							save.setBackgroundResource(R.drawable.yuanjiao2);
							Utils.getToast(WantActivity.this, "服务出错");
						}
					}
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						save.setBackgroundResource(R.drawable.yuanjiao2);
						Utils.getToast(WantActivity.this, "网络延迟");
					}	
					
					
					
				});
			
			}
			break;
		case R.id.money:
			// The list is emptied and reloaded from the salary dictionary on every tap, so
			// repeated taps do not pile up duplicate entries.
			if(dictionaryList.size()>0){
				dictionaryList.clear();
			}
			dictionaryList.addAll(JSONArray.parseArray(dbUtil_one.getDictionaryInfo(DictionaryDBUtil.DB_MARK_YUEXIN),Dictionary.class));
			myPopupWindow.getWindow();
			break;
			
		case R.id.want:
			if(ca11List.size()>0){
				ca11List.clear();
			}
			// The job-type tree is loaded starting from parent "0".
			ca11List.addAll(JSONArray.parseArray(dbUtil_one.getGZ_Info("0"),CA11.class));
			final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
			int width=getWindowManager().getDefaultDisplay().getWidth();
			int height=getWindowManager().getDefaultDisplay().getHeight();
			// The popup is 60% of the display width and 50% of its height, so a 1080x1920 display
			// gives 648x960; the true argument makes it focusable.
			popupWindow = new PopupWindow(contentView,width*6/10, height*5/10, true);
			popupWindow.setAnimationStyle(R.style.Animation_ZoomLight);
			WindowManager.LayoutParams params=getWindow().getAttributes();
			// The screen is dimmed to 0.7 alpha while the popup is open; the back icon, a leaf
			// pick and the dismiss listener each set it back to 1.0.
			params.alpha=0.7f;
			getWindow().setAttributes(params);
			popupWindow.setContentView(contentView);
			ImageView back=(ImageView) contentView.findViewById(R.id.back);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					WindowManager.LayoutParams params=getWindow().getAttributes();
					params.alpha=1.0f;
					getWindow().setAttributes(params);
				}
			});
			
			listView=(ListView) contentView.findViewById(R.id.listview);
	    	myAdapter=new CommonAdapter<CA11>(this, ca11List,R.layout.list_item_layout) {
				@Override
				public void convert(ViewHolder holder, CA11 item) {
					holder.setTextViewText(R.id.name, item.getLabel());
				}
			};
			listView.setAdapter(myAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> listView, View view,
						final int position, long id) {
					//有子项时进入下一级，否则选中该工种
					final CA11 bean=(CA11) listView.getAdapter().getItem(position);
					// An entry whose haschild is "Y" replaces the list with its children, loaded
					// by its id, and keeps the popup open; any other value is a leaf that fills
					// want and jobid and closes the popup.
					if(bean.getHaschild().equals("Y")){
						ca11List.clear();
						ca11List.addAll(JSONArray.parseArray(dbUtil_one.getGZ_Info(String.valueOf(bean.getId())),CA11.class));
					}else{
						popupWindow.dismiss();
						WindowManager.LayoutParams params=getWindow().getAttributes();
						params.alpha=1.0f;
						getWindow().setAttributes(params);
						want.setText(bean.getLabel());
						jobid=String.valueOf(bean.getId());
					}
					// Runs in both branches, so the list redraws after descending a level or after
					// a pick.
					myAdapter.notifyDataSetChanged();
				}
			});
			
			
			
			
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					WindowManager.LayoutParams params=getWindow().getAttributes();
					params.alpha=1.0f;
					getWindow().setAttributes(params);
				}
			});
			//popupWindow在本窗口居中显示，向右偏移0，向下偏移0
			popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			
			break;
		default:
			break;
		}
    	
    }

}
