/*
 * Shows one JZ_Bean record, passed in as the serializable "obj" extra, as labelled text lines, and
 * lets the user text or dial its phone number. onCreate sets the layout, and initData then wires
 * the two buttons, builds the title, keeps the bean in the bean field and fills every view.
 * onClick later reads that same field to build the sms and dial intents. Coded fields are turned
 * into Chinese labels through equality tests, and a null field leaves its view with whatever text
 * the layout gave it.
 */
package com.rensatix.newperson.activity.jiazheng;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.model.JZ_Bean;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class QzDetailActivity extends FinalActivity implements View.OnClickListener {

    @ViewInject(id = R.id.name)
    private TextView name;
    @ViewInject(id = R.id.sex)
    private TextView sex;
    @ViewInject(id = R.id.sr)
    private TextView sr;
    @ViewInject(id = R.id.dz)
    private TextView dz;
    @ViewInject(id = R.id.jz)
    private TextView jz;
    @ViewInject(id = R.id.sfz)
    private TextView sfz;
    @ViewInject(id = R.id.bc)
    private TextView bc;
    @ViewInject(id = R.id.sjh)
    private TextView sjh;
    @ViewInject(id = R.id.money)
    private TextView money;
    @ViewInject(id = R.id.zjz)
    private TextView zjz;
    @ViewInject(id = R.id.shisu)
    private TextView shisu;
    @ViewInject(id = R.id.job)
    private TextView job;
    @ViewInject(id = R.id.eylb)
    private TextView eylb;
    @ViewInject(id = R.id.hk)
    private TextView hk;
    @ViewInject(id = R.id.zwpj)
    private TextView zwpj;
    @ViewInject(id = R.id.hy)
    private TextView hy;
    @ViewInject(id = R.id.sms)
    private TextView sms;
    @ViewInject(id = R.id.toPhone)
    private TextView toPhone;
    private JZ_Bean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // afinal's FinalActivity fills the @ViewInject fields when setContentView runs, so
        // initData must come after this call or every view field would still be null.
        setContentView(R.layout.qz_detail_layout);
        initData();
    }

    void initData() {
        sms.setOnClickListener(this);
        toPhone.setOnClickListener(this);
        CommonTitle title = new CommonTitle(this, "简历详情");
        title.initTitle();

        // The intent must carry extras holding a JZ_Bean under "obj"; without them this line or
        // the first getter call below throws and the screen does not open.
        bean = (JZ_Bean) getIntent().getExtras().getSerializable("obj");

        name.setText(bean.getAac003());
        sex.setText("性别：" + bean.getAac004());

        // The value must be non-null and at least ten characters long; only its first ten are
        // shown, so anything after them, such as a time part, is dropped.
        sr.setText("出生日期：" + bean.getAac006().substring(0, 10));
        dz.setText("家庭住址：" + bean.getAac026());

        jz.setText("家政类别：" + bean.getAcb251());
        // Only values longer than 14 characters are shown, cut to their first 14 and followed by
        // four asterisks: an 18-character value shows 14 characters plus "****", while one of 14
        // or fewer, or null, shows the bare label.
        if (bean.getAac002() != null && bean.getAac002().length() > 14)
            sfz.setText("身份证号：" + bean.getAac002().substring(0, 14) + "****");
        else
            sfz.setText("身份证号：");
        if (bean.getAae013() != null)
            bc.setText("工作班次：" + bean.getAae013());
        sjh.setText("手机号：" + bean.getAae005());
        // "0" means board and lodging are provided, and any other non-null value means they are
        // not.
        if (bean.getAcb228() != null)
            if (bean.getAcb228().equals("0"))
                shisu.setText("是否提供食宿：提供");
            else
                shisu.setText("是否提供食宿：不提供");

        money.setText("薪资：" + bean.getAcc034());
        // "1" gives full-time, any other non-null value part-time, and null keeps the layout's
        // text.
        if (bean.getAcc201() != null)
            if (bean.getAcc201().equals("1"))
                zjz.setText("专兼职：专职");
            else
                zjz.setText("专兼职：兼职");
        job.setText("具体工作内容：" + bean.getAcc252());
        // A code outside the eleven listed leaves the view unchanged.
        if (bean.getBac027() != null)
            if (bean.getBac027().equals("01"))
                eylb.setText("人员类别：新成长失业青年");
            else if (bean.getBac027().equals("02"))
                eylb.setText("人员类别：应届高校毕业生");
            else if (bean.getBac027().equals("03"))
                eylb.setText("人员类别：就业转失业人员");
            else if (bean.getBac027().equals("04"))
                eylb.setText("人员类别：其他失业人员");
            else if (bean.getBac027().equals("05"))
                eylb.setText("人员类别：在业人员");
            else if (bean.getBac027().equals("06"))
                eylb.setText("人员类别：下岗职工");
            else if (bean.getBac027().equals("07"))
                eylb.setText("人员类别：退休人员");
            else if (bean.getBac027().equals("08"))
                eylb.setText("人员类别：在学人员");
            else if (bean.getBac027().equals("09"))
                eylb.setText("人员类别：本市农村人员");
            else if (bean.getBac027().equals("10"))
                eylb.setText("人员类别：外埠人员");
            else if (bean.getBac027().equals("90"))
                eylb.setText("人员类别：其他求职人员");
        if (bean.getAac017() != null)
            if (bean.getAac017().equals("1"))
                hy.setText("婚姻状况：未婚");
            else if (bean.getAac017().equals("2"))
                hy.setText("婚姻状况：已婚");
            else if (bean.getAac017().equals("3"))
                hy.setText("婚姻状况：离婚");
            else if (bean.getAac017().equals("4"))
                hy.setText("婚姻状况：丧偶");
            else if (bean.getAac017().equals("9"))
                hy.setText("婚姻状况：其他");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sms://发送短信
                // getText never returns null here, so this check always passes; the URI takes the
                // bean's phone, not the view's text with its "手机号：" label.
                if (sjh.getText() != null) {
                    Uri smsToUri = Uri.parse("smsto:" + bean.getAae005());
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body", "");
                    startActivity(intent);
                }
                break;
            case R.id.toPhone://打电话
                if (sjh.getText() != null) {
                    // ACTION_DIAL only opens the dialler with the number filled in; the user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + bean.getAae005());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }

    }
}
