/*
 * Shows one person's subsidy records and registration details, fetched by identity number over
 * three POST requests started together in onCreate. The personal request (initData, type "1")
 * fills personalList, the enterprise request (same YHZC endpoint, no type) fills enterpriseList,
 * and the JSYDJ request fills employmentList. Each success callback parses BaseJson_bean, appends
 * the rows and calls a show method that sums amounts, finds earliest starts and fills the views.
 * The show methods also build per-kind SbXx_bean lists, and tapping a row passes the matching list
 * to YhzcDetailActivity.
 */
package com.rensatix.newperson.activity.person.yhzc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.JyInfo;
import com.rensatix.newperson.model.SbXx_bean;
import com.rensatix.newperson.model.SbbtInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 优惠政策查询：个人信息、个人及企业社保补贴汇总
 * 
 */
public class YhzcActivity extends FinalActivity implements View.OnClickListener {
	/**
	 * These four labels are written only by showEmployment.
	 */
	@ViewInject(id = R.id.dj)
	private TextView dj;
	@ViewInject(id = R.id.whcd)
	private TextView whcd;
	@ViewInject(id = R.id.number)
	private TextView number;
	@ViewInject(id = R.id.name)
	private TextView name;

	/**
	 * Personal views for the two kinds handled by showPersonalSubsidies: "one" is the
	 * acc16m/acc16n/acc16c group and "two" is the acc16o/acc16p/acc16e group.
	 */
	@ViewInject(id = R.id.gr_zg_one)
	TextView gr_zg_one;
	@ViewInject(id = R.id.gr_zg_two)
	TextView gr_zg_two;
	@ViewInject(id = R.id.gr_fristtime_one)
	TextView gr_fristtime_one;
	@ViewInject(id = R.id.gr_fristtime_two)
	TextView gr_fristtime_two;
	@ViewInject(id = R.id.gr_alltime_one)
	TextView gr_alltime_one;
	@ViewInject(id = R.id.gr_alltime_two)
	TextView gr_alltime_two;
	/**
	 * Clickable rows that get a listener only once the matching list has entries.
	 */
	@ViewInject(id = R.id.gr_yanglao)
	private LinearLayout gr_yanglao;
	@ViewInject(id = R.id.gr_yiliao)
	private LinearLayout gr_yiliao;

	/**
	 * Wraps the enterprise section and is made visible only after a non-empty enterprise response
	 * has been shown.
	 */
	@ViewInject(id = R.id.all_qy)
	private LinearLayout all_qy;

	/**
	 * Each title is hidden together with its row when that kind's enterprise total is 0.
	 */
	@ViewInject(id = R.id.qy_title_one)
	private LinearLayout qy_title_one;
	@ViewInject(id = R.id.qy_title_two)
	private LinearLayout qy_title_two;
	@ViewInject(id = R.id.qy_title_three)
	private LinearLayout qy_title_three;
	@ViewInject(id = R.id.qy_title_four)
	private LinearLayout qy_title_four;
	@ViewInject(id = R.id.qy_title_five)
	private LinearLayout qy_title_five;

	/**
	 * Raw rows from the three responses; they are appended to and never cleared, and each is
	 * filled once per activity instance by its own request.
	 */
	List<SbbtInfo> personalList = new ArrayList<SbbtInfo>();
	List<SbbtInfo> enterpriseList = new ArrayList<SbbtInfo>();
	List<JyInfo> employmentList = new ArrayList<JyInfo>();

	/**
	 * Enterprise totals per kind, summed in showEnterpriseSubsidies.
	 */
	@ViewInject(id = R.id.qy_zg_one)
	TextView qy_zg_one;
	@ViewInject(id = R.id.qy_zg_two)
	TextView qy_zg_two;
	@ViewInject(id = R.id.qy_zg_three)
	TextView qy_zg_three;
	@ViewInject(id = R.id.qy_zg_four)
	TextView qy_zg_four;
	@ViewInject(id = R.id.qy_zg_five)
	TextView qy_zg_five;

	/**
	 * Earliest enterprise start per kind, 0 when no row has one.
	 */
	@ViewInject(id = R.id.startTime_one)
	TextView startTime_one;
	@ViewInject(id = R.id.startTime_two)
	TextView startTime_two;
	@ViewInject(id = R.id.startTime_three)
	TextView startTime_three;
	@ViewInject(id = R.id.startTime_four)
	TextView startTime_four;
	@ViewInject(id = R.id.startTime_five)
	TextView startTime_five;

	@ViewInject(id = R.id.qy_yanglao)
	private LinearLayout qy_yanglao;
	@ViewInject(id = R.id.qy_yiliao)
	private LinearLayout qy_yiliao;
	@ViewInject(id = R.id.qy_gongshang)
	private LinearLayout qy_gongshang;
	@ViewInject(id = R.id.qy_shengyu)
	private LinearLayout qy_shengyu;
	@ViewInject(id = R.id.qy_shiye)
	private LinearLayout qy_shiye;
	/**
	 * Lists handed to YhzcDetailActivity. Each holds one SbXx_bean per source row, so entry i
	 * comes from row i and the order follows the response.
	 */
	List<SbXx_bean> grList1 = new ArrayList<SbXx_bean>();
	List<SbXx_bean> grList2 = new ArrayList<SbXx_bean>();
	List<SbXx_bean> qyList1 = new ArrayList<SbXx_bean>();
	List<SbXx_bean> qyList2 = new ArrayList<SbXx_bean>();
	List<SbXx_bean> qyList3 = new ArrayList<SbXx_bean>();
	List<SbXx_bean> qyList4 = new ArrayList<SbXx_bean>();
	List<SbXx_bean> qyList5 = new ArrayList<SbXx_bean>();
	/**
	 * Sent as aac002 in all three requests, so it must be set before any of them is built.
	 */
	String idNumber = "";
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yhzc_layout);
		SharedPreferenceHelper helper = new SharedPreferenceHelper(this, "login");
		idNumber = helper.doSearchString("cc20.aac002");
		// The three requests run at the same time and their callbacks may arrive in any order;
		// each writes only its own list and views, so no ordering between them is needed.
		initData();
		requestEmployment();
		requestEnterpriseSubsidies();
	}

	/**
	 * Turns each enterprise row into five SbXx_bean entries, one per kind, and in the same pass
	 * sums amounts and finds the earliest start per kind. Kind 1 uses acc16m/acc16n/acc16c, 2
	 * acc16o/acc16p/acc16e, 3 acc16s/acc16t/acc16f, 4 acc16u/acc16v/acc16g and 5
	 * acc16q/acc16r/acc16d, all sharing acc12s as status.
	 */
	void showEnterpriseSubsidies() {

		int zg1 = 0, zg2 = 0, zg3 = 0, zg4 = 0, zg5 = 0;
		int time1 = 0, time2 = 0, time3 = 0, time4 = 0, time5 = 0;
		for (int i = 0; i < enterpriseList.size(); i++) {
			SbXx_bean bean1 = new SbXx_bean();
			bean1.setStartTime(enterpriseList.get(i).getAcc16m());
			bean1.setOverTime(enterpriseList.get(i).getAcc16n());
			bean1.setMoney(enterpriseList.get(i).getAcc16c());
			bean1.setStatus(enterpriseList.get(i).getAcc12s());
			qyList1.add(bean1);

			SbXx_bean bean2 = new SbXx_bean();
			bean2.setStartTime(enterpriseList.get(i).getAcc16o());
			bean2.setOverTime(enterpriseList.get(i).getAcc16p());
			bean2.setMoney(enterpriseList.get(i).getAcc16e());
			bean2.setStatus(enterpriseList.get(i).getAcc12s());
			qyList2.add(bean2);

			SbXx_bean bean3 = new SbXx_bean();
			bean3.setStartTime(enterpriseList.get(i).getAcc16s());
			bean3.setOverTime(enterpriseList.get(i).getAcc16t());
			bean3.setMoney(enterpriseList.get(i).getAcc16f());
			bean3.setStatus(enterpriseList.get(i).getAcc12s());
			qyList3.add(bean3);

			SbXx_bean bean4 = new SbXx_bean();
			bean4.setStartTime(enterpriseList.get(i).getAcc16u());
			bean4.setOverTime(enterpriseList.get(i).getAcc16v());
			bean4.setMoney(enterpriseList.get(i).getAcc16g());
			bean4.setStatus(enterpriseList.get(i).getAcc12s());
			qyList4.add(bean4);

			SbXx_bean bean5 = new SbXx_bean();
			bean5.setStartTime(enterpriseList.get(i).getAcc16q());
			bean5.setOverTime(enterpriseList.get(i).getAcc16r());
			bean5.setMoney(enterpriseList.get(i).getAcc16d());
			bean5.setStatus(enterpriseList.get(i).getAcc12s());
			qyList5.add(bean5);

			// Amounts are read as whole-number strings, and an empty string counts as 0: amounts
			// "120", "" and "80" give 200.
			zg1 += Integer.valueOf(enterpriseList.get(i).getAcc16c().equals("") ? "0" : enterpriseList.get(i).getAcc16c());
			zg2 += Integer.valueOf(enterpriseList.get(i).getAcc16e().equals("") ? "0" : enterpriseList.get(i).getAcc16e());
			zg3 += Integer.valueOf(enterpriseList.get(i).getAcc16f().equals("") ? "0" : enterpriseList.get(i).getAcc16f());
			zg4 += Integer.valueOf(enterpriseList.get(i).getAcc16g().equals("") ? "0" : enterpriseList.get(i).getAcc16g());
			zg5 += Integer.valueOf(enterpriseList.get(i).getAcc16d().equals("") ? "0" : enterpriseList.get(i).getAcc16d());

			// Earliest start per insurance kind, found the same way as in showPersonalSubsidies: the
			// first start found seeds the minimum. A kind with no start at all stays 0, shown as is.
			if (time1 == 0 && enterpriseList.get(i).getAcc16m() != null && !enterpriseList.get(i).getAcc16m().equals("")) {
				time1 = Integer.valueOf(enterpriseList.get(i).getAcc16m());
			} else {
				// Starts "201503", "" and "201501" in row order: the first seeds 201503, the empty
				// one is skipped, and the third is lower and replaces it, giving 201501.
				if (enterpriseList.get(i).getAcc16m() != null && !enterpriseList.get(i).getAcc16m().equals("")) {
					if (Integer.valueOf(enterpriseList.get(i).getAcc16m()) < time1) {
						time1 = Integer.valueOf(enterpriseList.get(i).getAcc16m());
					}
				}
			}

			if (time2 == 0 && enterpriseList.get(i).getAcc16o() != null && !enterpriseList.get(i).getAcc16o().equals("")) {
				time2 = Integer.valueOf(enterpriseList.get(i).getAcc16o());
			} else {
				if (enterpriseList.get(i).getAcc16o() != null && !enterpriseList.get(i).getAcc16o().equals("")) {
					if (Integer.valueOf(enterpriseList.get(i).getAcc16o()) < time2) {
						time2 = Integer.valueOf(enterpriseList.get(i).getAcc16o());
					}
				}
			}

			// The order of these blocks does not matter, since each one reads and writes only its
			// own time variable.
			if (time4 == 0 && enterpriseList.get(i).getAcc16u() != null && !enterpriseList.get(i).getAcc16u().equals("")) {
				time4 = Integer.valueOf(enterpriseList.get(i).getAcc16u());
			} else {
				if (enterpriseList.get(i).getAcc16u() != null && !enterpriseList.get(i).getAcc16u().equals("")) {
					if (Integer.valueOf(enterpriseList.get(i).getAcc16u()) < time4) {
						time4 = Integer.valueOf(enterpriseList.get(i).getAcc16u());
					}
				}
			}

			if (time3 == 0 && enterpriseList.get(i).getAcc16s() != null && !enterpriseList.get(i).getAcc16s().equals("")) {
				time3 = Integer.valueOf(enterpriseList.get(i).getAcc16s());
			} else {
				if (enterpriseList.get(i).getAcc16s() != null && !enterpriseList.get(i).getAcc16s().equals("")) {
					if (Integer.valueOf(enterpriseList.get(i).getAcc16s()) < time3) {
						time3 = Integer.valueOf(enterpriseList.get(i).getAcc16s());
					}
				}
			}

			if (time5 == 0 && enterpriseList.get(i).getAcc16q() != null && !enterpriseList.get(i).getAcc16q().equals("")) {
				time5 = Integer.valueOf(enterpriseList.get(i).getAcc16q());
			} else {
				if (enterpriseList.get(i).getAcc16q() != null && !enterpriseList.get(i).getAcc16q().equals("")) {
					if (Integer.valueOf(enterpriseList.get(i).getAcc16q()) < time5) {
						time5 = Integer.valueOf(enterpriseList.get(i).getAcc16q());
					}
				}
			}
		}

		// Listeners are attached only after all five lists are filled, so a tap always passes
		// complete data.
		qy_yanglao.setOnClickListener(this);
		qy_yiliao.setOnClickListener(this);
		qy_gongshang.setOnClickListener(this);
		qy_shengyu.setOnClickListener(this);
		qy_shiye.setOnClickListener(this);

		// A kind whose amounts are all "" or "0" keeps a total of 0 and loses both its title and
		// its row, so it cannot be tapped.
		if (zg1 == 0) {
			qy_title_one.setVisibility(View.GONE);
			qy_yanglao.setVisibility(View.GONE);
		}
		if (zg2 == 0) {
			qy_title_two.setVisibility(View.GONE);
			qy_yiliao.setVisibility(View.GONE);
		}
		if (zg3 == 0) {
			qy_title_three.setVisibility(View.GONE);
			qy_gongshang.setVisibility(View.GONE);
		}
		if (zg4 == 0) {
			qy_title_four.setVisibility(View.GONE);
			qy_shengyu.setVisibility(View.GONE);
		}
		if (zg5 == 0) {
			qy_title_five.setVisibility(View.GONE);
			qy_shiye.setVisibility(View.GONE);
		}

		qy_zg_one.setText(String.valueOf(zg1));
		qy_zg_two.setText(String.valueOf(zg2));
		qy_zg_three.setText(String.valueOf(zg3));
		qy_zg_four.setText(String.valueOf(zg4));
		qy_zg_five.setText(String.valueOf(zg5));

		// Starts are printed as plain numbers, 0 included.
		startTime_one.setText(String.valueOf(time1));
		startTime_two.setText(String.valueOf(time2));
		startTime_three.setText(String.valueOf(time3));
		startTime_four.setText(String.valueOf(time4));
		startTime_five.setText(String.valueOf(time5));

	}

	/**
	 * Fetches the enterprise rows from the same endpoint as initData but without the type
	 * parameter.
	 */
	void requestEnterpriseSubsidies() {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		params.put("aac002", idNumber);
		String url = Resource.BASE_URL + Resource.YHZC;
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				BaseJson_bean baseJson_bean = JSON.parseObject(t, BaseJson_bean.class);
				// There is no "true" check here. A length of 2 or less, such as "[]", skips the
				// display, and all_qy keeps its layout visibility.
				if (baseJson_bean.getObj().length() > 2) {
					enterpriseList.addAll(JSONArray.parseArray(baseJson_bean.getObj(), SbbtInfo.class));
					showEnterpriseSubsidies();
					// The enterprise section is shown only after showEnterpriseSubsidies has filled it.
					all_qy.setVisibility(View.VISIBLE);
				}
			}

			// A failure is ignored and leaves the enterprise section untouched.
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
			};
		});
	}

	/**
	 * Every row whose aae100 is "1" overwrites the four labels, so the last matching row wins.
	 * Rows with other values are ignored, and with no match the labels are left as they were.
	 */
	void showEmployment() {
		for (int i = 0; i < employmentList.size(); i++) {
			if (employmentList.get(i).getAae100().equals("1")) {
				name.setText("姓名：" + employmentList.get(i).getAac003());
				whcd.setText("文化程度：" + employmentList.get(i).getAac011());
				number.setText("就业创业登记证：" + employmentList.get(i).getAdc001());
				dj.setText("就业人员困难类别：" + employmentList.get(i).getAdc310());
			}
		}
	}

	void requestEmployment() {
		FinalHttp fh = new FinalHttp();
		String url = Resource.BASE_URL + Resource.JSYDJ;
		AjaxParams params = new AjaxParams();
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		params.put("aac002", idNumber);
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				// A plain substring test on the raw response text, done before any parsing.
				if (t.contains("true")) {
					BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);

					if (bean.getObj().length() > 2) {
						employmentList.addAll(JSONArray.parseArray(bean.getObj(), JyInfo.class));
						showEmployment();
					}

				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
			};
		});
	}

	/**
	 * The personal counterpart of showEnterpriseSubsidies for the first two kinds only. It also
	 * totals covered months through months.
	 */
	void showPersonalSubsidies() {

		int pensionTotal = 0, medicalTotal = 0;
		int pensionStart = 0, medicalStart = 0;
		int pensionMonths = 0, medicalMonths = 0;
		for (int i = 0; i < personalList.size(); i++) {
			SbXx_bean bean1 = new SbXx_bean();
			bean1.setStartTime(personalList.get(i).getAcc16m());
			bean1.setOverTime(personalList.get(i).getAcc16n());
			bean1.setMoney(personalList.get(i).getAcc16c());
			bean1.setStatus(personalList.get(i).getAcc12s());
			grList1.add(bean1);

			SbXx_bean bean2 = new SbXx_bean();
			bean2.setStartTime(personalList.get(i).getAcc16o());
			bean2.setOverTime(personalList.get(i).getAcc16p());
			bean2.setMoney(personalList.get(i).getAcc16e());
			bean2.setStatus(personalList.get(i).getAcc12s());
			grList2.add(bean2);

			// Same amount rule as on the enterprise side: an empty string counts as 0.
			pensionTotal += Integer.valueOf(personalList.get(i).getAcc16c().equals("") ? "0" : personalList.get(i).getAcc16c());
			medicalTotal += Integer.valueOf(personalList.get(i).getAcc16e().equals("") ? "0" : personalList.get(i).getAcc16e());

			// Months are counted only for rows with a nonzero amount, inclusive of both ends:
			// start 201501 and end 201503 gives 3, and across a year 201512 to 201601 gives 2.
			if (personalList.get(i).getAcc16c() != null && !personalList.get(i).getAcc16c().equals("")
					&& !personalList.get(i).getAcc16c().equals("0")) {
				pensionMonths += months(personalList.get(i).getAcc16m(), personalList.get(i).getAcc16n());
			}
			if (personalList.get(i).getAcc16e() != null && !personalList.get(i).getAcc16e().equals("")
					&& !personalList.get(i).getAcc16e().equals("0")) {
				medicalMonths += months(personalList.get(i).getAcc16o(), personalList.get(i).getAcc16p());
			}

			// The first start found seeds the minimum. With no start in any row the value stays
			// 0 and shows as no record.
			if (pensionStart == 0 && personalList.get(i).getAcc16m() != null && !personalList.get(i).getAcc16m().equals("")) {
				pensionStart = Integer.valueOf(personalList.get(i).getAcc16m());
			} else {
				if (personalList.get(i).getAcc16m() != null && !personalList.get(i).getAcc16m().equals("")) {
					if (Integer.valueOf(personalList.get(i).getAcc16m()) < pensionStart) {
						pensionStart = Integer.valueOf(personalList.get(i).getAcc16m());
					}
				}
			}

			if (medicalStart == 0 && personalList.get(i).getAcc16o() != null && !personalList.get(i).getAcc16o().equals("")) {
				medicalStart = Integer.valueOf(personalList.get(i).getAcc16o());
			} else {
				if (personalList.get(i).getAcc16o() != null && !personalList.get(i).getAcc16o().equals("")) {
					if (Integer.valueOf(personalList.get(i).getAcc16o()) < medicalStart) {
						medicalStart = Integer.valueOf(personalList.get(i).getAcc16o());
					}
				}
			}

		}
		gr_zg_one.setText(String.valueOf(pensionTotal));
		gr_zg_two.setText(String.valueOf(medicalTotal));

		// A start of 0 means no row had one, so a text label replaces the number here, unlike the
		// enterprise side.
		if (pensionStart != 0) {
			gr_fristtime_one.setText(String.valueOf(pensionStart));
		} else {
			gr_fristtime_one.setText("无记录");
		}

		if (medicalStart != 0) {
			gr_fristtime_two.setText(String.valueOf(medicalStart));
		} else {
			gr_fristtime_two.setText("无记录");
		}

		gr_alltime_one.setText(String.valueOf(pensionMonths));
		gr_alltime_two.setText(String.valueOf(medicalMonths));

		// Both lists gain one entry per row, so both listeners are attached whenever any row was
		// parsed.
		if (grList1.size() > 0) {
			gr_yanglao.setOnClickListener(this);
		}
		if (grList2.size() > 0) {
			gr_yiliao.setOnClickListener(this);
		}

	}

	/**
	 * Months from start to end inclusive, both yyyyMM.
	 */
	static int months(String start, String end) {
		// Both values must parse as integers, with the year at value/100 and the month at
		// value%100. For 201411 to 201502 this gives (2015−2014)×12 + 2 − 11 + 1 = 4. An end
		// before the start gives 0 or less, as 201503 to 201501 gives −1.
		int s = Integer.valueOf(start), e = Integer.valueOf(end);
		return (e / 100 - s / 100) * 12 + e % 100 - s % 100 + 1;
	}

	void initData() {
		// The dialog is shown before the personal request and can be cancelled with back. It is
		// dismissed on every outcome of this request only, not on the other two.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setCancelable(true);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("加载中，请稍后");
		loadingDialog.show();

		CommonTitle mTitle = new CommonTitle(this, "优惠政策查询");
		mTitle.initTitle();
		FinalHttp fh = new FinalHttp();
		String url = Resource.BASE_URL + Resource.YHZC;
		AjaxParams params = new AjaxParams();
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		params.put("aac002", idNumber);
		// Type "1" is the only parameter that sets this request apart from the enterprise one.
		params.put("type", "1");
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				if (t.contains("true")) {
					// Dismissed before parsing, so the dialog closes even when obj holds no rows.
					loadingDialog.dismiss();

					BaseJson_bean baseJson_bean = JSON.parseObject(t, BaseJson_bean.class);
					if (baseJson_bean.getObj().length() > 2) {
						personalList.addAll(JSONArray.parseArray(baseJson_bean.getObj(), SbbtInfo.class));
						showPersonalSubsidies();
					}
				} else {
					loadingDialog.dismiss();
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				loadingDialog.dismiss();
			};
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each case sends the list for the tapped row as the extra "list". The Serializable cast
		// holds because the lists are ArrayList instances.
		switch (v.getId()) {
		case R.id.gr_yanglao:
			intent = new Intent(this, YhzcDetailActivity.class);
			intent.putExtra("list", (Serializable) grList1);
			startActivity(intent);
			break;
		case R.id.gr_yiliao:
			intent = new Intent(this, YhzcDetailActivity.class);
			intent.putExtra("list", (Serializable) grList2);
			startActivity(intent);
			break;

		case R.id.qy_yanglao:
			intent = new Intent(this, YhzcDetailActivity.class);
			intent.putExtra("list", (Serializable) qyList1);
			startActivity(intent);
			break;
		case R.id.qy_yiliao:
			intent = new Intent(this, YhzcDetailActivity.class);
			intent.putExtra("list", (Serializable) qyList2);
			startActivity(intent);
			break;
		case R.id.qy_gongshang:
			intent = new Intent(this, YhzcDetailActivity.class);
			intent.putExtra("list", (Serializable) qyList3);
			startActivity(intent);
			break;
		case R.id.qy_shengyu:
			intent = new Intent(this, YhzcDetailActivity.class);
			intent.putExtra("list", (Serializable) qyList4);
			startActivity(intent);
			break;
		case R.id.qy_shiye:
			intent = new Intent(this, YhzcDetailActivity.class);
			intent.putExtra("list", (Serializable) qyList5);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
