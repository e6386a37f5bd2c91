/*
 * Registers a phone number in two stages, both driven by one button whose label selects the stage.
 * Tapping the code button runs Sjhyz, which checks that the number is free and then calls getYzm
 * to send an SMS code. While the button reads 下一步, checkYzm verifies the typed code; on success it
 * swaps the name and code rows for the password rows and relabels the button 注册. A second tap
 * checks the two passwords, saves the number and password to the "register" preferences, closes
 * the login screen and opens RsLoActivity.
 */
package com.rensatix.newperson.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class RegisterActivity extends FinalActivity implements View.OnClickListener {
	/**
	 * FinalActivity fills these fields from their ViewInject ids when the layout is set in
	 * onCreate, so they can be used only after setContentView.
	 */
	@ViewInject(id = R.id.sjh)TextView sjh;
	@ViewInject(id = R.id.yzmString)EditText yzmString;
	@ViewInject(id = R.id.yzm)TextView yzm;
	@ViewInject(id = R.id.register)TextView register;
	@ViewInject(id = R.id.nameLayout)LinearLayout nameLayout;
	@ViewInject(id = R.id.pwdLayout)LinearLayout pwdLayout;
	@ViewInject(id = R.id.yzmLayout)LinearLayout yzmLayout;
	@ViewInject(id = R.id.pass)EditText pass;
	@ViewInject(id = R.id.qrpass)EditText qrpass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		// Both buttons share onClick, which branches on the view id.
		register.setOnClickListener(this);
		yzm.setOnClickListener(this);
		initView();
	}

	void initView() {
		CommonTitle title = new CommonTitle(RegisterActivity.this, "注册");
		title.initTitle();
	}

	/**
	 * 检查手机是否被注册过
	 */
	void Sjhyz() {
		// The request carries the interface account from Resource and the typed number; a reply
		// that does not contain "success" is ignored, so no code is sent.
		FinalHttp fh=new FinalHttp();
		String url=Resource.BASE_URL +"cc20Action_phoneExist.do";
		AjaxParams ajaxparams=new AjaxParams();
		ajaxparams.put("name",Resource.INTERFACE_LOGINNAME);
		ajaxparams.put("pwd", Resource.INTERFACE_LOGINPWD);
		ajaxparams.put("cc20.aae139", sjh.getText().toString());
		fh.post(url, ajaxparams, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
//				如果没有注册过则发送验证码
				if(t.contains("success")){
					BaseJson_bean bean=JSON.parseObject(t,BaseJson_bean.class);
					// Here "true" means the number is not registered yet, so only then is an SMS
					// requested; any other value tells the user the number is taken.
					if(bean.getSuccess().equals("true")){
						getYzm();
					}else{
						Utils.getToast(RegisterActivity.this, "该手机号已被注册");
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Utils.getToast(RegisterActivity.this, "网络延迟！");
			}
		});
	}
	// 获取验证码
	void getYzm() {
		// Called from Sjhyz after the existence check passes; it reads the number from the field
		// again, so the text present when the first reply arrives is what gets sent.
		String URL = Resource.BASE_URL + "smsAction_sendSms.do";
		AjaxParams params = new AjaxParams();
		params.put("webUser.tel", sjh.getText().toString());
		params.put("name",Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		params.put("webUser.webname", "淮安就业E通");
		params.put("webUser.type", "1");
		FinalHttp getYzmFH = new FinalHttp();
		getYzmFH.post(URL, params, new AjaxCallBack<String>() {
					public void onSuccess(String t) {
						// A reply without "success" produces no message at all.
						if (t.contains("success")) {
							BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
							if (bean.getSuccess().equals("true")) {
								Utils.getToast(RegisterActivity.this, "获取成功");
							} else {
								Utils.getToast(RegisterActivity.this, "获取失败");
							}
						}
					};

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						Utils.getToast(RegisterActivity.this, "网络延迟！,请返回后重试！");
					}
				});
	}

	/**
	 * Runs while the register button is disabled; every outcome below restores its yuanjiao2
	 * background and re-enables it, so the user can retry.
	 */
	void checkYzm() {
		String URL = Resource.BASE_URL + "smsAction_check.do";
		AjaxParams params = new AjaxParams();
		params.put("webUser.tel", sjh.getText().toString());
		params.put("name",Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		params.put("webUser.yzm", yzmString.getText().toString());
		FinalHttp confirmYzmFH = new FinalHttp();
		confirmYzmFH.post(URL, params, new AjaxCallBack<String>() {
			public void onSuccess(String t) {
				
				if (t.contains("success")) {
					BaseJson_bean bean=JSON.parseObject(t,BaseJson_bean.class);
					if(bean.getSuccess().equals("true")){
						register.setBackgroundResource(R.drawable.yuanjiao2);
						register.setEnabled(true);
						// This moves the screen to its second stage; relabelling the button 注册 is
						// what sends the next onClick into the password branch.
						nameLayout.setVisibility(View.GONE);
						yzmLayout.setVisibility(View.GONE);
						pwdLayout.setVisibility(View.VISIBLE);
						register.setText("注册");
						register.invalidate();
					}else{
						register.setBackgroundResource(R.drawable.yuanjiao2);
						register.setEnabled(true);
						Utils.getToast(RegisterActivity.this, "验证不通过");
					}
				} else {
					register.setBackgroundResource(R.drawable.yuanjiao2);
					register.setEnabled(true);
				}
			};

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				register.setBackgroundResource(R.drawable.yuanjiao2);
				register.setEnabled(true);
				Utils.getToast(RegisterActivity.this, "网络延迟！");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yzm:
			// Spaces are stripped before counting, so "138 1234 5678" counts as 11 characters and
			// passes.
			if (sjh.getText() != null
					&& sjh.getText().toString().replace(" ", "").length() == 11) {
				Utils.getToast(RegisterActivity.this, "正在获取验证码，请稍后");
				Sjhyz();
			} else {
				Utils.getToast(RegisterActivity.this, "请输入正确手机号码");
			}
			break;
		case R.id.register:
			// The button label acts as the stage flag; it changes to 注册 only in checkYzm's success
			// callback.
			if (register.getText().toString().equals("下一步")) {
				register.setBackgroundResource(R.drawable.yuanjiao4);
				// The button is disabled before the check, so further taps cannot start another
				// verification while one is pending; the else branch re-enables it at once.
				register.setEnabled(false);
				// The raw lengths must be at least 11 and 6, and the lengths without spaces
				// exactly 11 and 6; for example the code "12 3456" passes and "1234567" fails.
				if (sjh.getText().length()>=11&&sjh.getText().toString().replace(" ", "").length() == 11&&yzmString.getText().length()>=6&&yzmString.getText().toString().replace(" ", "").length()==6) {
					checkYzm();
				} else {
					register.setEnabled(true);
					register.setBackgroundResource(R.drawable.yuanjiao2);
					Utils.getToast(RegisterActivity.this, "请输入正确格式的手机号或验证码");
				}
			} else {
				// Each password needs more than four non-space characters; "ab c12" has five and
				// passes.
				if (pass.getText() != null
						&& pass.getText().toString().replace(" ", "").length() > 4
						&& qrpass.getText() != null
						&& qrpass.getText().toString().replace(" ", "").length() > 4) {
					// Equality is tested on the text as typed, spaces included, while the stored
					// password has its spaces removed.
					if (pass.getText().toString().equals(qrpass.getText().toString())) {
						SharedPreferenceHelper helper = new SharedPreferenceHelper(
								RegisterActivity.this, "register");
						helper.doStoreString("sjh", sjh.getText().toString());
						helper.doStoreString("mima", pass.getText().toString().replace(" ", ""));
						//结束登陆界面
						LoginActivty.loginActivty.finish();
						Utils.activitySkip(RegisterActivity.this,
								RsLoActivity.class, true, null);
					} else {
						Utils.getToast(RegisterActivity.this, "密码输入不一致");
					}
				} else {
					Utils.getToast(RegisterActivity.this, "密码不能低于5位");
				}
			}
			break;
		default:
			break;
		}

	}

}
