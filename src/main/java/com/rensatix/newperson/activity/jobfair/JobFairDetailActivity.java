/*
 * Shows a job-fair detail page in a WebView loaded from Resource.WEB_URL and lets that page's
 * JavaScript call back into this activity. The page can read the fair JSON and start date from the
 * launching intent's extras, read the logged-in user id, and ask to open the company page. The
 * WebViewClient keeps links whose scheme, host and port match WEB_URL inside the WebView and hands
 * every other URL to an ACTION_VIEW intent. A loading gif covers the screen until a page finishes
 * loading. The title-bar back image and the hardware back key both step back through WebView
 * history before closing the activity.
 */
package com.rensatix.newperson.activity.jobfair;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ant.liao.GifView;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.login.LoginActivty;
import com.rensatix.newperson.common.CustomerChromeClient;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.JobFairModel;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint({"HandlerLeak", "SetJavaScriptEnabled","JavascriptInterface","UseValueOf"})
public class JobFairDetailActivity extends FinalActivity {

    // Filled from the layout by FinalActivity's ViewInject. init() reads these fields, so it runs
    // only after setContentView.
    @ViewInject(id = R.id.jobFair_detail_wv)
    private WebView jobFair_detail_wv;
    private WebSettings webSet;
    private Activity act;
    //头部返回按钮
    @ViewInject(id = R.id.back_img)
    private ImageView backImg;
    @ViewInject(id = R.id.title_tv)
    private TextView titleTextView;

    // Extras of the launching intent; this can be null, so every JavaScript getter checks it
    // first.
    private Bundle jobFairParams;
    private JobFairModel jobModel;
    private GifView ZPH_detail_Load_gif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobfair_detail);
        jobFairParams = getIntent().getExtras();
        init();
    }

    private void init(){
        act = this;
        titleTextView.setText("招聘会详情");
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(jobFair_detail_wv.canGoBack()){
                    jobFair_detail_wv.goBack();
                }else{
                    finish();
                }
            }
        });
        // Not injected, so it is looked up by hand after the layout is set.
        ZPH_detail_Load_gif = (GifView)act.findViewById(R.id.ZPH_detail_Load_gif);
        ZPH_detail_Load_gif.setGifImage(R.drawable.loaddog);
        ZPH_detail_Load_gif.setShowDimension(285, 220);
        ZPH_detail_Load_gif.setGifImageType(GifView.GifImageType.WAIT_FINISH);
        webSet = jobFair_detail_wv.getSettings();
        webSet.setJavaScriptEnabled(true);//允许Js
        webSet.setDefaultTextEncodingName("utf-8");//字符编码
        webSet.setLoadWithOverviewMode(true);//将图片调整到适合webview的大小
        webSet.setSupportZoom(false); // 禁止缩放
        webSet.setBuiltInZoomControls(false); // 禁止手势缩放
        webSet.setDomStorageEnabled(true);//JS操作localStorage
        // The same object is registered under two names, so a page calling either JobFair or
        // JobFairDetail reaches the same @JavascriptInterface methods.
        jobFair_detail_wv.addJavascriptInterface(this, "JobFairDetail");
        jobFair_detail_wv.addJavascriptInterface(this, "JobFair");

        jobFair_detail_wv.setWebChromeClient(new CustomerChromeClient(act));
        jobFair_detail_wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished runs for every page loaded, including in-page navigations; hiding
                // the gif again each time does no harm.
                ZPH_detail_Load_gif.setVisibility(View.GONE);//页面Load加载时间屏蔽
                jobFair_detail_wv.setVisibility(View.VISIBLE);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Only a toast is shown here: the gif and the WebView keep their current
                // visibility.
                Utils.getToast(act, "系统处理异常,请返回重试！");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true below tells the WebView never to load the URL on its own.
                // Matching URLs are loaded explicitly, and all others leave the app.
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // Schemes such as tel: or mailto: go to whatever app handles them. If no
                        // app matches, the catch shows the error toast instead of crashing.
                        act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Utils.getToast(act, "系统处理异常,请返回重试！");
                    }
                }
                return true;
            }
        });
        jobFair_detail_wv.loadUrl(Resource.WEB_URL + "/html/jobfair/jobfair_detail.html");
    }

    // Compares only scheme, host and port with WEB_URL; the path is ignored. For example, a link
    // on the same host with https instead of http returns false. Uri.getPort gives -1 when no port
    // is written, so an explicit default port such as :80 does not match a URL that omits it.
    private boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(Resource.WEB_URL);
        Uri target = Uri.parse(url);
        // A WEB_URL without a scheme or host makes every URL count as external.
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }
    //跳转返回上一页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While WebView history remains, the key is consumed by returning true. Otherwise finish()
        // runs and the event still falls through to super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(jobFair_detail_wv.canGoBack()){
                jobFair_detail_wv.goBack();
                return true;
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 向前台JS提供招聘会详情json数据
     */
    @JavascriptInterface
    public String getJobFairInfo(){
        // Returns "" when there are no extras; getString itself can return null when the key is
        // absent.
        String jobFairStr = "";
        if(jobFairParams!=null){
            jobFairStr = jobFairParams.getString("jobFairDetailJson");
        }
        return jobFairStr;
    }

    @JavascriptInterface
    public String getJobFairStartDate(){
        String dateStr = "";
        if(jobFairParams!=null){
            dateStr = jobFairParams.getString("jobFairStartDate");
        }
        return dateStr;
    }
    /**
     * 从招聘会详情跳转到招聘会企业页面
     */
    @JavascriptInterface
    public void turnToCompanyDetail(){
        Utils.activitySkip(this,JobFairCompanyActivity.class,false,null);

    }

    @JavascriptInterface
    public String getUserInfo(){
        // Reads the stored user id from the "login" preferences.
        String userId = new SharedPreferenceHelper(this, "login").doSearchString("cc20.id");
        Map<String, Object> userMap = new HashMap<String,Object>();
        String s ="";
        // When logged in, the page receives {"cc20.id": id}. When not, the login activity is
        // started and "", so the page must treat an empty string as not logged in.
        if(userId!=null && userId.length()>0){
            userMap.put("cc20.id", userId);
            JSONObject jsonObj = new JSONObject(userMap);
            s = jsonObj.toJSONString();
        }else{
            Utils.activitySkip(this, LoginActivty.class,false,null);
        }
        return s;
    }
}
