/*
 * Edits the signed-in person's basic profile. initData reads the stored values from the "login"
 * SharedPreferences and shows each coded field as a looked-up label, keeping the raw code in a
 * matching String field. Tapping a coded field loads that dictionary into the list shared with
 * MyPopupWindow and records its kind in zhonglei, so the later click callback knows which label
 * and code to replace. The job intention field instead opens its own PopupWindow, which walks a
 * tree of CA11 entries one level at a time. Save posts the codes and texts to the server and, on a
 * reported success, writes them back into the same preferences and closes.
 */
package com.rensatix.newperson.activity.resume;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.DictionaryDBUtil;
import com.rensatix.newperson.common.MyPopupWindow;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.CA11;
import com.rensatix.newperson.model.Dictionary;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class BaseDataActivity extends FinalActivity implements View.OnClickListener, MyPopupWindow.Callback {
	View view;
	MyPopupWindow myPopupWindow;
	/**
	 * Holds the dictionary kind the shared popup is showing. onClick sets it before opening the
	 * popup, and click reads it to choose which field to update. It stays 0 until a field is
	 * tapped.
	 */
	private int zhonglei = 0;
	/**
	 * This list is handed to MyPopupWindow in initView. onClick clears and refills this same
	 * object instead of assigning a new list, so the instance given to the popup is the one that
	 * changes.
	 */
	List<Dictionary> dictionaryList = new ArrayList<Dictionary>();
	@ViewInject(id = R.id.name)
	private EditText name;
	@ViewInject(id = R.id.sfz)
	private EditText sfz;
	@ViewInject(id = R.id.sjh)
	private EditText sjh;
	@ViewInject(id = R.id.mz)
	private TextView mz;
	/**
	 * Each xxStr field holds the code behind the label shown in the TextView above it. The code,
	 * not the label, is what save sends and stores.
	 */
	private String mzStr;
	@ViewInject(id = R.id.whcd)
	private TextView whcd;
	private String whcdStr;
	@ViewInject(id = R.id.rylb)
	private TextView rylb;
	private String rylbStr;
	@ViewInject(id = R.id.hkxz)
	private TextView hkxz;
	private String hkxzStr;
	@ViewInject(id = R.id.jsdj)
	private TextView jsdj;
	private String jsdjStr;
	@ViewInject(id = R.id.yx)
	private EditText yx;
	@ViewInject(id = R.id.tjr)
	private EditText tjr;
	@ViewInject(id = R.id.rb)
	private RadioButton rb;
	@ViewInject(id = R.id.save)
	private TextView save;
	/**
	 * dbUtil serves the label lookups and the flat dictionaries, while dbUtil_one serves the job
	 * intention tree.
	 */
	DictionaryDBUtil dbUtil;
	DictionaryDBUtil dbUtil_one;
	ListView listView;
	BaseAdapter myAdapter;
	PopupWindow popupWindow;
	@ViewInject(id = R.id.tv_job_intention)
	private TextView tv_job_intention;
	@ViewInject(id = R.id.iv_icon_name)
	private ImageView iv_icon_name;
	@ViewInject(id = R.id.iv_icon_sfz)
	private ImageView iv_icon_sfz;
	@ViewInject(id = R.id.iv_icon_sjh)
	private ImageView iv_icon_sjh;
	List<CA11> ca11List = new ArrayList<CA11>();
	private String tv_job_intentionStr;
	/**
	 * Holds the record id from the stored profile, sent back unchanged as cc20.id so the server
	 * updates that record.
	 */
	private String id;
	@ViewInject(id = R.id.tv_recommendation_unit)
	private TextView tv_recommendation_unit;
	@ViewInject(id = R.id.ll_recommendation_unit)
	private RelativeLayout ll_recommendation_unit;
	private String tv_recommendation_unitStr;
	@ViewInject(id = R.id.rg)
	private RadioGroup rg;
	@ViewInject(id = R.id.ll_recommendation_person)
	private RelativeLayout ll_recommendation_person;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FinalActivity fills the @ViewInject fields when setContentView runs, so the views below
		// can only be touched after this call.
		setContentView(R.layout.base_data_copy_layout);
		iv_icon_name.setVisibility(View.GONE);
		iv_icon_sfz.setVisibility(View.GONE);
		iv_icon_sjh.setVisibility(View.GONE);
		rg.setVisibility(View.GONE);
		initView();
		initData();
	}

	void initView() {
		CommonTitle commonTitle = new CommonTitle(this, "基本资料");
		commonTitle.initTitle();
		// Clearing the key listener stops typing into the name, phone and ID number fields, so
		// save sends the values loaded in initData for these three.
		name.setKeyListener(null);
		sjh.setKeyListener(null);
		sfz.setKeyListener(null);
		// MyPopupWindow takes this inflated view; it shows over the activity's own window.
		view = LayoutInflater.from(this).inflate(R.layout.base_data_layout, null);
		myPopupWindow = new MyPopupWindow(this, view, dictionaryList, this);
		mz.setOnClickListener(this);
		hkxz.setOnClickListener(this);
		whcd.setOnClickListener(this);
		rylb.setOnClickListener(this);
		jsdj.setOnClickListener(this);
		tv_job_intention.setOnClickListener(this);
		save.setOnClickListener(this);
	}

	void initData() {
		// Both recommendation rows are hidden, yet the unit code and its label are still loaded
		// below and sent on save.
		ll_recommendation_unit.setVisibility(View.GONE);
		ll_recommendation_person.setVisibility(View.GONE);
		dbUtil_one = new DictionaryDBUtil(this);
		dbUtil = new DictionaryDBUtil(this);
		SharedPreferenceHelper helper = new SharedPreferenceHelper(this, "login");
		id = helper.doSearchString("cc20.id");
		name.setText(helper.doSearchString("cc20.aac003"));
		sfz.setText(helper.doSearchString("cc20.aac002"));
		sjh.setText(helper.doSearchString("cc20.aae139"));
		// Each coded field reads its stored code twice: once through a dbUtil lookup for the
		// displayed text, and once kept raw in its xxStr field.
		mz.setText(dbUtil.getMinZuInfo_byCode(helper.doSearchString("cc20.aac005")));
		mzStr = helper.doSearchString("cc20.aac005");
		hkxz.setText(dbUtil.getAccountPropertiesInfo_byCode(helper.doSearchString("cc20.aac009")));
		hkxzStr = helper.doSearchString("cc20.aac009");
		whcd.setText(dbUtil.getEducationStr_byCode(helper.doSearchString("cc20.aac011")));
		whcdStr = helper.doSearchString("cc20.aac011");
		rylb.setText(dbUtil.getCategoryinfo_byCode(helper.doSearchString("cc20.acc20t")));
		rylbStr = helper.doSearchString("cc20.acc20t");
		jsdj.setText(dbUtil.getTechnicalGradefo_byCode(helper.doSearchString("cc20.jsdj")));
		jsdjStr = helper.doSearchString("cc20.jsdj");
		tv_recommendation_unit.setText(dbUtil.getUnit_byCode(helper.doSearchString("cc20.aae022")));
		tv_recommendation_unitStr = helper.doSearchString("cc20.aae022");
		yx.setText(helper.doSearchString("cc20.aae015"));
		tv_job_intention.setText(dbUtil.getGZ_Info_byCode(helper.doSearchString("cc20.aca110")));
		tv_job_intentionStr = helper.doSearchString("cc20.aca110");
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		// The five dictionary cases share one sequence: set zhonglei, empty the shared list, parse
		// the JSON array string from getDictionaryInfo into Dictionary objects, then open the
		// popup with getWindow.
		case R.id.mz:
			zhonglei = DictionaryDBUtil.DB_MARK_NATION;
			if (dictionaryList.size() > 0) {
				dictionaryList.clear();
			}
			dictionaryList.addAll(JSONArray.parseArray(dbUtil.getDictionaryInfo(DictionaryDBUtil.DB_MARK_NATION), Dictionary.class));
			myPopupWindow.getWindow();
			break;
		case R.id.hkxz:
			zhonglei = DictionaryDBUtil.DB_MARK_ACCOUNT_PROPERTIES;
			if (dictionaryList.size() > 0) {
				dictionaryList.clear();
			}
			dictionaryList.addAll(JSONArray.parseArray(dbUtil.getDictionaryInfo(DictionaryDBUtil.DB_MARK_ACCOUNT_PROPERTIES), Dictionary.class));
			myPopupWindow.getWindow();
			break;
		case R.id.whcd:
			zhonglei = DictionaryDBUtil.DB_MARK_EDUCATION;
			if (dictionaryList.size() > 0) {
				dictionaryList.clear();
			}
			dictionaryList.addAll(JSONArray.parseArray(dbUtil.getDictionaryInfo(DictionaryDBUtil.DB_MARK_EDUCATION), Dictionary.class));
			myPopupWindow.getWindow();
			break;
		case R.id.rylb:
			zhonglei = DictionaryDBUtil.DB_MARK_CATEGORY;
			if (dictionaryList.size() > 0) {
				dictionaryList.clear();
			}
			dictionaryList.addAll(JSONArray.parseArray(dbUtil.getDictionaryInfo(DictionaryDBUtil.DB_MARK_CATEGORY), Dictionary.class));
			myPopupWindow.getWindow();
			break;
		case R.id.jsdj:
			zhonglei = DictionaryDBUtil.DB_MARK_TECHNICAL_GRADE;
			if (dictionaryList.size() > 0) {
				dictionaryList.clear();
			}
			dictionaryList.addAll(JSONArray.parseArray(dbUtil.getDictionaryInfo(DictionaryDBUtil.DB_MARK_TECHNICAL_GRADE), Dictionary.class));
			myPopupWindow.getWindow();
			break;
		case R.id.tv_job_intention:
			if (ca11List.size() > 0) {
				ca11List.clear();
			}
			// The tree starts at parent id "0", and ca11List is refilled in place because the
			// adapter built below is bound to this list object.
			ca11List.addAll(JSONArray.parseArray(dbUtil_one.getGZ_Info("0"), CA11.class));
			View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
			int width = getWindowManager().getDefaultDisplay().getWidth();
			int height = getWindowManager().getDefaultDisplay().getHeight();
			// The popup takes 60% of the display width and 50% of its height using integer math,
			// so a 1080x1920 display gives 648x960. The true flag makes it focusable.
			popupWindow = new PopupWindow(contentView, width * 6 / 10, height * 5 / 10, true);
			popupWindow.setAnimationStyle(R.style.Animation_ZoomLight);
			// dim the activity while the popup is shown
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 0.7f;
			getWindow().setAttributes(lp);
			popupWindow.setContentView(contentView);
			ImageView back = (ImageView) contentView.findViewById(R.id.back);
			// Back closes the popup without a choice, leaving tv_job_intention and its code
			// unchanged.
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
			});
			listView = (ListView) contentView.findViewById(R.id.listview);
			myAdapter = new CommonAdapter<CA11>(this, ca11List, R.layout.list_item_layout) {

				@Override
				public void convert(ViewHolder holder, CA11 bean) {
					holder.setTextViewText(R.id.name, bean.getLabel());
				}
			};
			listView.setAdapter(myAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The item is read from the adapter, which shows the current level held in
					// ca11List.
					CA11 bean = (CA11) parent.getAdapter().getItem(position);
					// items with children open the next level, leaves are selected
					if (bean.getHaschild().equals("Y")) {
						// A parent entry replaces the list with its children, fetched by its own
						// id, so the popup stays open one level deeper. For example, picking a
						// parent with id 12 loads getGZ_Info("12").
						ca11List.clear();
						ca11List.addAll(JSONArray.parseArray(dbUtil_one.getGZ_Info(String.valueOf(bean.getId())),
								CA11.class));
					} else {
						popupWindow.dismiss();
						WindowManager.LayoutParams lp = getWindow().getAttributes();
						lp.alpha = 1f;
						getWindow().setAttributes(lp);
						tv_job_intention.setText(bean.getLabel());
						// The leaf's id, turned into a String, becomes the code sent as
						// cc20.aca110.
						tv_job_intentionStr = String.valueOf(bean.getId());
					}
					// This runs on both branches. After a leaf pick the popup is already
					// dismissed, so only the child branch shows the refresh.
					myAdapter.notifyDataSetChanged();
				}
			});
			// Restores full opacity on every dismissal, covering ways of closing that go through
			// neither the back button nor a leaf pick.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					WindowManager.LayoutParams lp = getWindow().getAttributes();
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
			});
			popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			break;
		case R.id.save:
			// The background switches when the request starts. Every failure path below switches
			// it back to yuanjiao2, while success closes the screen.
			save.setBackgroundResource(R.drawable.yuanjiao4);
			String url = Resource.BASE_URL + Resource.QZDJ_URL;
			FinalHttp finalHttp = new FinalHttp();
			AjaxParams params = new AjaxParams();
			params.put("cc20.aac003", name.getText().toString()); // 姓名
			params.put("cc20.aac002", sfz.getText().toString()); // 身份证
			params.put("cc20.aac005", mzStr); // 民族
			params.put("cc20.aac011", whcdStr); // 文化程度
			params.put("cc20.acc20t", rylbStr); // 人员类别
			params.put("cc20.aac009", hkxzStr); // 户口性质
			params.put("cc20.aae015", yx.getText().toString()); // 邮箱
			params.put("cc20.jsdj", jsdjStr); // 技术等级
			params.put("cc20.aae022", tv_recommendation_unitStr);// 推荐单位
			params.put("cc20.aae020", tv_recommendation_unit.getText() + "");// 推荐单位
			params.put("cc20.aca110", tv_job_intentionStr); // 意向行业
			params.put("cc20.aae139", sjh.getText().toString());
			params.put("cc20.id", id);
			// The service login name and password come from Resource constants and are sent with
			// every save.
			params.put("name", Resource.INTERFACE_LOGINNAME);
			params.put("pwd", Resource.INTERFACE_LOGINPWD);

			finalHttp.post(url, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					// Only bodies containing "success" are parsed. Any other body, including
					// non-JSON text, goes to the error branch without parsing.
					if (t.contains("success")) {
						BaseJson_bean result = JSON.parseObject(t, BaseJson_bean.class);
						// success is compared as the String "true", so any other value takes the
						// else branch.
						if (result.getSuccess().equals("true")) {
							// Writing the saved codes back to "login" lets initData show them the
							// next time this screen opens. Only the job intention code is stored,
							// and initData rebuilds its label from it.
							SharedPreferenceHelper helper = new SharedPreferenceHelper(BaseDataActivity.this,
									"login");
							helper.doStoreString("cc20.aac002", sfz.getText().toString());
							helper.doStoreString("cc20.aac003", name.getText().toString());
							helper.doStoreString("cc20.aae139", sjh.getText().toString());
							helper.doStoreString("cc20.aac011", whcdStr);
							helper.doStoreString("cc20.acc20t", rylbStr);
							helper.doStoreString("cc20.jsdj", jsdjStr);
							helper.doStoreString("cc20.aae022", tv_recommendation_unitStr);
							helper.doStoreString("cc20.aac009", hkxzStr);
							helper.doStoreString("cc20.aac005", mzStr);
							helper.doStoreString("cc20.aae015", yx.getText().toString());
							helper.doStoreString("cc20.aca110", tv_job_intentionStr);
							finish();
							Utils.getToast(BaseDataActivity.this, "更新成功");
						} else {
							save.setBackgroundResource(R.drawable.yuanjiao2);
							Utils.getToast(BaseDataActivity.this, "服务出错");
						}
					} else {
						save.setBackgroundResource(R.drawable.yuanjiao2);
						Utils.getToast(BaseDataActivity.this, "服务出错");
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					save.setBackgroundResource(R.drawable.yuanjiao2);
					Utils.getToast(BaseDataActivity.this, "网络延迟");
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	public void click(Dictionary bean) {
		if (zhonglei == DictionaryDBUtil.DB_MARK_NATION) {
			mz.setText(bean.getAAA103());
			mzStr = bean.getAAA102();
		} else if (zhonglei == DictionaryDBUtil.DB_MARK_EDUCATION) {
			whcd.setText(bean.getAAA103());
			whcdStr = bean.getAAA102();
		} else if (zhonglei == DictionaryDBUtil.DB_MARK_CATEGORY) {
			rylb.setText(bean.getAAA103());
			rylbStr = bean.getAAA102();
		} else if (zhonglei == DictionaryDBUtil.DB_MARK_TECHNICAL_GRADE) {
			jsdj.setText(bean.getAAA103());
			jsdjStr = bean.getAAA102();
		} else if (zhonglei == DictionaryDBUtil.DB_MARK_ACCOUNT_PROPERTIES) {
			hkxz.setText(bean.getAAA103());
			hkxzStr = bean.getAAA102();
		} else if (zhonglei == DictionaryDBUtil.DB_MARK_UNIT) {
			tv_recommendation_unit.setText(bean.getAAA103());
			tv_recommendation_unitStr = bean.getAAA102();
		}
	}
}
