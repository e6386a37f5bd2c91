/*
 * Home screen whose onClick routes each tapped entry, matched by view id, to its feature screen,
 * after onCreate has set the layout and written the dictionary database to the system. The
 * messages, rs, who-saw-me and personal-center entries first ask signedIn and send a signed-out
 * user to LoginActivty instead. Every other entry opens its screen directly, whatever the login
 * state.
 */
package com.rensatix.newperson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rensatix.newperson.activity.login.LoginActivty;
import com.rensatix.newperson.activity.gd.exam.ExamActivity;
import com.rensatix.newperson.activity.gd.px.PxActivity;
import com.rensatix.newperson.activity.jiazheng.JzActivity;
import com.rensatix.newperson.activity.jobfair.JobFairActivity;
import com.rensatix.newperson.activity.law.LawActivity;
import com.rensatix.newperson.activity.near.NearCompanyActivity;
import com.rensatix.newperson.activity.person.PersonCenterActivity;
import com.rensatix.newperson.activity.person.WhoSeeActivity;
import com.rensatix.newperson.activity.rsxx.RsActivity;
import com.rensatix.newperson.activity.search.SearchActivity;
import com.rensatix.newperson.activity.search.TeshuActivity;
import com.rensatix.newperson.common.DBHelper;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;

import net.tsz.afinal.FinalActivity;

/**
 * 首页：每个入口打开一个功能页面
 */
public class MainActivity extends FinalActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);
		// 安装字典数据库
		DBHelper.writeDBToSystem(this);
	}

	/**
	 * Dispatches on v.getId(); an id that matches no case falls out of the switch, and the tap
	 * does nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_news:
			// Signed out opens the login screen. Signed in calls Utils.hxzc with the stored
			// cc20.id and a fixed second argument, and no activity is started from this branch.
			if (!signedIn()) {
				startActivity(new Intent(this, LoginActivty.class));
			} else {
				// 注册或登录聊天账号后打开消息列表
				Utils.hxzc(new SharedPreferenceHelper(this, "login").doSearchString("cc20.id"), "123456", this);
			}
			break;
		case R.id.home_search:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		case R.id.home_teshu:
			startActivity(new Intent(this, TeshuActivity.class));
			break;
		case R.id.home_near:
			startActivity(new Intent(this, NearCompanyActivity.class));
			break;
		case R.id.home_jobfair:
			startActivity(new Intent(this, JobFairActivity.class));
			break;
		case R.id.home_rs:
			// The ternary picks the target class: RsActivity when signed in, LoginActivty
			// otherwise. The who-saw-me and personal-center cases below follow the same pattern.
			startActivity(new Intent(this, signedIn() ? RsActivity.class : LoginActivty.class));
			break;
		case R.id.home_whosee:
			startActivity(new Intent(this, signedIn() ? WhoSeeActivity.class : LoginActivty.class));
			break;
		case R.id.home_jz:
			startActivity(new Intent(this, JzActivity.class));
			break;
		case R.id.home_law:
			startActivity(new Intent(this, LawActivity.class));
			break;
		case R.id.home_exam:
			startActivity(new Intent(this, ExamActivity.class));
			break;
		case R.id.home_px:
			startActivity(new Intent(this, PxActivity.class));
			break;
		case R.id.home_person:
			startActivity(new Intent(this, signedIn() ? PersonCenterActivity.class : LoginActivty.class));
			break;
		}
	}

	/** 已登录：登录信息里有 cc20.id */
	private boolean signedIn() {
		// Re-reads the "login" preferences on every call, so a login or logout made on another
		// screen counts at the next tap. Only a non-empty cc20.id counts as signed in.
		return !new SharedPreferenceHelper(this, "login").doSearchString("cc20.id").equals("");
	}
}
