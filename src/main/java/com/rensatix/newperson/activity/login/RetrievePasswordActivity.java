/*
 * Sets a new password for an account identified by the phone and id passed in the launching
 * intent. onClick checks that both entries are filled, at least five characters long and
 * identical, then posts them to the forgetPwd action. On a true "success" reply it finishes this
 * screen together with CheckPhoneActivity and CheckIDActivity through their static references.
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
import com.rensatix.newperson.common.Utils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class RetrievePasswordActivity extends FinalActivity implements View.OnClickListener{
	
	@ViewInject(id=R.id.et_first_password)EditText et_first_password;
	@ViewInject(id=R.id.et_again_password)EditText et_again_password;
	@ViewInject(id=R.id.tv_submit)TextView tv_submit;
	
	String phone;
	String id;
 	/**
 	 * Assigned in onCreate so the request's success callback can finish this activity through the
 	 * static reference.
 	 */
 	public static RetrievePasswordActivity retrieve_password_activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retrieve_password);
		
		// Both extras are supplied by the screen that starts this one; they are read here and sent
		// with the request.
		phone = getIntent().getStringExtra("phone");
		id = getIntent().getStringExtra("id");
		tv_submit.setOnClickListener(this);
		
		initView();
		retrieve_password_activity = this;
	}
	
	void initView(){
		CommonTitle title = new CommonTitle(RetrievePasswordActivity.this, "找回密码");
		title.initTitle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			// The checks run in the order empty, too short, mismatched, so only the first failing
			// rule is reported; entering "abcd" twice fails on length.
			if(et_first_password.getText().toString().equals("")||et_again_password.getText().toString().equals("")){
				Utils.getToast(this, "密码不能为空");
			}else{
				if(et_first_password.getText().toString().length()<5||et_again_password.getText().toString().length()<5){
					Utils.getToast(this, "新密码不能低于5位");
				}else{
					if(et_first_password.getText().toString().equals(et_again_password.getText().toString())){
						
						FinalHttp fh=new FinalHttp();
						String url=Resource.BASE_URL +"cc20Action_forgetPwd.do";
						AjaxParams ajaxparams=new AjaxParams();
						ajaxparams.put("name","test");
						ajaxparams.put("pwd", "test");
						ajaxparams.put("cc20.aae139",phone);
						ajaxparams.put("cc20.aac002", id);
						// Only the confirmation entry is sent, which the check above guarantees
						// equals the first entry.
						ajaxparams.put("cc20.awb004", et_again_password.getText().toString());
						fh.post(url, ajaxparams, new AjaxCallBack<String>() {

							@Override
							public void onSuccess(String t) {
								JSONObject obj = JSONObject.parseObject(t);
								if (obj != null) {
									// The server's "obj" text is shown in both cases; only a true
									// result closes the three screens of the flow.
									if(!obj.getBoolean("success")){
										Utils.getToast(RetrievePasswordActivity.this, obj.getString("obj"));
									}else{
										Utils.getToast(RetrievePasswordActivity.this, obj.getString("obj"));
										//密码修改成功   关闭前三个页面
										//结束RetrievePasswordActivity页面
										RetrievePasswordActivity.retrieve_password_activity.finish();
										//结束CheckPhone页面
										CheckPhoneActivity.check_phone_activity.finish();
										// The two other static references are cleared after
										// finishing, while this activity's own reference stays
										// set.
										CheckPhoneActivity.check_phone_activity = null;
										//结束CheckID页面
										CheckIDActivity.check_id_activity.finish();
										CheckIDActivity.check_id_activity = null;
									}
								}
							}

							@Override
							public void onFailure(Throwable t, int errorNo, String strMsg) {
								Utils.getToast(RetrievePasswordActivity.this, "网络延迟！");
							}
						});
					}else{
						Utils.getToast(this, "两次填写密码不一致");
					}
				}
			}
			break;
		default:
			break;
		}
	}

}
