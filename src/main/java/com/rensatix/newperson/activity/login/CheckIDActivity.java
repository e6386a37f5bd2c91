/*
 * Runs the first step of password recovery. It takes an ID number, posts it to
 * cc20Action_findCc20.do, and on a successful lookup opens CheckPhoneActivity in RETRIEVE_PASSWD
 * mode with the ID and the phone on record. The fields are filled by afinal's ViewInject when
 * onCreate calls setContentView, so they are usable only after that call. If the server reports a
 * failure, its message is shown and the screen stays. If no phone is on record, a warning dialog
 * is shown instead of moving on.
 */
package com.rensatix.newperson.activity.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.utils.CreateDialog;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 身份证验证页面
 *
 */
public class CheckIDActivity extends FinalActivity implements View.OnClickListener{
    @ViewInject(id = R.id.next)
    TextView next;
    @ViewInject(id = R.id.et_id)
    EditText et_id;

    /**
     * 当前activity
     */
    public static CheckIDActivity check_id_activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_id);
        // next is only non-null after setContentView, which in FinalActivity fills the @ViewInject
        // fields; calling this any earlier would throw.
        next.setOnClickListener(this);
        initView();
        // Reassigned on every onCreate and never cleared here, so it holds the most recently
        // created instance.
        check_id_activity = this;
    }

    void initView() {
        CommonTitle title = new CommonTitle(this, "忘记密码");
        title.initTitle();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Only an exactly empty string is rejected; whitespace or any other text is sent
                // as typed, with no format check.
                if (et_id.getText().toString().equals("")) {
                    Utils.getToast(this, "身份证不能为空");
                } else {
                    FinalHttp fh = new FinalHttp();
                    String url = Resource.BASE_URL + "cc20Action_findCc20.do";
                    AjaxParams ajaxparams = new AjaxParams();
                    ajaxparams.put("name", "test");
                    ajaxparams.put("pwd", "test");
                    // The typed ID travels as cc20.aac002, next to the fixed name and pwd fields
                    // sent with the request.
                    ajaxparams.put("cc20.aac002", et_id.getText().toString());

                    // The callback runs after the post completes and reads et_id again when
                    // building the bundle, so edits made while the request is pending change the
                    // ID passed on.
                    fh.post(url, ajaxparams, new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            JSONObject obj = JSON.parseObject(t);
                            // A null parse result ends the handler with no message shown.
                            if (obj != null) {
                                // When success is false, the server's own message is shown and the
                                // user stays on this screen.
                                if (!obj.getBoolean("success")) {
                                    Utils.getToast(CheckIDActivity.this, obj.getString("message"));
                                } else {
                                    JSONObject person = obj.getJSONObject("obj");
                                    // A phone counts as present only when aae139 is non-null and
                                    // non-empty; only then does the flow continue.
                                    if (person.getString("aae139") != null && !person.getString("aae139").equals("")) {
                                        Bundle bundle = new Bundle();
                                        // tag, id and phone are the keys CheckPhoneActivity reads
                                        // in its onCreate.
                                        bundle.putInt("tag", CheckPhoneActivity.RETRIEVE_PASSWD);
                                        bundle.putString("id", et_id.getText().toString());
                                        bundle.putString("phone", person.getString("aae139"));
                                        Utils.activitySkip(CheckIDActivity.this, CheckPhoneActivity.class, false, bundle);
                                    } else {
                                        // Without a phone the flow stops here, with a warning the
                                        // user can only dismiss.
                                        CreateDialog.WarningDialog(true, CheckIDActivity.this, "温馨提示", "手机号缺失!请联系客服55500000", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        }).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            // Any failure, whatever its errorNo or strMsg, shows the same fixed
                            // toast.
                            Utils.getToast(CheckIDActivity.this, "网络延迟！");
                        }
                    });
                }
                break;
        }
    }
}
