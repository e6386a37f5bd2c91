/*
 * Changes the password of the signed-in user. It checks the two fields, then posts the user id
 * from "login" preferences with the old and new passwords to cc20Action_updatePwd.do and finishes
 * on success. The "password" value cached by LoginActivty is not rewritten here.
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
 * 修改密码页面
 */
public class ModifyPasswordActivity extends FinalActivity implements View.OnClickListener {

    @ViewInject(id = R.id.et_old_password)
    EditText et_old_password;
    @ViewInject(id = R.id.et_new_password)
    EditText et_new_password;
    @ViewInject(id = R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password);
        tv_submit.setOnClickListener(this);
        initView();
    }

    void initView() {
        CommonTitle title = new CommonTitle(this, "修改密码");
        title.initTitle();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The old password is only checked for being non-empty; whether it is correct is
                // left to the server.
                if (et_old_password.getText().toString().equals("")) {
                    Utils.getToast(this, "旧密码不能为空");
                } else if (et_new_password.getText().toString().equals("") || et_new_password.getText().toString().length()<5) {
                    Utils.getToast(this, "新密码不能为空或不能低于5位");
                } else {
                    FinalHttp fh = new FinalHttp();
                    String url = Resource.BASE_URL + "cc20Action_updatePwd.do";
                    AjaxParams ajaxparams = new AjaxParams();
                    ajaxparams.put("name", "test");
                    ajaxparams.put("pwd", "test");
                    // Reads the id that LoginActivty stored under cc20.id.
                    ajaxparams.put("cc20.id", new SharedPreferenceHelper(this, "login").doSearchString("cc20.id"));
                    ajaxparams.put("oldpasswd", et_old_password.getText().toString());
                    ajaxparams.put("newpasswd", et_new_password.getText().toString());

                    fh.post(url, ajaxparams, new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            // The same substring guard as at login: a body without "success" is
                            // never parsed.
                            if (t.contains("success")) {
                                JSONObject obj = JSONObject.parseObject(t);
                                if (obj.getBoolean("success")) {
                                    Utils.getToast(ModifyPasswordActivity.this, "密码修改成功");
                                    ModifyPasswordActivity.this.finish();
                                } else {
                                    // Shows the server's message and keeps the screen open for
                                    // another try.
                                    Utils.getToast(ModifyPasswordActivity.this, obj.getString("message"));
                                }
                            } else {
                                Utils.getToast(ModifyPasswordActivity.this, "服务器异常");
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            // Any transport failure shows this fixed toast.
                            Utils.getToast(ModifyPasswordActivity.this, "网络延迟！");
                        }
                    });
                }
                break;
        }
    }
}
