/*
 * Shows one person's employment registration, archive location and status for an id number. The id
 * comes from the "id" extra, or from the "login" preferences key "cc20.aac002" when the intent has
 * no extras. initData sends two independent POSTs. The archive request fills archiveList and the
 * archive label. The employment request fills employmentList, and initView then adds one row per
 * record and fills the header from the current record. If the employment obj is empty, or no
 * record has aae100 equal to "1", requestUnemployment queries a third endpoint and
 * showUnemployment fills the header and status. The two first responses may arrive in either
 * order. Only the archive callbacks dismiss the loading dialog.
 */
package com.rensatix.newperson.activity.person.jsydj;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.person.yhzc.ChaxunActivity;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.DaInfo;
import com.rensatix.newperson.model.JyInfo;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 就失业登记界面
 * 
 */
public class JsydjActivity extends FinalActivity implements View.OnClickListener {

	@ViewInject(id = R.id.name)
	private TextView name;// 姓名

	@ViewInject(id = R.id.number)
	private TextView number;// 就失登记证

	@ViewInject(id = R.id.whcd)
	private TextView whcd;// 文化程度

	@ViewInject(id = R.id.type)
	private TextView type;// 就业状态

	@ViewInject(id = R.id.company)
	private TextView company;// 就业地点

	@ViewInject(id = R.id.search)
	private TextView search;// 查询

	@ViewInject(id = R.id.da)
	private TextView da;// 档案所在地

	private ProgressDialog loadingDialog;

	private LinearLayout group;

	List<JyInfo> employmentList = new ArrayList<JyInfo>();
	List<DaInfo> archiveList = new ArrayList<DaInfo>();

	/**
	 * A static reference to the most recently created instance, assigned at the end of onCreate.
	 */
	public static JsydjActivity act;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jsydj_layout);
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {

			initData(bundle.getString("id"));

		} else {

			SharedPreferenceHelper sph = new SharedPreferenceHelper(
					JsydjActivity.this, "login");
			initData(sph.doSearchString("cc20.aac002"));
		}

		act = this;

	}

	void initView(String idNumber) {
		group = (LinearLayout) findViewById(R.id.group);
		// Becomes true once any record has aae100 equal to "1"; it decides whether the
		// unemployment lookup is needed.
		boolean hasCurrent = false;

		for (int i = 0; i < employmentList.size(); i++) {
			View view = LayoutInflater.from(JsydjActivity.this).inflate(
					R.layout.jy_item_layout, null);
			TextView leibie = (TextView) view.findViewById(R.id.leibie);
			TextView job = (TextView) view.findViewById(R.id.job);
			TextView adress_name = (TextView) view
					.findViewById(R.id.adress_name);
			TextView startTime = (TextView) view.findViewById(R.id.startTime);
			TextView overTime = (TextView) view.findViewById(R.id.overTime);

			// A record with aae100 equal to "1" fills the header fields. If several records
			// qualify, the last one in the list wins.
			if (employmentList.get(i).getAae100().equals("1")) {
				JyInfo info = employmentList.get(i);
				name.setText("姓名：" + info.getAac003());
				whcd.setText("文化程度：" + info.getAac011());
				number.setText("就失业登记证：" + info.getAdc001());

				type.setText("就业状态：" + info.getAcc032());

				// For "灵活就业" the location comes from aae020; for any other status it comes from
				// aab004.
				if (info.getAcc032().equals("灵活就业")) {
					company.setText("就业地点：" + info.getAae020());
				} else {
					company.setText("就业地点：" + info.getAab004());
				}

				hasCurrent = true;

			}

			// Flexible-employment rows show acc032, acc03d, aae020 and acc03a unchanged. Every
			// other row is labelled "单位就业" and shows aab004, aae006, and aae043 cut to ten
			// characters.
			if (employmentList.get(i).getAcc032().equals("灵活就业")) {

				leibie.setText(employmentList.get(i).getAcc032());
				job.setText(employmentList.get(i).getAcc03d());
				adress_name.setText(employmentList.get(i).getAae020());
				startTime.setText(employmentList.get(i).getAcc03a());

				// The end time is filled only for records whose aae100 is not "1", so the current
				// record's end field stays blank.
				if (!employmentList.get(i).getAae100().equals("1")) {
					overTime.setText(employmentList.get(i).getAaea36()
							.substring(0, 10));
				}

			} else {
				leibie.setText("单位就业");
				job.setText(employmentList.get(i).getAab004());
				adress_name.setText(employmentList.get(i).getAae006());
				startTime.setText(employmentList.get(i).getAae043()
						.substring(0, 10));
				if (!employmentList.get(i).getAae100().equals("1")) {
					overTime.setText(employmentList.get(i).getAaea36()
							.substring(0, 10));
				}
			}
			// Rows are appended to the group in list order, below any views the layout already
			// holds.
			group.addView(view);

		}
		if (!hasCurrent) {
			requestUnemployment(idNumber);// 创业数据

		}

	}

	/**
	 * 
	 * 设置创业登记信息
	 * 
	 */
	void showUnemployment(String str) {
		// The response is parsed into a fresh local list; employmentList is left unchanged.
		List<JyInfo> jyinfo = new ArrayList<JyInfo>();
		jyinfo.addAll(JSONArray.parseArray(str, JyInfo.class));

		// The header uses the first record. The location label gets only its prefix text.
		name.setText("姓名：" + jyinfo.get(0).getAac003());
		whcd.setText("文化程度：" + jyinfo.get(0).getAac011());
		number.setText("就失创业登记证：" + jyinfo.get(0).getAdc001());

		company.setText("就业地点：");

		boolean hasCurrent = false;
		for (int s = 0; s < jyinfo.size(); s++) {

			// The status reads "失业" if any record has aae100 equal to "1", and "无业" otherwise.
			if (jyinfo.get(s).getAae100().equals("1")) {

				hasCurrent = true;

				type.setText("就业状态：失业");

			}

		}

		if (!hasCurrent) {
			type.setText("就业状态：无业");

		}

	}

	void requestUnemployment(String idNumber) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		params.put("aac002", idNumber);

		String url = Resource.BASE_URL + Resource.SJYDJ;
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// Success here means only that the raw text contains "true". Any other response,
				// or a failure, leaves the screen as it is.
				if (t.contains("true")) {
					BaseJson_bean bean = JSON.parseObject(t,
							BaseJson_bean.class);
					// An obj of two characters or fewer, such as "[]", means no records, so
					// nothing is shown.
					if (bean.getObj().length() > 2) {
						showUnemployment(bean.getObj());

					}

				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

			}
		});
	}

	/**
	 * 设置档案数据
	 */
	void showArchive() {
		// Only the first archive record is displayed.
		da.setText("档案所在地：" + archiveList.get(0).getAae020());

	}

	void initData(final String idNumber) {

		// The listener, dialog and title are set up here rather than in a view method, before the
		// two requests are sent.
		search.setOnClickListener(this);
		loadingDialog = new ProgressDialog(JsydjActivity.this);
		// Cancelable, so the user can dismiss the spinner with back before the archive response
		// arrives.
		loadingDialog.setCancelable(true);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("加载中，请稍后");
		loadingDialog.show();

		CommonTitle title = new CommonTitle(JsydjActivity.this, "就失业登记查询");
		title.initTitle();

		FinalHttp archiveHttp = new FinalHttp();
		String archiveUrl = Resource.BASE_URL + Resource.DACX;
		AjaxParams archiveParams = new AjaxParams();
		archiveParams.put("name", Resource.INTERFACE_LOGINNAME);
		archiveParams.put("pwd", Resource.INTERFACE_LOGINPWD);
		archiveParams.put("aac002", idNumber);

		// Both archive callbacks dismiss the dialog, whatever the response is.
		archiveHttp.post(archiveUrl, archiveParams, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				loadingDialog.dismiss();

			}

			@Override
			public void onSuccess(String str) {
				if (str.contains("true")) {
					loadingDialog.dismiss();
					BaseJson_bean bean = JSON.parseObject(str,
							BaseJson_bean.class);
					if (bean.getObj().length() > 2) {
						archiveList.addAll(JSONArray.parseArray(bean.getObj(),
								DaInfo.class));
						showArchive();
					}
				} else {
					loadingDialog.dismiss();
				}

			}
		});

		FinalHttp fh = new FinalHttp();
		String url = Resource.BASE_URL + Resource.JSYDJ;
		AjaxParams params = new AjaxParams();
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		params.put("aac002", idNumber);
		// The employment response either builds the rows or, when obj is empty, falls back to the
		// unemployment lookup. A response without "true", or a failure, does nothing.
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				if (t.contains("true")) {
					BaseJson_bean bean = JSON.parseObject(t,
							BaseJson_bean.class);
					if (bean.getObj().length() > 2) {
						employmentList.addAll(JSONArray.parseArray(bean.getObj(),
								JyInfo.class));
						initView(idNumber);

					} else {
						requestUnemployment(idNumber);

					}

				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

			}
		});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.search:

			// Opens ChaxunActivity with no extras.
			Utils.activitySkip(JsydjActivity.this, ChaxunActivity.class, false,
					null);
			break;

		default:
			break;
		}

	}

}
