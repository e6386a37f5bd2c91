/*
 * Registers a new personal account from the base-data form and then logs straight in with the same
 * credentials. The field sjh and the value mima are prefilled from the "register" preferences. Six
 * dictionary-backed fields share one MyPopupWindow: onClick records the field's mark in zhonglei
 * and refills dictionaryList, and click() later uses zhonglei to decide which TextView and code
 * field get the choice. Job intention uses its own PopupWindow that walks a CA11 tree level by
 * level. Save runs the validation chain and posts the register request; only on a "true" success
 * does getLogin post the login request, store the profile in "login" preferences, set a push tag
 * and open PersonCenterActivity.
 */
package com.rensatix.newperson.activity.login;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.person.PersonCenterActivity;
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
import com.rensatix.newperson.model.PersonalInfo_bean;
import com.rensatix.newperson.utils.netCode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class RsLoActivity extends FinalActivity implements View.OnClickListener, MyPopupWindow.Callback {
	@ViewInject(id = R.id.ll_job_intention)
	private RelativeLayout ll_job_intention;
	@ViewInject(id = R.id.sjh)
	private EditText sjh;
	@ViewInject(id = R.id.name)
	private EditText name;
	@ViewInject(id = R.id.sfz)
	private EditText sfz;
	@ViewInject(id = R.id.tjr)
	private EditText tjr;
	@ViewInject(id = R.id.yx)
	private EditText yx;
	@ViewInject(id = R.id.rg)
	private RadioGroup rg;
	@ViewInject(id = R.id.rb)
	private RadioButton rb;

	@ViewInject(id = R.id.mz)
	private TextView mz;
	@ViewInject(id = R.id.hkxz)
	private TextView hkxz;
	@ViewInject(id = R.id.whcd)
	private TextView whcd;
	@ViewInject(id = R.id.rylb)
	private TextView rylb;
	@ViewInject(id = R.id.jsdj)
	private TextView jsdj;
	@ViewInject(id = R.id.tv_recommendation_unit)
	private TextView tv_recommendation_unit;
	@ViewInject(id = R.id.tv_job_intention)
	private TextView tv_job_intention;
	@ViewInject(id = R.id.save)
	private TextView save;

	/**
	 * Starts false and is only ever set to true, when rb gets checked. Save will not send the
	 * register request while it is false.
	 */
	private boolean agree = false;
	/**
	 * Holds the DictionaryDBUtil mark of the field whose dictionary popup was opened last. click()
	 * matches on it, so onClick must set it before the popup can return a choice.
	 */
	private int zhonglei = 0;// 明确是哪个tv要赋值

	/**
	 * Read from the "register" preferences in initData. It is sent as cc20.awb004 to both register
	 * and login, and stored as "password" after login.
	 */
	String mima;
	/**
	 * One list instance is shared with MyPopupWindow. onClick clears and refills it in place
	 * rather than replacing it, so the popup keeps seeing the current entries.
	 */
	List<Dictionary> dictionaryList = new ArrayList<Dictionary>();
	View view;
	MyPopupWindow myPopupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_data_layout);
		// Nothing here clears agree, so unchecking after a check leaves it true.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb) {
					agree = true;
				}
			}
		});
		initView();
		initData();
	}

	@ViewInject(id = R.id.rl_person)
	private RelativeLayout rl_person;
	@ViewInject(id = R.id.rl_population)
	private RelativeLayout rl_population;
	@ViewInject(id = R.id.rl_technology)
	private RelativeLayout rl_technology;

	void initView() {
		// Position 0 hides the sex and birthday rows. Any other ID type shows them, because save
		// then requires a birthday and sends birthday and sex explicitly.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					rlSex.setVisibility(View.GONE);
					rlBirthday.setVisibility(View.GONE);
					break;
				default:
					rlSex.setVisibility(View.VISIBLE);
					rlBirthday.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		CommonTitle commonTitle = new CommonTitle(this, "基本资料");
		commonTitle.initTitle();
		// A second inflation of base_data_layout, separate from the hierarchy shown on screen,
		// handed to MyPopupWindow.
		view = LayoutInflater.from(this).inflate(R.layout.base_data_layout,
				null);
		// Registers this activity as the Callback, so a pick in the popup comes back through
		// click().
		myPopupWindow = new MyPopupWindow(this, view, dictionaryList, this);
		mz.setOnClickListener(this);
		hkxz.setOnClickListener(this);
		whcd.setOnClickListener(this);
		rylb.setOnClickListener(this);
		jsdj.setOnClickListener(this);
		tvBirthday.setOnClickListener(this);
		tv_recommendation_unit.setOnClickListener(this);
		tv_job_intention.setOnClickListener(this);
		save.setOnClickListener(this);
	}
	@ViewInject(id = R.id.tv_id)
	private Spinner spinner;
	@ViewInject(id =R.id.spinner_sex)
	Spinner spinnerSex;
	@ViewInject(id = R.id.rl_sex)
	private RelativeLayout rlSex;
	@ViewInject(id = R.id.rl_birthday)
	private RelativeLayout rlBirthday;
	@ViewInject(id = R.id.tv_birthday)
	private TextView tvBirthday;

	DictionaryDBUtil dbUtil_one;
	DictionaryDBUtil dbUtil;
	/**
	 * Hides four rows. dbUtil_one serves the CA11 job tree via getGZ_Info, and dbUtil serves the
	 * dictionary lists via getDictionaryInfo.
	 */
	void initData() {
		rl_population.setVisibility(View.GONE);
		rl_technology.setVisibility(View.GONE);
		rl_person.setVisibility(View.GONE);
		ll_job_intention.setVisibility(View.GONE);
		dbUtil_one = new DictionaryDBUtil(this);
		dbUtil = new DictionaryDBUtil(this);
		SharedPreferenceHelper helper = new SharedPreferenceHelper(this,
				"register");
		sjh.setText(helper.doSearchString("sjh"));
		mima = helper.doSearchString("mima");

	}

	/**
	 * Posts the interface name/pwd pair plus sjh and mima to the login URL. It is called only from
	 * the register success path, so the account exists by then.
	 */
	void getLogin() {
		String url = Resource.BASE_URL + Resource.LOGIN;
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		params.put("cc20.awc002", sjh.getText().toString());
		params.put("cc20.awb004", mima);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// The body must contain "success" before it is parsed. Every failure path resets
				// save to yuanjiao2, undoing the yuanjiao4 set when registering started.
				if (t.contains("success")) {
					BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
					if (bean.getSuccess().equals("true")) {
						PersonalInfo_bean bean_login = JSON.parseObject(
								bean.getObj(), PersonalInfo_bean.class);
						SharedPreferenceHelper helper = new SharedPreferenceHelper(
								RsLoActivity.this, "login");
						helper.doStoreString("login_name", sjh.getText().toString());
						helper.doStoreString("cc20.id", bean_login.getId());
						helper.doStoreString("password", mima);
						//推送标签打好
                        Set<String> tags = new HashSet<String>();
                        tags.add("person_"+bean_login.getId());
                        JPushInterface.setTags(RsLoActivity.this, 1, tags);
						// Each null field is stored as "", so later readers of the "login"
						// preferences never get null for these keys.
						helper.doStoreString("cc20.aac002", bean_login.getAac002() == null ? "" : bean_login.getAac002());
						helper.doStoreString("cc20.aac003", bean_login.getAac003() == null ? "" : bean_login.getAac003());
						helper.doStoreString("cc20.aac004", bean_login.getAac004() == null ? "" : bean_login.getAac004());
						// Drops the time part. For example, "1990-01-02 00:00:00" is stored as
						// "1990-01-02 ", with the trailing space kept.
						helper.doStoreString("cc20.aac006", bean_login.getAac006() == null ? "" : bean_login.getAac006().replace("00:00:00", ""));
						helper.doStoreString("cc20.aae139", bean_login.getAae139() == null ? "" : bean_login.getAae139());
						helper.doStoreString("cc20.aac011", bean_login.getAac011() == null ? "" : bean_login.getAac011());
						helper.doStoreString("cc20.acc20t", bean_login.getAcc20t() == null ? "" : bean_login.getAcc20t());
						helper.doStoreString("cc20.jsdj", bean_login.getJsdj() == null ? "" : bean_login.getJsdj());
						helper.doStoreString("cc20.aae022", bean_login.getUnit() == null ? "" : bean_login.getUnit());
						helper.doStoreString("cc20.aac009", bean_login.getAac009() == null ? "" :bean_login.getAac009());
						// Comes from the local job-intention choice, not from the server response,
						// and stays null if no leaf was ever picked.
						helper.doStoreString("cc20.aca110", tv_job_intentionStr);
						helper.doStoreString("cc20.aac005", bean_login.getAac005() == null ? "":bean_login.getAac005());
						helper.doStoreString("cc20.aae015",bean_login.getAae015() == null ? "" : bean_login.getAae015() );
						Utils.getToast(RsLoActivity.this, "登录成功");
						Utils.activitySkip(RsLoActivity.this,
								PersonCenterActivity.class, true, null);
					}else {
						Utils.getToast(RsLoActivity.this, "登录失败");
						save.setBackgroundResource(R.drawable.yuanjiao2);
					}
				} else {
					Utils.getToast(RsLoActivity.this, "登录失败");
					save.setBackgroundResource(R.drawable.yuanjiao2);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Utils.getToast(RsLoActivity.this, strMsg);
				save.setBackgroundResource(R.drawable.yuanjiao2);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_birthday:
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			// The dialog opens on today's date.
			DatePickerDialog dp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
					datePicker.getMaxDate();
					datePicker.getYear();
					datePicker.getMonth();
					datePicker.getDayOfMonth();
					// monthOfYear is zero-based, hence the +1, and nothing is zero-padded. For
					// example, 5 March 2020 becomes "2020-3-5".
					tvBirthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			dp.show();
			break;
		case R.id.mz:
			// Each dictionary case follows the same order: set zhonglei, replace the list contents
			// with that mark's JSON rows from dbUtil, then call myPopupWindow.getWindow().
			zhonglei = DictionaryDBUtil.DB_MARK_NATION;
			if (dictionaryList.size() > 0) {
				dictionaryList.clear();
			}
			// getDictionaryInfo returns a JSON array string, parsed into Dictionary objects and
			// appended to the emptied shared list.
			dictionaryList.addAll(JSONArray.parseArray(dbUtil
					.getDictionaryInfo(DictionaryDBUtil.DB_MARK_NATION), Dictionary.class));
			myPopupWindow.getWindow();
			break;
		case R.id.hkxz:
			zhonglei = DictionaryDBUtil.DB_MARK_ACCOUNT_PROPERTIES;
			if (dictionaryList.size() > 0) {
				dictionaryList.clear();
			}
			dictionaryList.addAll(JSONArray.parseArray(dbUtil
					.getDictionaryInfo(DictionaryDBUtil.DB_MARK_ACCOUNT_PROPERTIES), Dictionary.class));
			myPopupWindow.getWindow();
			break;
		case R.id.whcd:
			zhonglei = DictionaryDBUtil.DB_MARK_EDUCATION;
			if (dictionaryList.size() > 0) {
				dictionaryList.clear();
			}
			dictionaryList.addAll(JSONArray.parseArray(dbUtil
					.getDictionaryInfo(DictionaryDBUtil.DB_MARK_EDUCATION), Dictionary.class));
			myPopupWindow.getWindow();
			break;
		case R.id.rylb:
			zhonglei = DictionaryDBUtil.DB_MARK_CATEGORY;
			if (dictionaryList.size() > 0) {
				dictionaryList.clear();
			}
			dictionaryList.addAll(JSONArray.parseArray(dbUtil
					.getDictionaryInfo(DictionaryDBUtil.DB_MARK_CATEGORY), Dictionary.class));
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
		case R.id.tv_recommendation_unit:
			zhonglei = DictionaryDBUtil.DB_MARK_UNIT;
			if (dictionaryList.size() > 0) {
				dictionaryList.clear();
			}
			dictionaryList.addAll(JSONArray.parseArray(dbUtil.getDictionaryInfo(DictionaryDBUtil.DB_MARK_UNIT), Dictionary.class));
			myPopupWindow.getWindow();
			break;
		case R.id.tv_job_intention:
			// Loads the top level of the CA11 tree, whose parent key is "0".
			if (ca11List.size() > 0) {
				ca11List.clear();
			}
			ca11List.addAll(JSONArray.parseArray(dbUtil_one.getGZ_Info("0"), CA11.class));
			View contentView = LayoutInflater.from(this).inflate(
					R.layout.popup_layout, null);
			int width = getWindowManager().getDefaultDisplay().getWidth();
			int height = getWindowManager().getDefaultDisplay().getHeight();
			// Sized to 60% of the screen width and 50% of its height. For example, 1080x1920 gives
			// 648x960. The final true makes the popup focusable.
			popupWindow = new PopupWindow(contentView, width * 6 / 10, height * 5 / 10, true);
			popupWindow.setAnimationStyle(R.style.Animation_ZoomLight);
			// Dims the activity to 0.7 alpha. The back button, a leaf pick and the dismiss
			// listener each set it back to 1.
			WindowManager.LayoutParams params1 = getWindow().getAttributes();
			params1.alpha = 0.7f;
			getWindow().setAttributes(params1);
			popupWindow.setContentView(contentView);
			ImageView back = (ImageView) contentView.findViewById(R.id.back);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					WindowManager.LayoutParams params = getWindow().getAttributes();
					params.alpha = 1f;
					getWindow().setAttributes(params);
				}
			});
			listView = (ListView) contentView.findViewById(R.id.listview);
			// The adapter is bound to ca11List itself, so drilling down only changes the list
			// contents and then calls notifyDataSetChanged.
			myAdapter = new CommonAdapter<CA11>(this, ca11List, R.layout.list_item_layout) {
				@Override
				public void convert(ViewHolder holder, CA11 item) {
					holder.setTextViewText(R.id.name, item.getLabel());
				}
			};
			listView.setAdapter(myAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					CA11 bean = (CA11) parent.getAdapter().getItem(position);
					// A "Y" entry replaces the list with its children, looked up by its id, and
					// the popup stays open. Any other value is a leaf: its label fills the field
					// and its id becomes tv_job_intentionStr.
					if (bean.getHaschild().equals("Y")) {

						ca11List.clear();
						ca11List.addAll(JSONArray.parseArray(
										dbUtil_one.getGZ_Info(String.valueOf(bean.getId())),
										CA11.class));
					} else {
						popupWindow.dismiss();
						WindowManager.LayoutParams params = getWindow().getAttributes();
						params.alpha = 1f;
						getWindow().setAttributes(params);
						tv_job_intention.setText(bean.getLabel());
						tv_job_intentionStr = String.valueOf(bean.getId());
					}
					// Runs in both branches, so the list redraws after drilling down as well as
					// after a leaf pick.
					myAdapter.notifyDataSetChanged();
				}
			});
			// Also restores full alpha when the popup closes some other way, such as a touch
			// outside it.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					WindowManager.LayoutParams params = getWindow().getAttributes();
					params.alpha = 1f;
					getWindow().setAttributes(params);
				}
			});
			popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			break;
		case R.id.save:
			// Any ID type other than the first needs a birthday before anything else is checked.
			if (spinner.getSelectedItemPosition() != 0 && tvBirthday.getText().toString().trim().length() == 0) {
				Utils.getToast(this, "请输入出生日期！");
				return;
			}
			// && binds tighter than ||. The check passes for type 0 when Utils.IdCardValidate
			// accepts the text, or for any other type when the trimmed text is non-empty.
			if (spinner.getSelectedItemPosition() == 0 && sfz.getText() != null && Utils.IdCardValidate(sfz.getText().toString())
					|| spinner.getSelectedItemPosition() != 0 && sfz.getText().toString().trim().length() > 0) {
				// Spaces are removed before the length test, so a name of only spaces gets the
				// empty-name toast.
				if (name.getText() != null
						&& name.getText().toString().replace(" ", "").length() > 0) {
					// Only nation, education and the recommending unit are required here.
					// Household type, category, technical grade and job intention are not checked.
					if (mz.getText().length() == 0) {
						Utils.getToast(this, "民族不能为空");
					} else {
						if (whcd.getText().length() == 0) {
							Utils.getToast(this, "文化程度不能为空");
						} else {
							if (tv_recommendation_unit.getText().length() == 0) {
								Utils.getToast(this, "推荐单位不能为空");
							} else {
								if (agree) {
									// yuanjiao4 marks the request as in progress. Each failure
									// callback puts yuanjiao2 back.
									save.setBackgroundResource(R.drawable.yuanjiao4);
									// 注册接口
									String URL = Resource.BASE_URL
											+ "cc20Action_register.do";
									AjaxParams params = new AjaxParams();
									// The type code is the spinner index plus one, so the first
									// entry sends "1". Sex is encoded the same way.
									params.put("cc20.zjlx",spinner.getSelectedItemPosition()+1+"");
									if (spinner.getSelectedItemPosition() != 0) {
										params.put("cc20.aac006",tvBirthday.getText().toString().trim());//出生日期
										params.put("cc20.aac004",spinnerSex.getSelectedItemPosition()+1+"");//性别
									}
									// The sfz text is sent under both cc20.awc002 and cc20.aac002.
									params.put("cc20.awc002", sfz.getText().toString());
									params.put("cc20.aac002", sfz.getText().toString());
									params.put("cc20.awb004", mima);
									params.put("cc20.aac011", whcdStr);
									params.put("cc20.acc20t", rylbStr);
									params.put("cc20.jsdj", jsdjStr);
									params.put("cc20.aae022", tv_recommendation_unitStr);
									// The recommending unit goes out twice: its code as aae022 and
									// its displayed label as aae020.
									params.put("cc20.aae020", tv_recommendation_unit.getText() + "");
									params.put("cc20.aac009", hkxzStr);
									params.put("cc20.aac005", mzStr);
									params.put("cc20.aca110", tv_job_intentionStr);
									params.put("cc20.aae015", yx.getText() == null ? "": yx.getText().toString());
									params.put("cc20.aae019", tjr.getText() == null ? "": tjr.getText().toString());
									params.put("cc20.aae139", sjh.getText().toString());
									params.put("cc20.aac003", name.getText().toString());
									params.put("cc20.bcb209", "5");
									params.put("name",Resource.INTERFACE_LOGINNAME);
									params.put("pwd",Resource.INTERFACE_LOGINPWD);
									FinalHttp regFH = new FinalHttp();
									regFH.post(URL, params, new AjaxCallBack<String>() {
										@Override
										public void onSuccess(String t) {
											// Only a parsed success of "true" goes on to getLogin.
											// Otherwise the errorcode is passed to
											// netCode.showMsgByCode.
											if (t.contains("success")) {
												BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
												if (bean.getSuccess().equals("true")) {
													getLogin();
												} else {
													save.setBackgroundResource(R.drawable.yuanjiao2);
													netCode.showMsgByCode(RsLoActivity.this,bean.getErrorcode());
												}
											} else {
												save.setBackgroundResource(R.drawable.yuanjiao2);
												// A body without "success" may still parse into an
												// errorcode. If parsing throws, a generic toast is
												// shown instead.
												try {
													BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
													netCode.showMsgByCode(RsLoActivity.this,bean.getErrorcode());
												} catch (Exception e) {
													Utils.getToast(RsLoActivity.this, "服务器异常");
												}
											}
										}
										@Override
										public void onFailure(Throwable t, int errorNo, String strMsg) {
											save.setBackgroundResource(R.drawable.yuanjiao2);
											Utils.getToast(RsLoActivity.this, "网络延迟");
										}
									});
								} else {
									Utils.getToast(this, "请同意用户须知");
								}
							}
						}
					}
				} else {
					Utils.getToast(this, "姓名不能为空");
				}
			} else {
				Utils.getToast(this, "证件格式错误");
			}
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

	/**
	 * These hold the AAA102 codes, or the CA11 id for job intention, of the current choices. Each
	 * stays null until its field is picked.
	 */
	private String hkxzStr;
	private String mzStr;
	private String tv_recommendation_unitStr;
	private String tv_job_intentionStr;
	private String whcdStr;
	private String rylbStr;
	private String jsdjStr;

	// /////////////////////////////////////////技术种类////////////////////////////
	BaseAdapter myAdapter;
	ListView listView;
	PopupWindow popupWindow;
	/**
	 * Holds the CA11 level currently shown. It is cleared and refilled in place on open and on
	 * each drill-down.
	 */
	List<CA11> ca11List = new ArrayList<CA11>();
	private String id;
}
