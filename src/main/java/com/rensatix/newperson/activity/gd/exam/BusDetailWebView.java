/*
 * Shows the full text of one business news item in a WebView. onCreate shows a loading page and
 * queues message 4. The handler then posts the "busNewsId" extra to the server through
 * BusinessThread, and the reply comes back as message 3. Its "content" field is wrapped in an HTML
 * page with a doZoom script and kept in pageHtml. The WebViewClient reloads pageHtml whenever it
 * catches a text-size or "#annext" link, so these links re-render the same page without another
 * request.
 */
package com.rensatix.newperson.activity.gd.exam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Utils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class BusDetailWebView extends FinalActivity {

    /**
     * Injected from the layout by FinalActivity, and read in initWebView.
     */
    @ViewInject(id = R.id.bus_base_webview)
    WebView busBaseWebView;
    /**
     * Intent extras. They must be assigned before message 4 is handled, because case 4 reads
     * "busNewsId" from them.
     */
    Bundle bundle;
    Message message;
    /**
     * Complete HTML page built from the server's "content" field. It stays null until message 3
     * has been handled, and every size link reloads it.
     */
    String pageHtml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initWebView, which uses the injected WebView.
        setContentView(R.layout.bus_detail_webview);
        initView();
        initWebView();
        // The extras are read before the message is sent. sendMessage only queues it, so case 4
        // runs after onCreate returns, with bundle already set.
        bundle = getIntent().getExtras();
        message = handler.obtainMessage(4);
        handler.sendMessage(message);
    }

    void initView() {
        CommonTitle commonTitle = new CommonTitle(this, "详情");
        commonTitle.initTitle();
    }

    @SuppressLint("SetJavaScriptEnabled")
    void initWebView() {
        // JavaScript has to be on for the doZoom script that case 3 puts in the page head.
        busBaseWebView.getSettings().setJavaScriptEnabled(true);
        busBaseWebView.getSettings().setDefaultTextEncodingName("utf-8");
        busBaseWebView.getSettings().setLoadWithOverviewMode(true);
        busBaseWebView.getSettings().setSupportZoom(true);
        busBaseWebView.getSettings().setBuiltInZoomControls(true);
        // A download link is not fetched inside the WebView; it is handed to whichever app handles
        // ACTION_VIEW for that URL.
        busBaseWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Placeholder page styled by the bundled news.css asset. It stays visible until case 3
        // loads the real content, or for good if the request fails.
        busBaseWebView.loadDataWithBaseURL(null, "<link rel='stylesheet' href='file:///android_asset/news.css' type='text/css' /><center><h3>...加载中...</h3></center>", "text/html", "utf-8", null);
        // The client is set after the placeholder load, so every later navigation goes through
        // shouldOverrideUrlLoading.
        busBaseWebView.setWebViewClient(webViewClient);
    }

    /**
     * Returning true means the client has handled the URL itself. Returning false lets the WebView
     * load it.
     */
    final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean overridden = true;
            // Phone links return false and are left to the WebView.
            if ((url != null) && (url.startsWith("tel:"))) {
                overridden = false;
            } else if (url.contains("javascript:setSize('18pt')")) {
                busBaseWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                busBaseWebView.loadDataWithBaseURL(null, pageHtml, "text/html", "utf-8", null);
                overridden = true;
            } else if (url.contains("javascript:setSize('14pt')")) {
                busBaseWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                busBaseWebView.loadDataWithBaseURL(null, pageHtml, "text/html", "utf-8", null);
                overridden = true;
            } else if (url.contains("javascript:setSize('11pt')")) {
                busBaseWebView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                busBaseWebView.loadDataWithBaseURL(null, pageHtml, "text/html", "utf-8", null);
                overridden = true;
            } else if (url.contains("#annext")) {
                busBaseWebView.loadDataWithBaseURL(null, pageHtml, "text/html", "utf-8", null);
                busBaseWebView.pageDown(true);
                overridden = false;
            } else if (url.contains("javascript:setSize('9pt')")) {
                busBaseWebView.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                busBaseWebView.loadDataWithBaseURL(null, pageHtml, "text/html", "utf-8", null);
                overridden = true;
            } else {
                view.loadUrl(url);
                overridden = true;
            }
            return overridden;
        }
    };

    /**
     * Message 4 starts the detail request and message 3 carries its reply. The params object lives
     * as long as the handler and is reused by every case 4.
     */
    Handler handler = new Handler() {
        AjaxParams params = new AjaxParams();

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: {
                    String resultStr = String.valueOf(msg.obj);
                    if (null != resultStr) {
                        try {
                            if (resultStr.length() > 0) {
                                // The reply is parsed as JSON, then re-parsed as a JSONObject.
                                // Malformed text throws JSONException, and the user gets an error
                                // toast instead of content.
                                Object jObjectTemp = JSON.parse(resultStr);
                                JSONObject jsonObject = JSON.parseObject(jObjectTemp.toString());
                                pageHtml = jsonObject.getString("content");
                                // doZoom(fs) picks the size token. fs>15 gives '18pt', 13<fs<=15
                                // gives '14pt', and anything else gives '11pt'. For example, fs=14
                                // gives '14pt', which the client maps to NORMAL.
                                pageHtml = "<html><head><script type='text/javascript'>function doZoom(fs){var hrefStr;if(fs>15){hrefStr=\"http://www.jshahrss.gov.cn/javascript:javascript:setSize('18pt')\";}else if(fs>13 && fs<=15){hrefStr=\"http://www.jshahrss.gov.cn/javascript:javascript:setSize('14pt')\";}else{hrefStr=\"http://www.jshahrss.gov.cn/javascript:javascript:setSize('11pt')\";}window.location.href=hrefStr;}</script></head><body>" + pageHtml + "</body></html>";
                                busBaseWebView.loadDataWithBaseURL(null, pageHtml, "text/html", "utf-8", null);
                                busBaseWebView.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            Utils.getToast(BusDetailWebView.this, "查询出错");
                        }
                    }
                    break;
                }
                // Mark 3 is passed so that the reply comes back to this handler as message 3.
                case 4: {
                    try {
                        String newsId = bundle.getString("busNewsId");
                        params.put("snewsId", newsId);
                        // The request URL is the result of Resource.host followed by the
                        // news-details action path.
                        BusinessThread businessThread = new BusinessThread(Resource.host("http://203.0.113.1:18009") + "/jobdata/snewsAction_getSNewsDetails.do", params, 3);
                        businessThread.getResultData(3);
                    } catch (Exception e) {
                        // A failed setup is only logged, so the placeholder page stays.
                        if (null != e) {
                            Log.e("CommonWebView异常", e.getMessage());
                        }
                        break;
                    }
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    // 内部类,直接访问服务器,结果通过handler发送
    class BusinessThread {
        private String URL;
        private int mark;
        //请求所使用的参数
        private AjaxParams params;
        // 返回的信息字符串
        private String resultData;
        private Message msg;

        /**
         * 构造
         *
         * @param _strUrl:请求地址参数
         * @param params:请求参数
         * @param _mark:返回消息的类型
         */
        public BusinessThread(String _strUrl, AjaxParams params, int _mark) {
            this.URL = _strUrl;
            this.params = params;
            this.mark = _mark;
        }

        /**
         * The switch uses this mark parameter, not the mark field set by the constructor.
         */
        public void getResultData(final int mark) {
            FinalHttp busFH = new FinalHttp();
            busFH.post(this.URL, params, new AjaxCallBack<Object>() {

                // 在你获取数据的过程中失败,会执行此方法
                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    // No message is sent on failure, so the WebView keeps the loading placeholder.
                    Utils.getToast(BusDetailWebView.this, "网络延迟");
                }

                // 获取数据成功会执行这里
                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    resultData = t.toString();
                    if (null == resultData) {
                        resultData = "";
                    }
                    // Only marks 1 and 3 forward the reply, and this activity's handler has no
                    // case 1. Any other mark drops the reply.
                    switch (mark) {
                        case 1: {
                            msg = handler.obtainMessage();
                            msg.what = 1;
                            msg.obj = resultData;
                            handler.sendMessage(msg);
                            break;
                        }
                        case 3:
                            msg = handler.obtainMessage();
                            msg.what = 3;
                            msg.obj = resultData;
                            handler.sendMessage(msg);
                            break;
                    }
                }
            });
        }
    }

}
