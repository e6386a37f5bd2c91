/*
 * Collects one entry made of a start date, an end date, the school field's text and two values
 * picked from dictionary lists, and posts it to the server as a new record. Tapping a date field
 * sets type, seeds that field's date with today if the field is empty, and shows managed dialog 1
 * or 2. The shared listener then writes the picked date back to whichever field type names.
 * Tapping xueli or zhuanye sets zhonglei, loads that dictionary through DictionaryDBUtil and opens
 * a MyPopupWindow, whose click callback stores the chosen code. Save checks every field, posts the
 * form with FinalHttp, and on a reported success sets isok to "1" and finishes.
 */
package com.rensatix.newperson.activity.resume;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.DictionaryDBUtil;
import com.rensatix.newperson.common.MyPopupWindow;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.Dictionary;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class NewEducationActivity extends FragmentActivity implements
		View.OnClickListener, MyPopupWindow.Callback {

	/**
	 * Static, so the value outlives this instance and can still be read after finish(); each
	 * onCreate resets it to "0", and it becomes "1" only after the server reports success.
	 */
	public static String isok="0";
	
	private TextView startTime, overTime, zhuanye, save;
	private EditText school;
	private TextView xueli;
	/**
	 * Codes of the chosen dictionary entries, since the TextViews show only display text; they
	 * stay empty until click() runs, and save refuses to post while either is empty.
	 */
	private String xueliString = "", zhuanyeString = "";
	/**
	 * Selects the date pair that the picker methods act on: "1" means startTime with
	 * mYear/mMonth/mDay, and anything else means overTime with the ...2 fields. onClick must set
	 * it before showDialog, because the listener reads it when a date is set.
	 */
	private String type = "1";
	/**
	 * Selects which popup is open: 1 sends the chosen entry to xueli, and any other value,
	 * including the initial 0, sends it to zhuanye.
	 */
	private int zhonglei = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_education_layout);
		isok="0";
		initView();
		initData();
	}

	void initView() {
		CommonTitle commonTitle = new CommonTitle(this, "新建教育背景");
		commonTitle.initTitle();
		startTime = (TextView) findViewById(R.id.startTime);
		startTime.setOnClickListener(this);
		overTime = (TextView) findViewById(R.id.overTime);
		overTime.setOnClickListener(this);
		xueli = (TextView) findViewById(R.id.xueli);
		xueli.setOnClickListener(this);
		zhuanye = (TextView) findViewById(R.id.zhuanye);
		zhuanye.setOnClickListener(this);
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		school = (EditText) findViewById(R.id.school);
	}

	void initData() {

	}

	/**
	 * Picker state with zero-based months as in Calendar; all six stay 0 until setDateTime or a
	 * picked date fills them.
	 */
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 0;
	private int mYear2 = 0;
	private int mMonth2 = 0;
	private int mDay2 = 0;

	/**
	 * Formats the active pair as year-month-day with a two-digit month and day. For example,
	 * mMonth 2 and mDay 7 give "-03-07" after the year, while mMonth 10 and mDay 15 give "-11-15"
	 * with no padding.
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
	 * Seeds the active pair with today's date, so a first picker opens on today rather than on
	 * year 0.
	 */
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

	/**
	 * Android builds each managed dialog once per id and reuses it. Id 1 is the start picker, id 2
	 * is the end picker, and any other id gets no dialog.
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

	/**
	 * Runs before every showing, so a reused dialog reopens on the currently stored date rather
	 * than on the date it was built with.
	 */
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startTime:
			type = "1";
			// Only an empty field is reseeded with today; once a date is shown, the stored pair is
			// kept and the picker reopens on it.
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
		case R.id.xueli:
			zhonglei = 1;
			// Built fresh on each tap, so the list is reloaded from the dictionary database every
			// time the popup opens.
			List<Dictionary> dictionaryList = new ArrayList<Dictionary>();
			if(dictionaryList.size()==0){
				DictionaryDBUtil dbUtil=new DictionaryDBUtil(this);
				// The stored dictionary is a JSON array string, which fastjson maps to Dictionary
				// objects for the popup.
				String education=dbUtil.getDictionaryInfo(DictionaryDBUtil.DB_MARK_EDUCATION);
				dictionaryList.addAll(JSONArray.parseArray(education,Dictionary.class));
			}
			// The inflated copy of this screen's layout is never shown; the popup anchors on this
			// screen's own window, whose token it needs.
			View view = LayoutInflater.from(this).inflate(
					R.layout.new_education_layout, null);
			// The popup reports the tapped entry back through click(), with this activity passed
			// as the callback.
			MyPopupWindow myPopupWindow = new MyPopupWindow(this,
					view,dictionaryList,this);
			myPopupWindow.getWindow();
			break;
		case R.id.zhuanye:
			zhonglei = 2;
			List<Dictionary> dictionaryList2 = new ArrayList<Dictionary>();
			if(dictionaryList2.size()==0){
				DictionaryDBUtil dbUtil=new DictionaryDBUtil(this);
				String zhuanye=dbUtil.getDictionaryInfo(DictionaryDBUtil.DB_MARK_ZHUANYE);
				dictionaryList2.addAll(JSONArray.parseArray(zhuanye,Dictionary.class));
			}
			View view2 = LayoutInflater.from(this).inflate(
					R.layout.new_education_layout, null);
			MyPopupWindow myPopupWindow2 = new MyPopupWindow(this,
					view2,dictionaryList2,this);
			myPopupWindow2.getWindow();
			break;
		case R.id.save:
			// The button takes the yuanjiao4 background while saving, and every rejection, service
			// error and network failure below puts yuanjiao2 back.
			save.setBackgroundResource(R.drawable.yuanjiao4);
			// Checks run in order and stop at the first failure with a toast: first the five
			// empty-field checks, then Utils.compareDate on the start and end text, then
			// Utils.SizeDate on the start text.
			if (startTime.getText().length() == 0) {
				Utils.getToast(this, "入学时间不能为空");
				save.setBackgroundResource(R.drawable.yuanjiao2);
				break;
			}
			if (overTime.getText().length() == 0) {
				Utils.getToast(this, "毕业时间不能为空");
				save.setBackgroundResource(R.drawable.yuanjiao2);
				break;
			}
			if (school.getText().length() == 0) {
				Utils.getToast(this, "学校名称不能为空");
				save.setBackgroundResource(R.drawable.yuanjiao2);
				break;
			}
			if (xueliString.equals("")) {
				Utils.getToast(this, "学历不能为空");
				save.setBackgroundResource(R.drawable.yuanjiao2);
				break;
			}
			if (zhuanyeString.equals("")) {
				Utils.getToast(this, "专业不能为空");
				save.setBackgroundResource(R.drawable.yuanjiao2);
				break;
			}
			if(!Utils.compareDate(startTime.getText().toString(),overTime.getText().toString())){
				Utils.getToast(this,"开始时间晚于结束时间");
				save.setBackgroundResource(R.drawable.yuanjiao2);
				break;
			}
			if(!Utils.SizeDate(startTime.getText().toString())){
				Utils.getToast(this,"开始时间晚于当天");
				save.setBackgroundResource(R.drawable.yuanjiao2);
				break;
			}
			SharedPreferenceHelper helper = new SharedPreferenceHelper(this,"login");
			// User id stored under the "login" preferences; it is sent as cc0f.acc200 along with
			// the interface name and password from Resource.
			String id = helper.doSearchString("cc20.id");
			String url=Resource.BASE_URL + Resource.NEW_EDUCATIONAL;
			FinalHttp finalHttp=new FinalHttp();
			AjaxParams p = new AjaxParams();
			p.put("cc0f.acc200", id);
			p.put("name", Resource.INTERFACE_LOGINNAME);
			p.put("pwd", Resource.INTERFACE_LOGINPWD);
			p.put("cc0f.aae030", startTime.getText().toString());
			p.put("cc0f.aae031", overTime.getText().toString());
			p.put("cc0f.aac045", school.getText().toString());
			p.put("cc0f.aac037", xueliString);
			p.put("cc0f.acc01g", zhuanyeString);
			// Disabled while the request runs, so a second tap cannot create the record twice.
			save.setEnabled(false);
			finalHttp.post(url,p,new AjaxCallBack<String>(){

				@Override
				public void onSuccess(String t) {
					// A body without the text "success" is treated as a service error and is not
					// parsed; otherwise the success field of the parsed BaseJson_bean decides.
					if(t.contains("success")){
						BaseJson_bean bean=JSON.parseObject(t,BaseJson_bean.class);
						if(bean.getSuccess().equals("true")){
							isok="1";
							// isok is set before finish(), so the flag already reads "1" once this
							// screen closes.
							finish();
							Utils.getToast(NewEducationActivity.this,"新建教育背景成功");
						}else{
							Utils.getToast(NewEducationActivity.this,"服务出错");
							save.setBackgroundResource(R.drawable.yuanjiao2);
							// Re-enabling the button lets the user retry after a service error;
							// the network failure path below does the same.
							save.setEnabled(true);
						}
					}else{
						Utils.getToast(NewEducationActivity.this,"服务出错");
						save.setBackgroundResource(R.drawable.yuanjiao2);
						save.setEnabled(true);
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					Utils.getToast(NewEducationActivity.this,"网络延迟");
					save.setBackgroundResource(R.drawable.yuanjiao2);
					save.setEnabled(true);
				}
				
			});
			break;
		}
	}

	@Override
	public void click(Dictionary bean) {
		if (zhonglei == 1) {
			xueli.setText(bean.getAAA103());
			xueliString = bean.getAAA102();
		} else {
			zhuanye.setText(bean.getAAA103());
			zhuanyeString = bean.getAAA102();
		}
	}
}
