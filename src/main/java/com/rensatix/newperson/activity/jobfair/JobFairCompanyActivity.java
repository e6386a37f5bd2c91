/*
 * Hosts a server-side web page of the online job market in a WebView and lets that page open
 * native screens. The page reaches this activity through a JavaScript object named JobFair. Its
 * two annotated methods pack the page's arguments into a Bundle and start EnterpriseInfo or
 * StationInfo. The WebViewClient keeps links to the same host as Resource.WEB_URL inside the
 * WebView and hands others to the system; once a page finishes, it turns on image loading and
 * swaps the loading animation for the page. Back, from the key or the title image, steps back
 * through WebView history before closing the activity.
 */
package com.rensatix.newperson.activity.jobfair;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.rensatix.newperson.EnterpriseInfo;
import com.rensatix.newperson.R;
import com.rensatix.newperson.StationInfo;
import com.rensatix.newperson.common.CustomerChromeClient;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.Company_bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class JobFairCompanyActivity extends FinalActivity {

	@ViewInject(id=R.id.onlineJobFairWebView)
	private WebView onlineJobFairWebView;

	private GifView onlineJobFairLoad_gif;

	private TextView title;

	private Activity act;

	private ImageView backImg;
	private WebSettings webSet;

	List<Company_bean> companyList=new ArrayList<Company_bean>();

	@Override
	@JavascriptInterface
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, or the window throws.
		this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.marketonline_layout);
		initView();
		act = this;
		onlineJobFairLoad_gif = (GifView) findViewById(R.id.onlineJobFairLoad_gif);
		webSet= onlineJobFairWebView.getSettings();
		// 设置WebView支持JavaScript
		webSet.setJavaScriptEnabled(true);
		webSet.setDomStorageEnabled(true);
		webSet.supportMultipleWindows();
		webSet.setDatabaseEnabled(true);

		webSet.setSupportZoom(false);
		webSet.setBuiltInZoomControls(false);

		// 支持在一列中显示所有内容
		webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSet.setUseWideViewPort(false);

		webSet.setLoadWithOverviewMode(true);
		// Before KitKat, images stay off during load and are turned on in onPageFinished, so text
		// renders first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 自动加载图片
			webSet.setLoadsImagesAutomatically(true);
		} else {
			// 页面加载完成后再加载图片
			webSet.setLoadsImagesAutomatically(false);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 关闭WebView硬件加速
			onlineJobFairWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// Exposes this activity to page scripts as window.JobFair. From API 17 on, only the
		// methods marked @JavascriptInterface can be called.
		onlineJobFairWebView.addJavascriptInterface(this,"JobFair");
		onlineJobFairWebView.requestFocusFromTouch();
		onlineJobFairWebView.setWebViewClient(new CustomerWebviewClient());
		onlineJobFairWebView.setWebChromeClient(new CustomerChromeClient(act));

		onlineJobFairWebView.loadUrl(Resource.WEB_URL+ "html/onlinejobs/onlineJobs_CompanyDetail.html");
		// The view found above is replaced by what Utils.initLoadAnimationView returns;
		// onPageFinished hides this returned instance.
		onlineJobFairLoad_gif = Utils.initLoadAnimationView(onlineJobFairLoad_gif);
	}

	private class CustomerWebviewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			// Turns image loading back on after the pre-KitKat deferral; on later versions it is
			// already on.
			if (!webSet.getLoadsImagesAutomatically()) {
				webSet.setLoadsImagesAutomatically(true);
			}
			onlineJobFairLoad_gif.setVisibility(View.GONE);
			onlineJobFairWebView.setVisibility(View.VISIBLE);
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			return super.shouldOverrideKeyEvent(view, event);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 在当前WebView中打开本服务器的链接，其他网站的链接交给系统浏览器（不带JobFair接口）
			if (Uri.parse(Resource.WEB_URL).getAuthority().equals(Uri.parse(url).getAuthority())) {
				view.loadUrl(url);
			} else {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			// Returning true means the WebView never loads the URL on its own; each link is
			// handled by one of the two branches above.
			return true;
		}
	}
	private void initView(){
		title = (TextView) findViewById(R.id.title_tv);
		title.setText("线上市场");
		backImg = (ImageView) findViewById(R.id.back_img);
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onlineJobFairWebView.canGoBack()){
	                onlineJobFairWebView.goBack();
	            }else{
	                finish();
	            }
			}
		});
	}


	/**
	 * 从线上市场页面跳转到企业的招聘会岗位页面
	 */
	@JavascriptInterface
	public void turnToEnterpriseInfo(String companyid) {
		// Page JavaScript calls this on a WebView background thread, not the UI thread.
		Bundle bundle = new Bundle();
		bundle.putString("companyid", companyid);
		Utils.activitySkip(act, EnterpriseInfo.class, false, bundle);
	}

	/**
	 * 从线上市场页面跳转到展位岗位页面
	 */
	@JavascriptInterface
	public void turnToStationInfo(String acb210, String acb200, String acb350) {
		Bundle bundle = new Bundle();
		bundle.putString("acb210", acb210);
		bundle.putString("acb200", acb200);
		bundle.putString("acb350", acb350);
		Utils.activitySkip(act, StationInfo.class, false, bundle);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With history, back is consumed here. Otherwise the activity finishes, and the key still
		// goes on to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(onlineJobFairWebView.canGoBack()){
				onlineJobFairWebView.goBack();
				return true;
			}else{
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
