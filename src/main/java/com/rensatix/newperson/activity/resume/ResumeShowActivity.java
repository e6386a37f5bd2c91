/*
 * Shows one resume read-only. Personal details come from the "login" shared preferences and
 * dictionary lookups when the screen is created. The job intention, work history and education are
 * fetched by a POST keyed on the "id" extra and drawn when the reply arrives. onCreate calls
 * initView before initData, so the header is filled at once, and the later callback hands the
 * reply's obj string to showDetail. showDetail inflates rows into three groups, and onClick then
 * collapses or expands the work and education groups using two int flags.
 */
package com.rensatix.newperson.activity.resume;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.DictionaryDBUtil;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.Educationbackground;
import com.rensatix.newperson.model.Experience_bean;
import com.rensatix.newperson.model.GetOne_Bean;
import com.rensatix.newperson.model.Resume;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class ResumeShowActivity extends FinalActivity implements View.OnClickListener {
	/**
	 * These views are bound from the annotated ids, and initView reads them right after
	 * setContentView, so they must not be used before the layout is set.
	 */
	@ViewInject(id=R.id.name)private TextView name;
	@ViewInject(id=R.id.sex)private TextView sex;
	@ViewInject(id=R.id.data)private TextView data;
	@ViewInject(id=R.id.sfz)private TextView sfz;
	@ViewInject(id=R.id.mz)private TextView mz;
	@ViewInject(id=R.id.whcd)private TextView whcd;
	@ViewInject(id=R.id.jsdj)private TextView jsdj;
	@ViewInject(id=R.id.sjh)private TextView sjh;
	
	
	@ViewInject(id=R.id.oneGroup)private LinearLayout oneGroup;//工作经历
	@ViewInject(id=R.id.twoGroup)private LinearLayout twoGroup;//教育背景
	@ViewInject(id=R.id.threeGroup)private LinearLayout threeGroup;//求职意向
	
	@ViewInject(id=R.id.gzjy_re)private RelativeLayout gzjy_re;//工作经历
	@ViewInject(id=R.id.gzjy_icon)private ImageView gzjy_icon;//工作经历
	@ViewInject(id=R.id.jybj_re)private RelativeLayout jybj_re;//教育背景
	@ViewInject(id=R.id.jybj_icon)private ImageView jybj_icon;//教育背景
	/**
	 * 0 means the group is visible with the down icon and 1 means hidden with the up icon; both
	 * start at 0 and onClick flips between the two values.
	 */
	int experienceCollapsed=0;
	int educationCollapsed=0;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the injected views, so the layout has to be set first.
        setContentView(R.layout.resume_show_layout);
        initView();
        initData();
    }

	 void initView() {
		 gzjy_re.setOnClickListener(this);
		 jybj_re.setOnClickListener(this);
		 CommonTitle title=new CommonTitle(this, "简历详情");
		 title.initTitle();
		 DictionaryDBUtil dbUtil=new DictionaryDBUtil(this);//字典信息
		 SharedPreferenceHelper helper=new SharedPreferenceHelper(this, "login");
		 // Every value is read by key from the "login" preferences; the sex code "1" shows 男, "2"
		 // shows 女, and any other value leaves the label blank.
		 name.setText(helper.doSearchString("cc20.aac003"));
		 if(helper.doSearchString("cc20.aac004").equals("1")){
			 sex.setText("性        别：    "+"男");
		 }else if(helper.doSearchString("cc20.aac004").equals("2")){
			 sex.setText("性        别：    "+"女"); 
		 }else{
			 sex.setText("性        别：    "); 
		 }
		 data.setText("出生日期："+"    "+helper.doSearchString("cc20.aac006"));
		 
		 sfz.setText("身份证号："+"    "+helper.doSearchString("cc20.aac002"));
		 // Stored codes are turned into display text through the local dictionary database before
		 // being shown.
		 mz.setText("民        族："+"    "+dbUtil.getMinZuInfo_byCode(helper.doSearchString("cc20.aac005")));
		 whcd.setText("文化程度："+"    "+dbUtil.getEducationfo_byCode(helper.doSearchString("cc20.aac011")));
		 jsdj.setText("技术等级："+"    "+dbUtil.getTechnicalGradefo_byCode(helper.doSearchString("cc20.jsdj")));
		 sjh.setText("手机号码："+"    "+helper.doSearchString("cc20.aae139"));
	}
	 
	 
	 
	 void initData(){
		 // The id extra names the resume record and is sent as cc21.id.
		 String id=getIntent().getExtras().getString("id");
		 
		 String url=Resource.BASE_URL+Resource.JLXQ;
		 FinalHttp finalHttp=new FinalHttp();
		 AjaxParams params = new AjaxParams();
		 params.put("name", Resource.INTERFACE_LOGINNAME);
		 params.put("pwd", Resource.INTERFACE_LOGINPWD);
		 params.put("cc21.id", id);
		 // The request is asynchronous, so the lower part of the screen stays empty until
		 // onSuccess runs.
		 finalHttp.post(url, params, new AjaxCallBack<String>(){

			@Override
			public void onSuccess(String t) {
				// The raw body is checked for the substring "success" before parsing, so a body
				// without it gives a toast and no parse; only a parsed success value of "true"
				// reaches showDetail.
				if(t.contains("success")){
					BaseJson_bean bean=JSON.parseObject(t,BaseJson_bean.class);
					if(bean.getSuccess().equals("true")){
						showDetail(bean.getObj());//解析详细简历
					}else{
						Utils.getToast(ResumeShowActivity.this, "服务出错");
					}
				}else{
					Utils.getToast(ResumeShowActivity.this, "服务出错");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo,	String strMsg) {
				// Any transport failure only shows a toast; nothing retries and the groups stay
				// empty.
				Utils.getToast(ResumeShowActivity.this, "网络延迟");
			}
		    
		 });
		 
	 }
	 
	 
	 /**
	  * detailJson is a JSON object whose cc21 field holds the job intention and whose cc0bs and
	  * cc0fs fields hold arrays of work and education entries, each given as a string and parsed
	  * in a second step.
	  */
	 void showDetail(String detailJson){
		 DictionaryDBUtil dbUtil=new DictionaryDBUtil(this);//字典信息
		 GetOne_Bean bean=JSON.parseObject(detailJson, GetOne_Bean.class);
		 List<Experience_bean> experience_list=new ArrayList<Experience_bean>();
		 List<Educationbackground> education_list=new ArrayList<Educationbackground>();
		 
		 
		 Resume resume=JSON.parseObject(bean.getCc21(), Resume.class);//求职意向
		 View wantView=LayoutInflater.from(this).inflate(R.layout.want_item_layout, null);
		 
		 TextView job_name=(TextView) wantView.findViewById(R.id.job_name);
		 TextView  money=(TextView) wantView.findViewById(R.id.money_two);
		 TextView  want=(TextView) wantView.findViewById(R.id.want);
		 TextView  zopj=(TextView) wantView.findViewById(R.id.zopj);
		 
		 job_name.setText(resume.getAcb21a());
		 money.setText(dbUtil.getYueXinInfo_byCode(resume.getAcb214()));
		 zopj.setText(resume.getAwc00b());
		 // Only the intention text is guarded against null, which becomes an empty string.
		 want.setText(resume.getAca112()==null?"":resume.getAca112());
		 
		 threeGroup.addView(wantView);
		 
		 
		 // Both lists are created fresh on each call, but rows are only ever appended to the
		 // groups. Calling showDetail twice would show every entry twice.
		 experience_list.addAll(JSONArray.parseArray(bean.getCc0bs(), Experience_bean.class));//工作经历
		 education_list.addAll(JSONArray.parseArray(bean.getCc0fs(), Educationbackground.class));//教育背景
		 
		 
		 // One row is inflated per work entry, in the order of the parsed array; an empty array
		 // adds no rows.
		 for(int i=0;i<experience_list.size();i++){
			 View view=LayoutInflater.from(this).inflate(R.layout.gzjy_item_layout, null);
			 
			 TextView  name=(TextView) view.findViewById(R.id.name);
			 TextView  time=(TextView) view.findViewById(R.id.time);
			 name.setText(experience_list.get(i).getAab004());
			 // The "00:00:00" time part is cut from each date, a missing start gives an empty
			 // string and a missing end shows 今; for example start "2015-03-01 00:00:00" with a
			 // null end gives "2015-03-01  至 今", with the leftover space kept.
			 time.setText((experience_list.get(i).getAae030()!=null?experience_list.get(i).getAae030().replace("00:00:00", ""):"")+" 至 "+(experience_list.get(i).getAae031()!=null?experience_list.get(i).getAae031().replace("00:00:00", ""):"今"));
			 
			 oneGroup.addView(view);
		 }
		 
		 for(int i=0;i<education_list.size();i++){
			 View view=LayoutInflater.from(this).inflate(R.layout.jybj_item_layout, null);
			 TextView  name=(TextView) view.findViewById(R.id.name);
			 TextView  time=(TextView) view.findViewById(R.id.time);
			 final TextView  xuelizhuanye=(TextView) view.findViewById(R.id.xuelizhuanye);
			 // The education level and major codes are looked up in the dictionary and joined with
			 // " | ".
			 xuelizhuanye.setText(dbUtil.getEducationStr_byCode(education_list.get(i).getAac037())+" | "+ dbUtil.getZhuanye_byCode(education_list.get(i).getAcc01g()));
			 name.setText(education_list.get(i).getAac045());
			 time.setText((education_list.get(i).getAae030()!=null?education_list.get(i).getAae030().replace("00:00:00", ""):"")+" 至 "+(education_list.get(i).getAae031()!=null?education_list.get(i).getAae031().replace("00:00:00", ""):"今"));
			 
			 twoGroup.addView(view);
		 }
		 
	 }
	 
	 
	 @Override
	 public void onClick(View v) {
		 // Only the two header rows register this listener; any other id falls through to default
		 // and does nothing.
		 switch (v.getId()) {
		case R.id.gzjy_re:
			if(experienceCollapsed==0){
				gzjy_icon.setImageResource(R.drawable.up);
				oneGroup.setVisibility(View.GONE);
				experienceCollapsed=1;
			}else{
				gzjy_icon.setImageResource(R.drawable.down);
				oneGroup.setVisibility(View.VISIBLE);
				experienceCollapsed=0;
			}
			break;
		case R.id.jybj_re:
			if(educationCollapsed==0){
				jybj_icon.setImageResource(R.drawable.up);
				twoGroup.setVisibility(View.GONE);
				educationCollapsed=1;
			}else{
				jybj_icon.setImageResource(R.drawable.down);
				twoGroup.setVisibility(View.VISIBLE);
				educationCollapsed=0;
			}
			break;
		default:
			break;
		}
		 
	 }

	 
	 
}
