/*
 * Signs a user in by posting the sjh and mima field texts as cc20.awc002 and cc20.awb004 to
 * Resource.LOGIN. On success it caches the returned profile in the "login" SharedPreferences,
 * which the other screens here read. It also sets a JPush tag built from the user id and returns
 * RESULT_OK with a boolean "phone" extra telling the caller whether a phone is on record. The
 * login button switches to one background when tapped and back to another on every failure. The
 * other links open RegisterActivity and the CheckIDActivity recovery flow.
 */
package com.rensatix.newperson.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.PersonalInfo_bean;

import java.util.HashSet;
import java.util.Set;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 登陆页面
 */
public class LoginActivty extends FinalActivity implements View.OnClickListener {
	@ViewInject(id = R.id.longin_text)
	TextView longin_text;
	@ViewInject(id = R.id.togetZhanghao)
	TextView togetZhanghao;
	@ViewInject(id = R.id.mima)
	EditText mima;
	@ViewInject(id = R.id.sjh)
	EditText sjh;
	@ViewInject(id = R.id.tv_forget_password)
	TextView tv_forget_password;

	/**
	 * Assigned in onCreate, so it refers to the latest created instance.
	 */
	public static LoginActivty loginActivty;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		togetZhanghao.setOnClickListener(this);
		longin_text.setOnClickListener(this);
		tv_forget_password.setOnClickListener(this);
		loginActivty = this;
	}

	/**
	 * 登陆方法
	 */
	void tologin() {
		String url = Resource.BASE_URL + Resource.LOGIN;
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		params.put("cc20.awc002", sjh.getText().toString());
		params.put("cc20.awb004", mima.getText().toString());

		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				// A body without the word "success" is treated as a failure before any parsing is
				// tried.
				if (t.contains("success")) {
					BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
					// success is compared as the string "true"; any other value takes the failure
					// branch.
					if (bean.getSuccess().equals("true")) {
						// The obj payload is parsed a second time, from its JSON text into the
						// profile bean.
						PersonalInfo_bean bean_login = JSON.parseObject(bean.getObj(), PersonalInfo_bean.class);
						// 将登录信息存进xml
						SharedPreferenceHelper helper = new SharedPreferenceHelper(LoginActivty.this, "login");
						// The field texts are read when the callback runs, not when the request
						// was sent.
						helper.doStoreString("login_name", sjh.getText().toString());
						helper.doStoreString("cc20.id", bean_login.getId());
						helper.doStoreString("password", mima.getText().toString());

						Set<String> tags = new HashSet<String>();
						tags.add("person_" + bean_login.getId());
						// JPush setTags replaces the device's tags with this one set; for example,
						// id 42 gives the single tag person_42, and 1 is the sequence number
						// echoed back in JPush's result callback.
						JPushInterface.setTags(LoginActivty.this, 1, tags);

						// Each null is stored as "", so later equals("") checks, such as those in
						// CheckPhoneActivity, see an empty string.
						helper.doStoreString("cc20.aac002", bean_login.getAac002() == null?"":bean_login.getAac002());
						helper.doStoreString("cc20.aac003", bean_login.getAac003() == null?"":bean_login.getAac003());
						helper.doStoreString("cc20.aac004", bean_login.getAac004() == null?"":bean_login.getAac004());
						// Removes "00:00:00" only, so "1990-01-01 00:00:00" is stored as
						// "1990-01-01 " with its trailing space.
						helper.doStoreString("cc20.aac006", bean_login.getAac006() == null?"":bean_login.getAac006().replace("00:00:00",""));
						helper.doStoreString("cc20.aae139", bean_login.getAae139() == null?"":bean_login.getAae139());
						helper.doStoreString("cc20.aac011", bean_login.getAac011() == null?"":bean_login.getAac011());
						helper.doStoreString("cc20.acc20t", bean_login.getAcc20t() == null?"":bean_login.getAcc20t());
						helper.doStoreString("cc20.jsdj", bean_login.getJsdj() == null?"":bean_login.getJsdj());
						// The key cc20.aae022 is filled from getUnit.
						helper.doStoreString("cc20.aae022", bean_login.getUnit() == null?"":bean_login.getUnit());
						helper.doStoreString("cc20.aac009", bean_login.getAac009() == null?"":bean_login.getAac009());
						helper.doStoreString("cc20.aca110", bean_login.getAca110() == null?"":bean_login.getAca110());
						helper.doStoreString("cc20.aac005", bean_login.getAac005() == null?"":bean_login.getAac005());
						helper.doStoreString("cc20.aae015", bean_login.getAae015() == null?"":bean_login.getAae015());

						Utils.getToast(LoginActivty.this, "登录成功");
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						// Uses the same non-null, non-empty test for a phone as CheckIDActivity.
						if(bean_login.getAae139() != null && !bean_login.getAae139().equals("")){
							bundle.putBoolean("phone", true);
						} else {
							bundle.putBoolean("phone", false);
						}
						intent.putExtras(bundle);
						LoginActivty.this.setResult(RESULT_OK, intent);
						LoginActivty.this.finish();
					} else {
						Utils.getToast(LoginActivty.this, "登录失败");
						// Restores the background that was changed to yuanjiao4 when the button
						// was tapped.
						longin_text.setBackgroundResource(R.drawable.yuanjiao2);
					}
				} else {
					Utils.getToast(LoginActivty.this, "登录失败");
					longin_text.setBackgroundResource(R.drawable.yuanjiao2);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Shows the library's failure text directly.
				Utils.getToast(LoginActivty.this, strMsg);
				longin_text.setBackgroundResource(R.drawable.yuanjiao2);
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.togetZhanghao:
			Intent intent = new Intent(this,RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.longin_text:
			// The background changes before the request is sent; each failure path resets it,
			// while success finishes the activity instead.
			longin_text.setBackgroundResource(R.drawable.yuanjiao4);
			tologin();
			break;
		case R.id.tv_forget_password:
			startActivity(new Intent(this, CheckIDActivity.class));
			break;
		}
	}

}
