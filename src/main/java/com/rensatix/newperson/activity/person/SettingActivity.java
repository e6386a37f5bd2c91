/*
 * Provides a settings screen with back, change phone, change password and log out. Each row's
 * click reaches onClick, which chooses the action by view id; changing the phone first checks
 * whether a value is stored under cc20.aae139 in the "login" preferences. Logging out signs out of
 * the Hyphenate chat client and JPush, blanks the saved login and registration values, and pops
 * this activity and the activity ActivityManager reports as last. The activity is pushed to
 * ActivityManager on create and popped again in onDestroy.
 */
package com.rensatix.newperson.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.login.CheckPhoneActivity;
import com.rensatix.newperson.activity.login.ModifyPasswordActivity;
import com.rensatix.newperson.activity.login.ModifyPhoneActivity;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.utils.ActivityManager;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class SettingActivity extends FinalActivity implements View.OnClickListener {
	@ViewInject(id = R.id.back)
	private ImageView back;
	@ViewInject(id = R.id.rl_login_out)
	private RelativeLayout rl_login_out;
	@ViewInject(id = R.id.rl_modify_password)
	private RelativeLayout rl_modify_password;
	@ViewInject(id = R.id.rl_modify_phone)
	private RelativeLayout rl_modify_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ActivityManager.getInstance().pushOneActivity(this);
		initView();
	}

	void initView() {
		back.setOnClickListener(this);
		rl_login_out.setOnClickListener(this);
		rl_modify_password.setOnClickListener(this);
		rl_modify_phone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			ActivityManager.getInstance().popOneActivity(SettingActivity.this);
			break;
		case R.id.rl_modify_phone:
			SharedPreferenceHelper sph = new SharedPreferenceHelper(this, "login");
			String aae139 = sph.doSearchString("cc20.aae139");
			// A missing or empty aae139 goes straight to ModifyPhoneActivity; otherwise
			// CheckPhoneActivity opens with tag set to MODIFY_PHONE.
			if (aae139 == null || aae139.equals("")) {
				Utils.activitySkip(this, ModifyPhoneActivity.class, false, null);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("tag", CheckPhoneActivity.MODIFY_PHONE);
				Utils.activitySkip(this, CheckPhoneActivity.class, false, bundle);
			}
			break;
		case R.id.rl_modify_password:
			Utils.activitySkip(this, ModifyPasswordActivity.class, false, null);
			break;
		case R.id.rl_login_out:// 注销
			// All the chat logout callbacks are empty, so the steps below run at once without
			// waiting for the logout result.
			EMClient.getInstance().logout(true, new EMCallBack() {

				@Override
				public void onSuccess() {
					
				}

				@Override
				public void onProgress(int progress, String status) {
					
				}

				@Override
				public void onError(int code, String message) {
					
				}

			});// 环信退出
			JPushInterface.cleanTags(SettingActivity.this, 1);// 极光退出
			SharedPreferenceHelper loginPrefs = new SharedPreferenceHelper(SettingActivity.this, "login");
			SharedPreferenceHelper registerPrefs = new SharedPreferenceHelper(SettingActivity.this, "register");
			// These keys are overwritten with empty strings rather than removed.
			loginPrefs.doStoreString("login_name", "");// 登录用户名清空
			loginPrefs.doStoreString("cc20.id", "");// 个人id清空
			registerPrefs.doStoreString("sjh", "");// 注册的手机号清空
			registerPrefs.doStoreString("mima", "");// 注册的密码清空
			// This activity is popped first, and then whatever ActivityManager reports as its last
			// activity at that point.
			ActivityManager.getInstance().popOneActivity(this);
			ActivityManager.getInstance().popOneActivity(ActivityManager
					.getInstance().getLastActivity());
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().popOneActivity(this);
	}

}
