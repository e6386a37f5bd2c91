/*
 * Shows a menu screen whose three rows each open another activity. onCreate sets the layout, then
 * initView draws the shared title and makes this activity the click listener of all three rows.
 * onClick maps the clicked row's id to the activity to open.
 */
package com.rensatix.newperson.activity.rsxx;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.person.jsydj.JsydjActivity;
import com.rensatix.newperson.activity.person.wuxian.WuXianActivity;
import com.rensatix.newperson.activity.person.yhzc.YhzcActivity;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Utils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 人社信息
 */
public class RsActivity extends FinalActivity implements View.OnClickListener {
	@ViewInject(id = R.id.wxcx)
	private RelativeLayout wxcx;// 五险查询
	@ViewInject(id = R.id.wycy)
	private RelativeLayout wycy;
	@ViewInject(id = R.id.yhzc)
	private RelativeLayout yhzc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rsxx_layout);

		// Must come after setContentView, because FinalActivity fills the @ViewInject fields from
		// the layout at that point and initView dereferences them.
		initView();
	}

	/**
	 * 初始化view
	 */
	void initView() {
		CommonTitle commonTitle = new CommonTitle(this, "人社信息查询");
		commonTitle.initTitle();

		wxcx.setOnClickListener(this);
		wycy.setOnClickListener(this);
		yhzc.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Ids other than the three rows fall to default and do nothing.
		switch (view.getId()) {
		case R.id.wycy:
			Utils.activitySkip(this, JsydjActivity.class, false, null);

			break;
		case R.id.wxcx:
			// 五险查询
			Utils.activitySkip(this, WuXianActivity.class, false, null);

			break;
		case R.id.yhzc:
			Utils.activitySkip(this, YhzcActivity.class, false, null);
			
			break;

		default:
			break;
		}
	}
}
