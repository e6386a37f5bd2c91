/*
 * Loads one PxjgInfo record chosen by the "id" extra and shows its fields in labelled TextViews.
 * The reply's obj string is parsed a second time into PxjgInfo. A body without "success" or a
 * failed request leaves the layout's own text in place, with no message shown.
 */
package com.rensatix.newperson.activity.gd.px;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.PxjgInfo;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class WyDetailActivity extends FinalActivity {
    @ViewInject(id = R.id.name)
    private TextView name;
    @ViewInject(id = R.id.bxxs)
    private TextView bxxs;
    @ViewInject(id = R.id.cdsyxs)
    private TextView cdsyxs;
    @ViewInject(id = R.id.js)
    private TextView js;
    @ViewInject(id = R.id.zsdx)
    private TextView zsdx;
    @ViewInject(id = R.id.lxdh)
    private TextView lxdh;
    @ViewInject(id = R.id.dzyx)
    private TextView dzyx;
    @ViewInject(id = R.id.lxdz)
    private TextView lxdz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wy_detail_layout);
        initView();
        initData();
    }

    void initView() {
        CommonTitle title = new CommonTitle(this, "详情");
        title.initTitle();
    }

    void initData() {
        // Needs an extras Bundle holding "id"; WypxActivity's row click supplies it from getId.
        String id = getIntent().getExtras().getString("id");
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("id", id);
        String url = Resource.host("http://203.0.113.10:18009") + "/whzlytj/pxAction_getPxjj.do";
        finalHttp.post(url, params, new AjaxCallBack<String>(){
            @Override
            public void onSuccess(String t) {
                // A plain substring test on the raw body; when it fails nothing is shown.
                if (t.contains("success")) {
                    BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
                    PxjgInfo pxjgInfo = JSON.parseObject(bean.getObj(), PxjgInfo.class);
                    // The heading shows the unit name from getDwmc, and the lines below add a
                    // fixed label before each value.
                    name.setText(pxjgInfo.getDwmc());
                    bxxs.setText("办学形式：" + pxjgInfo.getBxxs());
                    cdsyxs.setText("场地形式：" + pxjgInfo.getCdsyxs());
                    js.setText("教室数量：" + pxjgInfo.getJs());
                    zsdx.setText("招生对象：" + pxjgInfo.getZsdx());
                    lxdh.setText("联系电话：" + pxjgInfo.getLxdh());
                    dzyx.setText("电子邮箱：" + pxjgInfo.getDzyx());
                    lxdz.setText("联系地址：" + pxjgInfo.getLxdz());
                }
            }

            // Empty on purpose in effect: the views keep their layout text and the user sees no
            // message.
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {

            }
        });
    }
}
