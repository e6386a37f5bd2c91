/*
 * Collects a sign-up form and checks its fields in a fixed order, stopping at the first one that
 * fails and showing a single toast for it. Once every check passes, submit posts the fields
 * together with the "id" extra and values derived from the ID number. The screen closes only when
 * the reply reports success; otherwise the filled form stays on screen.
 */
package com.rensatix.newperson.activity.gd.px;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class SqActivity extends FinalActivity implements View.OnClickListener {
    @ViewInject(id = R.id.name)
    EditText name;
    @ViewInject(id = R.id.jtzz)
    EditText jtzz;
    @ViewInject(id = R.id.sfz)
    EditText sfz;
    @ViewInject(id = R.id.lxdh)
    EditText lxdh;
    @ViewInject(id = R.id.whcd)
    EditText whcd;
    @ViewInject(id = R.id.jsydjzhm)
    EditText jsydjzhm;
    @ViewInject(id = R.id.pxrylb)
    EditText pxrylb;
    @ViewInject(id = R.id.tijiao)
    TextView tijiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_layout);
        initView();
    }

    void initView() {
        CommonTitle commonTitle = new CommonTitle(this, "填写报名信息");
        commonTitle.initTitle();
        tijiao.setOnClickListener(this);
    }

    void submit() {
        // The ID check runs first, so when several fields are wrong only the ID message appears.
        if (sfz.getText() == null || !Utils.IdCardValidate(sfz.getText().toString())) {
            Utils.getToast(this, "身份证号格式错误");
        } else if (jtzz.getText() == null || jtzz.getText().toString().replace(" ", "").length() <= 0) {
            Utils.getToast(this, "家庭住址不能为空");
        } else if (lxdh.getText() == null || lxdh.getText().toString().replace(" ", "").length() <= 0) {
            Utils.getToast(this, "联系电话不能为空");
        } else if (whcd.getText() == null || whcd.getText().toString().replace(" ", "").length() <= 0) {
            Utils.getToast(this, "文化程度不能为空");
        } else if (jsydjzhm.getText() == null || jsydjzhm.getText().toString().replace(" ", "").length() <= 0) {
            Utils.getToast(this, "就失业登记证号不能为空");
        } else if (pxrylb.getText() == null || pxrylb.getText().toString().replace(" ", "").length() <= 0) {
            Utils.getToast(this, "人员类别不能为空");
        } else if (name.getText() == null || name.getText().toString().replace(" ", "").length() <= 0) {
            Utils.getToast(this, "姓名不能为空");
        } else {
            FinalHttp finalHttp = new FinalHttp();
            // The id is the extra that PxDetailActivity passed; getExtras must not be null here.
            String id = getIntent().getExtras().getString("id");
            AjaxParams params = new AjaxParams();
            params.put("id", id);
            // 性别和出生日期取自已校验的身份证号（18位：第7-14位生日，第17位单数为男；15位：第7-12位生日，第15位）；
            // 表单不问民族，民族仍为固定值
            String sfzhm = sfz.getText().toString().trim();
            // Any length other than 18 takes the 15-character path. For example, 19900101 at
            // positions 7-14 of an 18-character number gives csrq "19900101", and 900101 at
            // positions 7-12 of a 15-character number gives "19" + "900101", the same "19900101".
            String csrq = sfzhm.length() == 18 ? sfzhm.substring(6, 14) : "19" + sfzhm.substring(6, 12);
            // For example, a 7 at the tested index gives 男 and a 4 gives 女; any character not in
            // "13579", a non-digit included, also gives 女.
            params.put("student.xb", "13579".indexOf(sfzhm.charAt(sfzhm.length() == 18 ? 16 : 14)) >= 0 ? "男" : "女");
            params.put("student.mz", "汉族");
            // Splits the eight-character csrq into year, month and day, so "19900101" becomes
            // "1990-01-01".
            params.put("student.csrq", csrq.substring(0, 4) + "-" + csrq.substring(4, 6) + "-" + csrq.substring(6));
            params.put("student.xm", name.getText().toString());
            params.put("student.jtdz", jtzz.getText().toString());
            params.put("student.sfzhm", sfz.getText().toString());
            params.put("student.lxdh", lxdh.getText().toString());
            params.put("student.whcd", whcd.getText().toString());
            params.put("student.jsydjzhm", jsydjzhm.getText().toString());
            params.put("student.pxrylb", pxrylb.getText().toString());
            String url = Resource.host("http://203.0.113.10:18009") + "/whzlytj/pxAction_bm.do";
            finalHttp.post(url, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    // Both checks must pass before finish() runs: the body must contain "success",
                    // and the parsed success field must equal the string "true".
                    if (t.contains("success")) {
                        BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
                        if (bean.getSuccess().equals("true")) {
                            finish();
                        } else {
                            Utils.getToast(SqActivity.this, "申请失败");
                        }
                    } else {
                        Utils.getToast(SqActivity.this, "申请失败");
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    // Only a toast is shown; the form stays filled, so pressing tijiao again
                    // resends it.
                    Utils.getToast(SqActivity.this, "网络延迟");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tijiao:
                submit();
                break;
        }
    }
}
