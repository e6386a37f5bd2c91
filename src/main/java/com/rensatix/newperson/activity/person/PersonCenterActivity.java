/*
 * Shows the logged-in user's name and phone from the "login" preferences and opens a different
 * screen for each tapped row. The activity is registered with ActivityManager when created and
 * removed again on destroy or when back is tapped.
 */
package com.rensatix.newperson.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.resume.ResumeListActivity;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.utils.ActivityManager;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class PersonCenterActivity extends FinalActivity implements
		View.OnClickListener {

	@ViewInject(id = R.id.basedata)
	private RelativeLayout basedata;
	@ViewInject(id = R.id.back)
	private ImageView back;
	@ViewInject(id = R.id.apply)
	private RelativeLayout apply;
	@ViewInject(id = R.id.tuichu)
	private TextView tuichu;
	@ViewInject(id = R.id.mstz)
	private RelativeLayout mstz;
	@ViewInject(id = R.id.wdsc)
	private RelativeLayout wdsc;// 我的收藏
	@ViewInject(id = R.id.wxcx)
	private RelativeLayout wxcx;
	@ViewInject(id = R.id.yjfk)
	private RelativeLayout yjfk;// 意见反馈
	@ViewInject(id = R.id.tv_name)
	private TextView tvName;
	@ViewInject(id = R.id.tv_phone)
	private TextView tvPhone;
	@ViewInject(id = R.id.qr_code)
	private RelativeLayout rlQrCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_center_layout);
		// Pushed before initView, so the activity is on the manager's stack even if view setup
		// fails.
		ActivityManager.getInstance().pushOneActivity(this);
		initView();
	}

	void initView() {
		tuichu.setOnClickListener(this);
		back.setOnClickListener(this);
		basedata.setOnClickListener(this);
		apply.setOnClickListener(this);
		mstz.setOnClickListener(this);
		wdsc.setOnClickListener(this);
		wxcx.setOnClickListener(this);
		yjfk.setOnClickListener(this);
		rlQrCode.setOnClickListener(this);

		SharedPreferenceHelper helper = new SharedPreferenceHelper(this, "login");
		// Shows the stored "cc20.aac003" and "cc20.aae139" values as they are, so an absent key
		// shows whatever the helper returns for it.
		tvName.setText(helper.doSearchString("cc20.aac003"));
		tvPhone.setText(helper.doSearchString("cc20.aae139"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Back goes through ActivityManager instead of calling finish directly. onDestroy pops
			// the activity again afterwards.
			ActivityManager.getInstance().popOneActivity(this);
			break;
		case R.id.basedata:
			Utils.activitySkip(this, SimplePersonCenterActivity.class, false,
					null);
			break;
		case R.id.apply:
			Utils.activitySkip(this, ApplyActivity.class, false, null);
			break;
		// Despite its id, this row opens SettingActivity.
		case R.id.tuichu:
			Utils.activitySkip(this, SettingActivity.class, false, null);
			break;
		case R.id.qr_code:
			Utils.activitySkip(this, CreatIcCodeActivity.class, false, null);
			break;
		case R.id.wdsc:
			Utils.activitySkip(this, CollectionActivity.class, false, null);
			break;
		case R.id.mstz:
			Utils.activitySkip(this, InterviewActivity.class, false, null);
			break;
		case R.id.wxcx:
			Utils.activitySkip(this, ResumeListActivity.class, false, null);
			break;
		case R.id.yjfk:
			Utils.activitySkip(this,ReflectProblemListActivity.class,false,null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the activity from the manager however it is destroyed, including by the system.
		ActivityManager.getInstance().popOneActivity(this);
	}
}
