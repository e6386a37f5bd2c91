/*
 * Hosts three exam list fragments in a ViewPager with clickable tab labels and a sliding indicator
 * image, plus a link that opens a sign-up page in ExamWebViewActivity. Fragments are added to
 * fragmentList before initView builds the adapter, so list order fixes the page indexes 0, 1 and 2
 * that the labels point to.
 */
package com.rensatix.newperson.activity.gd.exam;

import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonViewPagerAdapter;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.common.ViewPagerClick;
import com.rensatix.newperson.common.ViewPagerOnChange;

import java.util.ArrayList;
import java.util.List;

public class ExamActivity extends FragmentActivity {

	//返回
	ImageView back;

	ViewPager examViewPager;

	/**
	 * Position in this list is the page index used by the pager and by the tab labels.
	 */
	List<Fragment> fragmentList = new ArrayList<Fragment>();
	Fragment examInfoFragment = new ExamInfoFragment();
	Fragment examIndustryFragment = new ExamIndustryFragment();
	Fragment examGoalFragment = new ExamGoalFragment();

	TextView examInfoTextView;
	TextView examInduTextView;
	TextView examGoalTextView;

	ImageView examTabImg;
	LinearLayout.LayoutParams imgParams;
	int offset;

	Message businessMessage;

	TextView examNetTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.exam_layout);
		// These adds must come before initView, because the adapter is built there from this list.
		fragmentList.add(examInfoFragment);
		fragmentList.add(examIndustryFragment);
		fragmentList.add(examGoalFragment);
		initView();
		initExamNet();
	}

	private void initView() {
		back = (ImageView) this.findViewById(R.id.back_img);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//1.初始化偏移量
		offset = Utils.getPhoneWidth(this) / 3;

		//3,初始化viewpager
		examViewPager = (ViewPager) this.findViewById(R.id.exam_result_vp);
		// The adapter takes fragmentList, so the page order follows the adds in onCreate.
		FragmentPagerAdapter fragmentPagerAdapter = new CommonViewPagerAdapter(this.getSupportFragmentManager(), fragmentList);
		examViewPager.setAdapter(fragmentPagerAdapter);

		//2,初始化textView监听
		examInfoTextView = (TextView) this.findViewById(R.id.exam_info_tv);
		examInduTextView = (TextView) this.findViewById(R.id.exam_industry_tv);
		examGoalTextView = (TextView) this.findViewById(R.id.exam_goal_tv);

		// Each label gets the index of its fragment in fragmentList: info 0, industry 1, goal 2.
		examInfoTextView.setOnClickListener(new ViewPagerClick(examViewPager, 0));
		examInduTextView.setOnClickListener(new ViewPagerClick(examViewPager, 1));
		examGoalTextView.setOnClickListener(new ViewPagerClick(examViewPager, 2));

		//4,设置imageview 
		examTabImg = (ImageView) this.findViewById(R.id.exam_tab_img);
		// The indicator is one tab wide, a third of the screen width. A 1080-pixel screen gives
		// 360.
		imgParams = (LinearLayout.LayoutParams) examTabImg.getLayoutParams();
		imgParams.width = Utils.getPhoneWidth(this) / 3;
		examTabImg.setLayoutParams(imgParams);
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		examTabImg.setImageMatrix(matrix);

		//viewpager滚动监听
		examViewPager.setOffscreenPageLimit(1);
		// With an off-screen limit of 1, the pager keeps one page on each side alive, so from the
		// middle page all three fragments exist. The listener gets start page 0, the indicator and
		// the one-tab offset.
		examViewPager.setOnPageChangeListener(new ViewPagerOnChange(0, examTabImg, offset));
	}

	/**
	 * The URL goes in the "url" extra. ExamWebViewActivity reads it, loads it, and scrolls to a
	 * fixed spot once this page finishes.
	 */
	void initExamNet() {
		examNetTextView = (TextView) this.findViewById(R.id.exam_net_tv);
		examNetTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("url", "http://www.harsks.com/News/SignUpMore.aspx");
				Utils.activitySkip(ExamActivity.this, ExamWebViewActivity.class, false, bundle);
			}
		});
	}
}
