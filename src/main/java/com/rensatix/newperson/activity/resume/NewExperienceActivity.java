/*
 * Collects a name and a start and end date, and posts them to the server as a new record. The type
 * field chooses which of the two date pairs setDateTime, the shared listener and updateDateDisplay
 * act on. onClick sets type before showing managed dialog 1 or 2, and onPrepareDialog loads the
 * stored pair into the reused dialog. Save validates the dates and the name, posts the form with
 * FinalHttp, and on a reported success sets isok to "1" and finishes.
 */
package com.rensatix.newperson.activity.resume;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;

import java.util.Calendar;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class NewExperienceActivity extends FinalActivity implements View.OnClickListener {

	/**
	 * Static flag that outlives this instance: onCreate resets it to "0", and it becomes "1" only
	 * when the server reports success.
	 */
	public static String isok="0";
	
	@ViewInject(id = R.id.startTime)
	private TextView startTime;
	@ViewInject(id = R.id.overTime)
	private TextView overTime;
	@ViewInject(id = R.id.save)
	private TextView save;
	@ViewInject(id = R.id.name)
	private EditText name;
	/**
	 * Selects the date pair: "1" means startTime with mYear/mMonth/mDay, and anything else means
	 * overTime with the ...2 fields. onClick sets it before opening a picker, and the listener
	 * reads it when the date is set.
	 */
	private String type = "1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_experience_layout);
		initView();
		isok="0";
	}

	void initView(){
		CommonTitle commonTitle = new CommonTitle(this, "新建工作经历");
		commonTitle.initTitle();
		startTime.setOnClickListener(this);
		overTime.setOnClickListener(this);
		save.setOnClickListener(this);
	}
	
	/**
	 * Months are zero-based as in Calendar; each pair stays 0 until it is seeded with today or set
	 * by the picker.
	 */
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 0;
	private int mYear2 = 0;
	private int mMonth2 = 0;
	private int mDay2 = 0;
	
	private void setDateTime() {
		final Calendar calendar = Calendar.getInstance();
		if (type.equals("1")) {
			mYear = calendar.get(Calendar.YEAR);
			mMonth = calendar.get(Calendar.MONTH);
			mDay = calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			mYear2 = calendar.get(Calendar.YEAR);
			mMonth2 = calendar.get(Calendar.MONTH);
			mDay2 = calendar.get(Calendar.DAY_OF_MONTH);
		}
	}
	
	/**
	 * Pads month and day to two digits: mMonth 0 and mDay 5 give "-01-05" after the year, while
	 * mMonth 11 and mDay 20 give "-12-20".
	 */
	private void updateDateDisplay() {
		if (type.equals("1")) {
			startTime.setText(new StringBuilder().append(mYear).append("-")
					.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
					.append("-")
					.append((mDay < 10) ? "0" + mDay : mDay));
		} else {
			overTime.setText(new StringBuilder().append(mYear2).append("-")
					.append((mMonth2 + 1) < 10 ? "0" + (mMonth2 + 1) : (mMonth2 + 1))
					.append("-")
					.append((mDay2 < 10) ? "0" + mDay2 : mDay2));
		}
	}
	
	/**
	 * Android builds each managed dialog once per id and reuses it; onPrepareDialog then loads the
	 * current pair before each showing.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		case 2:
			return new DatePickerDialog(this, mDateSetListener, mYear2,
					mMonth2, mDay2);
		}
		return null;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
			DatePickerDialog datePickerDialog = (DatePickerDialog) dialog;
			datePickerDialog.updateDate(mYear, mMonth, mDay);
			break;
		case 2:
			DatePickerDialog datePickerDialog2 = (DatePickerDialog) dialog;
			datePickerDialog2.updateDate(mYear2, mMonth2, mDay2);
			break;
		}
	}
	
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			if (type.equals("1")) {
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
			} else {
				mYear2 = year;
				mMonth2 = monthOfYear;
				mDay2 = dayOfMonth;
			}
			updateDateDisplay();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startTime:
			type = "1";
			// An empty field is seeded with today, while a filled one keeps the date already
			// picked.
			if (startTime.getText().length() <= 0) {
				setDateTime();
			}
			showDialog(1);
			break;
		case R.id.overTime:
			type = "2";
			if (overTime.getText().length() <= 0) {
				setDateTime();
			}
			showDialog(2);
			break;
		case R.id.save:
			// yuanjiao4 marks a save in progress, and each failure path below restores yuanjiao2.
			save.setBackgroundResource(R.drawable.yuanjiao4);
			// Checks run in order and stop at the first failure with a toast: Utils.compareDate on
			// the start and end text, then Utils.SizeDate on the start text, then a non-empty
			// name.
			if(!Utils.compareDate(startTime.getText().toString(), overTime.getText().toString())){
				Utils.getToast(this,"开始时间晚于结束时间");
				save.setBackgroundResource(R.drawable.yuanjiao2);
				break;
			}
			if(!Utils.SizeDate(startTime.getText().toString())){
				Utils.getToast(this,"开始时间晚于当天");
				save.setBackgroundResource(R.drawable.yuanjiao2);
				break;
			}
			if(name.getText().length()==0){
				Utils.getToast(this,"单位名称不能为空");
				save.setBackgroundResource(R.drawable.yuanjiao2);
				break;
			}
			SharedPreferenceHelper helper = new SharedPreferenceHelper(this,"login");
			// User id from the "login" preferences, sent as cc0b.acc200 together with the
			// interface credentials from Resource.
			String id = helper.doSearchString("cc20.id");
			String url=Resource.BASE_URL + Resource.RESUME_JINGLI_ADD;
			FinalHttp finalHttp=new FinalHttp();
			AjaxParams p = new AjaxParams();
			p.put("name", Resource.INTERFACE_LOGINNAME);
			p.put("pwd", Resource.INTERFACE_LOGINPWD);
			p.put("cc0b.acc200", id);
			p.put("cc0b.aab004", name.getText().toString());
			p.put("cc0b.aae030", startTime.getText().toString());
			p.put("cc0b.aae031", overTime.getText().toString());
			finalHttp.post(url,p,new AjaxCallBack<String>(){

				@Override
				public void onSuccess(String t) {
					// A body lacking the text "success" is not parsed. Otherwise the parsed
					// success field must equal "true" for isok to be set and the screen to close.
					if(t.contains("success")){
						BaseJson_bean bean=JSON.parseObject(t,BaseJson_bean.class);
						if(bean.getSuccess().equals("true")){
							isok="1";
							finish();
							Utils.getToast(NewExperienceActivity.this,"新建工作经历成功");
						}else{
							Utils.getToast(NewExperienceActivity.this,"服务出错");
							save.setBackgroundResource(R.drawable.yuanjiao2);
						}
					}else{
						Utils.getToast(NewExperienceActivity.this,"服务出错");
						save.setBackgroundResource(R.drawable.yuanjiao2);
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					Utils.getToast(NewExperienceActivity.this,"网络延迟");
					save.setBackgroundResource(R.drawable.yuanjiao2);
				}
				
			});
			break;
		}
	}
	
}
