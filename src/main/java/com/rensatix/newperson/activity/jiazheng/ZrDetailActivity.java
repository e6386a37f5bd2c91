/*
 * Shows one JZ_Bean record, received as the serializable "obj" extra, on the job-post layout,
 * reading a different set of its getters than the résumé screen, and offers texting or dialling
 * its phone number. onCreate sets the layout, and initData then wires the two buttons, builds the
 * title, stores the bean and fills the views. onClick reads the stored bean to build the intents.
 */
package com.rensatix.newperson.activity.jiazheng;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.PermissionsManager;
import com.rensatix.newperson.common.PermissionsResultAction;
import com.rensatix.newperson.model.JZ_Bean;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class ZrDetailActivity extends FinalActivity implements View.OnClickListener {
    @ViewInject(id = R.id.name)
    private TextView name;
    @ViewInject(id = R.id.dz)
    private TextView dz;
    @ViewInject(id = R.id.sjh)
    private TextView sjh;
    @ViewInject(id = R.id.jz)
    private TextView jz;
    @ViewInject(id = R.id.sfz)
    private TextView sfz;
    @ViewInject(id = R.id.kid)
    private TextView kid;
    @ViewInject(id = R.id.rk)
    private TextView rk;
    @ViewInject(id = R.id.old)
    private TextView old;
    @ViewInject(id = R.id.zjz)
    private TextView zjz;
    @ViewInject(id = R.id.money)
    private TextView money;
    @ViewInject(id = R.id.shisu)
    private TextView shisu;
    @ViewInject(id = R.id.job)
    private TextView job;
    @ViewInject(id = R.id.overdata)
    private TextView overdata;
    @ViewInject(id = R.id.area)
    private TextView area;
    @ViewInject(id = R.id.sms)
    private TextView sms;
    @ViewInject(id = R.id.toPhone)
    private TextView toPhone;
    @ViewInject(id = R.id.xueli)
    private TextView xueli;
    @ViewInject(id = R.id.danwei)
    private TextView danwei;
    @ViewInject(id = R.id.dage)
    private TextView dage;
    @ViewInject(id = R.id.xage)
    private TextView xage;
    @ViewInject(id = R.id.diqu)
    private TextView diqu;
    private JZ_Bean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @ViewInject fields are filled only by FinalActivity's setContentView, so initData
        // has to run after this call.
        setContentView(R.layout.jz_detail_layout);
        initData();
    }

    @TargetApi(23)
    private void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.CALL_PHONE,
                Manifest.permission.SEND_SMS
        };

        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    void initData() {
        sms.setOnClickListener(this);
        toPhone.setOnClickListener(this);
        CommonTitle title = new CommonTitle(this, "岗位详情");
        title.initTitle();

        // Requires an extras bundle holding a JZ_Bean under "obj"; otherwise the getter calls
        // below fail on null.
        bean = (JZ_Bean) getIntent().getExtras().getSerializable("obj");

        name.setText(bean.getAae004());
        sjh.setText("手机号：" + bean.getAae005());
        // Values longer than 14 characters show their first 14 plus "****"; shorter or null values
        // show only the label.
        if (bean.getAac002() != null && bean.getAac002().length() > 14)
            sfz.setText("身份证号：" + bean.getAac002().substring(0, 14) + "****");
        else
            sfz.setText("身份证号：");
        dz.setText("地址：" + bean.getAae006());
        // getAae031 must be non-null and at least ten characters long, and only its first ten are
        // shown.
        overdata.setText("截止日期：" + bean.getAae031().substring(0, 10));
        rk.setText("家庭人口：" + bean.getAcb245());
        old.setText("老人：" + bean.getAcb246());
        kid.setText("小孩：" + bean.getAcb247());
        // Only this field is null-guarded; a null in the other concatenated fields prints as the
        // word "null".
        area.setText("居住面积：" + (bean.getAcb248() == null ? "" : bean.getAcb248()));
        money.setText("月最低收入：" + bean.getAcb21h());
        jz.setText("家政类别：" + bean.getAcb251());
        // "1" shows full-time, any other non-null value part-time, and null keeps the layout's
        // text.
        if (bean.getAcc201() != null)
            if (bean.getAcc201().equals("1"))
                zjz.setText("专兼职：专职");
            else
                zjz.setText("专兼职：兼职");

        // A null age would read "null岁", because the concatenation does not check it.
        xage.setText("最低年龄：" + bean.getAcb221() + "岁");
        dage.setText("最高年龄：" + bean.getAcb222() + "岁");

        // "0" shows that lodging is provided, other non-null values that it is not, and null
        // leaves the view as laid out.
        if (bean.getAcb228() != null)
            if (bean.getAcb228().equals("0"))
                shisu.setText("是否提供食宿：提供");
            else
                shisu.setText("是否提供食宿：不提供");
        job.setText("具体工作内容：" + bean.getAcb22a());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sms://发送短信
                // getText is never null; the number is the bean's phone, without the "手机号：" label.
                if (sjh.getText() != null) {
                    Uri smsToUri = Uri.parse("smsto:" + bean.getAae005());
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body", "");
                    startActivity(intent);
                }
                break;
            case R.id.toPhone://打电话
                if (sjh.getText() != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number comes straight from the bean, so the dialler opens pre-filled and
                    // the user still has to place the call.
                    Uri data = Uri.parse("tel:" + bean.getAae005());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }

    }
}
