/*
 * Sends a new résumé to the server from values handed in through the launching intent's extras,
 * and opens the base data, desired-job, education and experience screens. initData copies those
 * extras into string fields once in onCreate. The Save handler reads the fields, adds the cc20.id
 * from the "login" preferences and the interface credentials, and posts them all to NEW_RESUME.
 * When the reply's success field is "true" it raises the static isok flag that ResumeListActivity
 * checks in onRestart, then closes.
 */
package com.rensatix.newperson.activity.resume;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class NewResumeActivity extends FinalActivity implements View.OnClickListener {
	@ViewInject(id = R.id.experience)
	private RelativeLayout experience;
	@ViewInject(id = R.id.education)
	private RelativeLayout education;
	@ViewInject(id = R.id.basedata)
	private RelativeLayout basedata;
	@ViewInject(id = R.id.save)
	private TextView save;
	@ViewInject(id = R.id.want)
	private RelativeLayout want;
	@ViewInject(id = R.id.title)
	private LinearLayout title;

	/**
	 * Shared with ResumeListActivity. It is "1" after a successful save here, in NewWantAcitvity or
	 * in WantActivity, and that screen reloads its list and resets it to "0" in onRestart.
	 */
	public static String isok;
	/**
	 * These are filled only from the launching intent in initData, and jobid also decides whether
	 * Save does anything.
	 */
	String jobid;
	String moneyString;
	String wantString;
	String money;
	String name, jobname;
	String zwpj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_detail_layout);
		initView();
		initData();
		// Set after initView and initData, so each new instance starts at "0" and only a later
		// save raises the flag.
		isok = "0";
	}

	void initView() {
		CommonTitle commonTitle = new CommonTitle(this, "新建简历");
		commonTitle.initTitle();
		// resume_detail_layout is also used by ResumeDetailActivity, so here its title block is
		// hidden and the save button is made visible, which turns the screen into a creation form.
		title.setVisibility(View.GONE);
		education.setOnClickListener(this);
		experience.setOnClickListener(this);
		basedata.setOnClickListener(this);
		want.setOnClickListener(this);
		save.setVisibility(View.VISIBLE);
		save.setOnClickListener(this);
	}

	void initData() {
		// getString returns null for a missing key, so without extras every field here stays null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			jobid = bundle.getString("jobid");
			moneyString = bundle.getString("moneyString");
			wantString = bundle.getString("want");
			money = bundle.getString("money");
			zwpj = bundle.getString("zwpj");
			name = bundle.getString("name");
			jobname = bundle.getString("job_name");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.basedata:
			Utils.activitySkip(this, BaseDataActivity.class, false, null);
			break;
		case R.id.want:
			Utils.activitySkip(this, NewWantAcitvity.class, true, null);
			break;
		case R.id.education:
			Utils.activitySkip(this, EducationalActivity.class, false, null);
			break;
		case R.id.experience:
			Utils.activitySkip(this, ExperienceActivity.class, false, null);
			break;
		case R.id.save:
			// Without a jobid from the extras the tap does nothing and no request is sent.
			if (jobid != null) {
				SharedPreferenceHelper sh = new SharedPreferenceHelper(this,
						"login");
				FinalHttp fh = new FinalHttp();
				String url = Resource.BASE_URL + Resource.NEW_RESUME;
				AjaxParams ajaxparams = new AjaxParams();
				ajaxparams.put("name", Resource.INTERFACE_LOGINNAME);
				ajaxparams.put("pwd", Resource.INTERFACE_LOGINPWD);
				// This is the same stored id that ResumeListActivity sends to fetch its list, so
				// the new résumé is filed under it.
				ajaxparams.put("cc21.cc20.id", sh.doSearchString("cc20.id"));
				ajaxparams.put("cc21.acc20a", name);
				ajaxparams.put("cc21.acb21a", jobname);
				ajaxparams.put("cc21.aca111", jobid);
				ajaxparams.put("cc21.aca112", wantString);
				ajaxparams.put("cc21.acb214", moneyString);
				ajaxparams.put("cc21.awc00b", zwpj);
				ajaxparams.put("cc21.ace014", "2017-12-30");
				fh.post(url, ajaxparams, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						// A reply that does not contain the text success is ignored, with no toast
						// and the screen left open. Otherwise the parsed success field decides the
						// outcome.
						if (t.contains("success")) {
							BaseJson_bean baseJson = JSON.parseObject(t,
									BaseJson_bean.class);
							if (baseJson.getSuccess().equals("true")) {
								// The flag is raised before finish so that ResumeListActivity's
								// onRestart sees it and reloads.
								isok = "1";
								finish();
								Utils.getToast(NewResumeActivity.this, "新建简历成功");
							} else {
								Utils.getToast(NewResumeActivity.this, "新建简历失败");
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
					}
				});
			}
			break;
		default:
			break;
		}

	}

}
