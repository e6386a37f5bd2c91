/*
 * Provides a personal-centre menu that links to the resume screens for basic data, education and
 * work experience. onClick chooses the target by view id and opens it through Utils.activitySkip.
 * The back button passes this activity to ActivityManager's popOneActivity, as onDestroy does. The
 * activity is passed to pushOneActivity in onCreate.
 */
package com.rensatix.newperson.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.resume.BaseDataActivity;
import com.rensatix.newperson.activity.resume.EducationalActivity;
import com.rensatix.newperson.activity.resume.ExperienceActivity;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.utils.ActivityManager;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class SimplePersonCenterActivity extends FinalActivity implements
		View.OnClickListener {

	@ViewInject(id = R.id.back)
	private ImageView back;
	@ViewInject(id = R.id.basedata)
	private RelativeLayout basedata;
	@ViewInject(id = R.id.education)
	private RelativeLayout education;
	@ViewInject(id = R.id.experience)
	private RelativeLayout experience;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_person_center);
		ActivityManager.getInstance().pushOneActivity(this);
		initView();
	}

	void initView() {
		back.setOnClickListener(this);
		basedata.setOnClickListener(this);
		education.setOnClickListener(this);
		experience.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			ActivityManager.getInstance().popOneActivity(this);
			break;
		case R.id.basedata:// 基本资料
			// No Bundle is passed, so each resume screen opened from this menu starts without
			// extras.
			Utils.activitySkip(this, BaseDataActivity.class, false, null);
			break;
		case R.id.education://教育经历
			Utils.activitySkip(this, EducationalActivity.class, false, null);
			break;
		case R.id.experience://工作经历
			Utils.activitySkip(this, ExperienceActivity.class, false, null);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().popOneActivity(this);
	}
}
