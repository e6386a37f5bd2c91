/*
 * Binds a new phone number. It accepts exactly 11 characters and posts them with the stored id to
 * cc20Action_updateTel.do. On success it writes the number to "login" preferences under
 * cc20.aae139, the key CheckPhoneActivity reads in MODIFY_PHONE mode. It then finishes itself and
 * the CheckPhoneActivity referenced by its static field.
 */
package com.rensatix.newperson.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 修改手机号页面。
 * 
 */
public class ModifyPhoneActivity extends FinalActivity implements View.OnClickListener {
	@ViewInject(id = R.id.tv_confirm)
	TextView tv_confirm;
	@ViewInject(id = R.id.et_new_phone)
	EditText et_new_phone;

	/**
	 * Created in onCreate and used both to read the id for the request and to store the new phone
	 * in the callback.
	 */
	SharedPreferenceHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_phone);
		helper = new SharedPreferenceHelper(this, "login");
		tv_confirm.setOnClickListener(this);
		initView();
	}

	void initView() {
		CommonTitle title = new CommonTitle(this, "修改手机号码");
		title.initTitle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_confirm: {
				// Only the length is checked, so any 11 characters pass, digits or not; an empty
				// field fails the same test.
				if (et_new_phone.getText().toString().equals("") || et_new_phone.getText().toString().length()!=11) {
					Utils.getToast(this, "请填写11位手机号码");
				} else {
					FinalHttp fh = new FinalHttp();
					String url = Resource.BASE_URL + "cc20Action_updateTel.do";
					AjaxParams ajaxparams = new AjaxParams();
					ajaxparams.put("name", "test");
					ajaxparams.put("pwd", "test");
					ajaxparams.put("cc20.id", helper.doSearchString("cc20.id"));
					ajaxparams.put("cc20.aae139", et_new_phone.getText().toString());

					fh.post(url, ajaxparams, new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							if (t.contains("success")) {
								JSONObject obj = JSONObject.parseObject(t);
								if (obj.getBoolean("success")) {
									Utils.getToast(ModifyPhoneActivity.this, "手机号修改成功");
									// The EditText is read again when the callback runs, so the
									// stored number is whatever the field holds at that moment.
									helper.doStoreString("cc20.aae139", et_new_phone.getText().toString());
									ModifyPhoneActivity.this.finish();
									// The static may be null if this screen was reached some other
									// way; it is set to null afterwards so a later success does
									// not act on the finished instance.
									if (CheckPhoneActivity.check_phone_activity != null) {
										CheckPhoneActivity.check_phone_activity.finish();
										CheckPhoneActivity.check_phone_activity = null;
									}
								} else {
									Utils.getToast(ModifyPhoneActivity.this, obj.getString("message"));
								}
							} else {
								Utils.getToast(ModifyPhoneActivity.this, "服务器异常");
							}
						}

						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							// Any transport failure shows this fixed toast.
							Utils.getToast(ModifyPhoneActivity.this, "网络延迟！");
						}
					});
				}
				break;
			}
		}
	}
}
