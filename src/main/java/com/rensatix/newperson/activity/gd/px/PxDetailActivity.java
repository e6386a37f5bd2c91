/*
 * Loads one KbInfo record chosen by the "id" extra and shows its fields in labelled TextViews.
 * initData saves that id in a field before it posts the request. Clicking tijiao passes the same
 * id on to SqActivity, which sends it with the sign-up form.
 */
package com.rensatix.newperson.activity.gd.px;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.KbInfo;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class PxDetailActivity extends FinalActivity implements View.OnClickListener {
    @ViewInject(id = R.id.name)
    private TextView name;
    @ViewInject(id = R.id.pxdj)
    private TextView pxdj;
    @ViewInject(id = R.id.pxzymc)
    private TextView pxzymc;
    @ViewInject(id = R.id.bxxs)
    private TextView bxxs;
    @ViewInject(id = R.id.dwmc)
    private TextView dwmc;
    @ViewInject(id = R.id.nzxyrs)
    private TextView nzxyrs;
    @ViewInject(id = R.id.nkbsj)
    private TextView nkbsj;
    @ViewInject(id = R.id.jssj)
    private TextView jssj;
    @ViewInject(id = R.id.tijiao)
    private TextView tijiao;
    /**
     * Set by initData from the intent and read by onClick when it opens SqActivity.
     */
    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.px_detail_layout);
        initView();
        initData();
    }

    void initView() {
        CommonTitle title = new CommonTitle(this, "详情");
        title.initTitle();
        tijiao.setOnClickListener(this);
    }

    void initData() {
        // Needs an extras Bundle holding "id"; DdpxActivity's row click puts it there as a string.
        id = getIntent().getExtras().getString("id");
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("id", id);
        String url = Resource.host("http://203.0.113.10:18009") + "/whzlytj/pxAction_getKbsq.do";
        finalHttp.post(url, params, new AjaxCallBack<String>(){
            @Override
            public void onSuccess(String t) {
                // When the body lacks "success", the views keep their layout text and no message
                // appears.
                if (t.contains("success")) {
                    BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
                    // obj is itself a JSON string, so it is parsed a second time, this time into
                    // KbInfo.
                    KbInfo kb = JSON.parseObject(bean.getObj(), KbInfo.class);
                    // The heading shows getPxbqmc, while the pxzymc line below shows getPxzymc.
                    name.setText(kb.getPxbqmc());
                    pxdj.setText("培训等级：" + kb.getPxdj());
                    pxzymc.setText("培训专业名称：" + kb.getPxzymc());
                    bxxs.setText("办学形式：" + kb.getBxxs());
                    dwmc.setText("单位名称：" + kb.getDwmc());
                    nzxyrs.setText("招收人数：" + kb.getNzxyrs());
                    nkbsj.setText("开班时间：" + kb.getNkbsj());
                    jssj.setText("结束时间：" + kb.getJssj());
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Only a toast is shown; the views keep their layout text.
                Utils.getToast(PxDetailActivity.this, "网络延迟");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tijiao:
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                // Passes along the id saved by initData, not the intent extra read again.
                Utils.activitySkip(this, SqActivity.class, false, bundle);
                break;
        }
    }
}
