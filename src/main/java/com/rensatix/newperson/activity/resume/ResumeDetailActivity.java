/*
 * Shows the section menu for one existing résumé, reusing the layout of NewResumeActivity. It
 * keeps the extras it was launched with, which are the fields ResumeListActivity puts in for the
 * tapped row. It forwards those extras to WantActivity and ResumeShowActivity, while the base
 * data, education and experience screens open with no bundle.
 */
package com.rensatix.newperson.activity.resume;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Utils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class ResumeDetailActivity extends FinalActivity implements
		View.OnClickListener {
	@ViewInject(id = R.id.education)
	private RelativeLayout education;
	@ViewInject(id = R.id.show_resume)
	private RelativeLayout show_resume;
	@ViewInject(id = R.id.experience)
	private RelativeLayout experience;
	@ViewInject(id = R.id.basedata)
	private RelativeLayout basedata;
	@ViewInject(id = R.id.want)
	private RelativeLayout want;
	/**
	 * Holds the extras of the launching intent, read once in initView; it is null if the activity
	 * was started without any.
	 */
	Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resume_detail_layout);
		initView();
	}

	void initView() {
		bundle = getIntent().getExtras();
		CommonTitle commonTitle = new CommonTitle(this, "简历详情");
		commonTitle.initTitle();
		education.setOnClickListener(this);
		experience.setOnClickListener(this);
		basedata.setOnClickListener(this);
		show_resume.setOnClickListener(this);
		want.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the five views registered in initView send clicks here.
		switch (v.getId()) {
		case R.id.basedata:
			Utils.activitySkip(this, BaseDataActivity.class, false, null);
			break;
		case R.id.want:
			Utils.activitySkip(this, WantActivity.class, false, bundle);
			break;
		case R.id.education:
			Utils.activitySkip(this, EducationalActivity.class, false, null);
			break;
		case R.id.experience:
			Utils.activitySkip(this, ExperienceActivity.class, false, null);
			break;
		case R.id.show_resume:
			Utils.activitySkip(this, ResumeShowActivity.class, false, bundle);
			break;
		}
	}
}
