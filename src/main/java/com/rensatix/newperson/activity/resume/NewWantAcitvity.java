/*
 * Collects a desired-job entry and posts it to NEW_RESUME as a new résumé. The entry holds a name,
 * a job title, a job type from a drill-down list, a salary band and an optional zwpj text. The
 * salary band comes from MyPopupWindow, which is built around dictionaryList and reports the
 * choice through click, filling moneyString. The job type comes from a PopupWindow over the local
 * GZ data, which fills jobid when a leaf is picked. Save checks that both choices and both
 * required text fields are present, and on success sets NewResumeActivity.isok so that
 * ResumeListActivity reloads.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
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

public class NewWantAcitvity extends FinalActivity implements View.OnClickListener,
		MyPopupWindow.Callback {
	/**
	 * This list backs the salary popup. It is handed to MyPopupWindow in initView, so it is
	 * refilled in place rather than replaced, which keeps that shared reference valid.
	 */
	List<Dictionary> dictionaryList = new ArrayList<Dictionary>();
	/**
	 * Holds the level of the job-type tree currently shown in the popup list; an item click swaps
	 * its contents for that node's children.
	 */
	List<CA11> ca11List = new ArrayList<CA11>();
	@ViewInject(id = R.id.back)
	private ImageView back;
	@ViewInject(id = R.id.money)
	private TextView money;
	@ViewInject(id = R.id.want)
	private TextView want;
	@ViewInject(id = R.id.save)
	private TextView save;
	@ViewInject(id = R.id.name)
	private EditText name;
	@ViewInject(id = R.id.job_name)
	private EditText job_name;
	@ViewInject(id = R.id.zwpj)
	private EditText zwpj;

	MyPopupWindow myPopupWindow;
	DictionaryDBUtil dbUtil_one;
	ListView listView;
	BaseAdapter myAdapter;
	PopupWindow popupWindow;
	View view;
	/**
	 * jobid is the id of the chosen leaf job type and moneyString is the AAA102 code of the chosen
	 * salary band. Both stay null until chosen, and Save requires both.
	 */
	String jobid;
	String moneyString;
	String jlid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.want_layout);
		initView();

	}

	void initView() {
		dbUtil_one = new DictionaryDBUtil(this);
		back.setOnClickListener(this);
		want.setOnClickListener(this);
		money.setOnClickListener(this);
		save.setOnClickListener(this);
		view = LayoutInflater.from(NewWantAcitvity.this).inflate(
				R.layout.want_layout, null);
		myPopupWindow = new MyPopupWindow(NewWantAcitvity.this, view,
				dictionaryList, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.money:
			// The list is cleared before the reload so that repeated taps do not append the same
			// dictionary entries again.
			if (dictionaryList.size() > 0) {
				dictionaryList.clear();
			}
			String salaryJson = dbUtil_one.getDictionaryInfo(DictionaryDBUtil.DB_MARK_YUEXIN);
			dictionaryList.addAll(JSONArray.parseArray(salaryJson, Dictionary.class));
			myPopupWindow.getWindow();
			break;
		case R.id.want:
			if (ca11List.size() > 0) {
				ca11List.clear();
			}
			// "0" requests the top level of the job-type tree; deeper levels are fetched by parent
			// id when an item is clicked.
			String jobTypeJson = dbUtil_one.getGZ_Info("0");
			ca11List.addAll(JSONArray.parseArray(jobTypeJson, CA11.class));
			View popupView = LayoutInflater.from(NewWantAcitvity.this).inflate(
					R.layout.popup_layout, null);
			int width = this.getWindowManager().getDefaultDisplay().getWidth();
			int height = this.getWindowManager().getDefaultDisplay()
					.getHeight();
			// The popup is 60% of the screen width and 50% of its height. Multiplying before
			// dividing keeps integer precision, so a 1080 x 1920 screen gives 648 x 960.
			popupWindow = new PopupWindow(popupView, width * 6 / 10,
					height * 5 / 10, true);
			popupWindow.setAnimationStyle(R.style.Animation_ZoomLight);
			// dim the activity while the popup is shown
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 0.7f;
			getWindow().setAttributes(lp);
			popupWindow.setContentView(popupView);
			ImageView back = (ImageView) popupView.findViewById(R.id.back);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					WindowManager.LayoutParams lp = getWindow()
							.getAttributes();
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
			});
			listView = (ListView) popupView.findViewById(R.id.listview);
			myAdapter = new CommonAdapter<CA11>(NewWantAcitvity.this, ca11List,
					R.layout.list_item_layout) {
				@Override
				public void convert(ViewHolder holder, CA11 item) {
					holder.setTextViewText(R.id.name, item.getLabel());
				}
			};
			listView.setAdapter(myAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					CA11 bean = (CA11) parent.getAdapter().getItem(position);
					// A node with children replaces the list with those children, so the user
					// drills down inside the same popup. Only a leaf closes the popup and records
					// its label and id.
					if (bean.getHaschild().equals("Y")) {
						ca11List.clear();
						ca11List.addAll(JSONArray.parseArray(
								dbUtil_one.getGZ_Info(String.valueOf(bean
										.getId())), CA11.class));
					} else {
						popupWindow.dismiss();
						WindowManager.LayoutParams lp = getWindow()
								.getAttributes();
						lp.alpha = 1f;
						getWindow().setAttributes(lp);
						want.setText(bean.getLabel());
						jobid = String.valueOf(bean.getId());
					}
					// This redraws the new level after a drill-down; after a leaf pick the list is
					// unchanged.
					myAdapter.notifyDataSetChanged();
				}
			});
			// Restores full opacity however the popup closes, not only through its back button.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					WindowManager.LayoutParams lp = getWindow()
							.getAttributes();
					lp.alpha = 1f;
					getWindow().setAttributes(lp);
				}
			});
			// Anchored to this screen's own window, whose token the popup needs.
			popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			break;
		case R.id.save:
			// zwpj is the only optional field. jobid and moneyString come from the two popups,
			// while name and job_name come from typed text.
			if (jobid != null && moneyString != null
					&& name.getText().length() > 0
					&& job_name.getText().length() > 0) {
				Bundle bundle = new Bundle();
				bundle.putString("jobid", jobid);
				bundle.putString("moneyString", moneyString);
				bundle.putString("name", name.getText().toString());
				bundle.putString("job_name", job_name.getText().toString());
				bundle.putString("want", want.getText().toString());
				bundle.putString("money", money.getText().toString());
				bundle.putString("zwpj",
						zwpj.getText() == null ? "" : zwpj.getText().toString());
				SharedPreferenceHelper sh = new SharedPreferenceHelper(this,
						"login");
				FinalHttp fh = new FinalHttp();
				String url = Resource.BASE_URL + Resource.NEW_RESUME;
				AjaxParams ajaxparams = new AjaxParams();
				ajaxparams.put("name", Resource.INTERFACE_LOGINNAME);
				ajaxparams.put("pwd", Resource.INTERFACE_LOGINPWD);
				ajaxparams.put("cc21.cc20.id", sh.doSearchString("cc20.id"));
				ajaxparams.put("cc21.acc20a", name.getText().toString());
				ajaxparams.put("cc21.acb21a", job_name.getText().toString());
				ajaxparams.put("cc21.aca111", jobid);
				// Sends the chosen job type's label as shown in the want view, alongside its id in
				// aca111.
				ajaxparams.put("cc21.aca112", want.getText().toString());
				ajaxparams.put("cc21.acb214", moneyString);
				ajaxparams
						.put("cc21.awc00b",
								zwpj.getText() == null ? "" : zwpj.getText()
										.toString());
				ajaxparams.put("cc21.ace014", "2017-12-30");
				// Disabled while the request runs, so a second tap cannot create the résumé twice.
				save.setEnabled(false);
				fh.post(url, ajaxparams, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						// The button is re-enabled on every reply, so a failed save can be
						// retried.
						save.setEnabled(true);
						if (t.contains("success")) {
							BaseJson_bean baseJson = JSON.parseObject(t,
									BaseJson_bean.class);
							if (baseJson.getSuccess().equals("true")) {
								// Like NewResumeActivity, this raises NewResumeActivity.isok, so
								// the list reloads after a save made here.
								NewResumeActivity.isok = "1";
								finish();
								Utils.getToast(NewWantAcitvity.this, "新建简历成功");
							} else {
								Utils.getToast(NewWantAcitvity.this, "新建简历失败");
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// The button is also re-enabled on a network failure so that the user can
						// try again.
						save.setEnabled(true);
					}
				});
			} else {
				Utils.getToast(this, "请填写完整");
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Leaving this screen discards the choices, since nothing is stored until Save succeeds.
		finish();
	}

	@Override
	public void click(Dictionary bean) {
		// AAA103 is the text shown to the user, and AAA102 is the code sent as cc21.acb214 and
		// checked by Save.
		money.setText(bean.getAAA103());
		moneyString = bean.getAAA102();
	}
}
