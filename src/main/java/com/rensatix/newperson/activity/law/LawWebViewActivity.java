/*
 * Reads a law article id from the "newsID" extra and posts it with the interface name and password
 * to zcfgAction_getZcfgDetail.do. When the reply's success field is "true", obj is parsed as a
 * JSON object and a page built from its title and content is loaded into lawWebView. Any other
 * reply leaves the view blank, and no failure callback is set.
 */
package com.rensatix.newperson.activity.law;

import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.model.BaseJson_bean;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Shows one law article: its id comes in the "newsID" extra, and its title and body are fetched
 * and shown in the WebView.
 */
public class LawWebViewActivity extends FinalActivity {

    @ViewInject(id = R.id.bus_base_webview)
    WebView lawWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_detail_webview);
        CommonTitle commonTitle = new CommonTitle(this, "政策法规");
        commonTitle.initTitle();
        // getExtras() is used without a check, so this activity expects to be started with extras
        // that carry newsID.
        requestFromServer(getIntent().getExtras().getString("newsID"));
    }

    void requestFromServer(String zcfgId) {
        AjaxParams params = new AjaxParams();
        params.put("name", Resource.INTERFACE_LOGINNAME);
        params.put("pwd", Resource.INTERFACE_LOGINPWD);
        params.put("zcfgId", zcfgId);
        FinalHttp lawFh = new FinalHttp();
        lawFh.post(Resource.BASE_URL + "zcfgAction_getZcfgDetail.do", params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                BaseJson_bean baseJson = JSON.parseObject(o.toString(), BaseJson_bean.class);
                if (baseJson.getSuccess().equals("true")) {
                    JSONObject zcfg = JSON.parseObject(baseJson.getObj());
                    // Centers the title as a heading and appends the content unchanged. For
                    // example, title "A" with content "<p>B</p>" gives
                    // "<center><h3>A</h3></center><p>B</p>".
                    String html = "<center><h3>" + zcfg.getString("title") + "</h3></center>" + zcfg.getString("content");
                    // Loaded as an HTML string with a null base URL and UTF-8 encoding rather than
                    // fetched from a URL.
                    lawWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }
            }
        });
    }
}
