/*
 * Opens the web page named by the "url" extra in a WebView, showing a loading placeholder first.
 * onCreate queues message 4. The handler reads the extra and queues message 2 with the URL, and
 * message 2 loads it. When one of three known pages finishes loading, the client scrolls it to
 * fixed pixel coordinates.
 */
package com.rensatix.newperson.activity.gd.exam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class ExamWebViewActivity extends FinalActivity {

    @ViewInject(id = R.id.bus_base_webview)
    WebView busBaseWebView;
    /**
     * Reused for both the message 4 and message 2 steps.
     */
    Message message;
    String temp, hrefURL;
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_detail_webview);
        initView();
        initWebView();
        // The extras must be set before message 4 is handled, because case 4 reads "url" from
        // them.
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
        busBaseWebView.getSettings().setJavaScriptEnabled(true);
        busBaseWebView.getSettings().setDefaultTextEncodingName("utf-8");
        busBaseWebView.getSettings().setLoadWithOverviewMode(true);
        busBaseWebView.getSettings().setSupportZoom(true);
        busBaseWebView.getSettings().setBuiltInZoomControls(true);
        busBaseWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Placeholder shown until message 2 loads the real page.
        busBaseWebView.loadDataWithBaseURL(null, "<link rel='stylesheet' href='file:///android_asset/news.css' type='text/css' /><center><h3>...加载中...</h3></center>", "text/html", "utf-8", null);
        busBaseWebView.setWebViewClient(webViewClient);
    }

    /**
     * Only onPageFinished is overridden. Because a client is set, clicked links keep loading
     * inside this WebView instead of opening another app.
     */
    final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // URLs are matched by substring, and each known page jumps to its own offset. For
            // example, the sign-up page goes to x=400, y=280. Any other page keeps its default
            // scroll position.
            if (url.contains("http://www.harsks.com/News/SignUpMore.aspx")) {
                busBaseWebView.scrollTo(400, 280);
            } else if (url.contains("http://203.0.113.2:8000/Score/score_work_find_list.aspx")) {
                busBaseWebView.scrollTo(170, 440);
            } else if (url.contains("http://www.harsks.com/Exam/Score/ScoreQuery.aspx")) {
                busBaseWebView.scrollTo(300, 380);
            }
        }
    };

    Handler handler = new Handler() {
        AjaxParams params = new AjaxParams();

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Loads the URL carried by message 2 into the WebView.
                case 2:
                    busBaseWebView.loadUrl(String.valueOf(msg.obj));
                    break;
                // The URL is read here and passed on as message 2, so the page loads one queued
                // message later.
                case 4: {
                    String strUrl = bundle.getString("url");
                    message = handler.obtainMessage(2, strUrl);
                    handler.sendMessage(message);
                    break;
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

}
