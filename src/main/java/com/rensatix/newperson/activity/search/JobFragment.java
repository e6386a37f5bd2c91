/*
 * Shows one job posting and lets the user act on it: apply with a resume, add or remove it as a
 * favourite, or dial the company. onCreateView inflates the layout, binds the views, fills the
 * basic fields from the host activity's intent extras, then posts the job id to the server to fill
 * the remaining fields and learn whether it is already a favourite. Each action first checks the
 * stored "login" and "register" preferences and sends the user to a login or profile screen if
 * data is missing. Shared fields carry state between the callbacks: the job and company ids, the
 * dial number aae139, the favourite flag bl_sc, and the resume list shown in the apply popup.
 */
package com.rensatix.newperson.activity.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.login.LoginActivty;
import com.rensatix.newperson.activity.login.RsLoActivity;
import com.rensatix.newperson.activity.news.ChatActivity;
import com.rensatix.newperson.activity.resume.BaseDataActivity;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.DictionaryDBUtil;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.Resume_bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Listens for clicks on its own views and on the popup's back button, so onClick handles ids from
 * both layouts.
 */
public class JobFragment extends Fragment implements View.OnClickListener {
	private TextView gtyx, job_name, miaoshu, pay, time, job_person,
			job_education, job_experience, job_fuli, adress, apply;
	private View view;
	private String zwid, qyid;
	private LinearLayout sc;
	private TextView tv_sc;
	private ImageView iv_sc;
	/**
	 * Favourite state: set from the detail reply's message and flipped only after a favourite add
	 * or delete succeeds; onClick reads it to choose which request to send.
	 */
	private boolean bl_sc = false;
	/**
	 * Phone number from the detail reply's cb20 object; it stays null until that reply arrives, so
	 * the dial action reports no contact until then.
	 */
	private String aae139;
	/**
	 * Created on each showApplyWindow call; the back-button case dismisses it, so that case
	 * assumes the popup has been shown.
	 */
	protected PopupWindow popupWindow;
	View contentView1;
	/**
	 * Resumes from the last resume-list reply; the popup adapter wraps this same instance.
	 */
	private List<Resume_bean> list = new ArrayList<Resume_bean>();
	SharedPreferenceHelper helper;
	private BaseAdapter myAdapter;
	/**
	 * Job description with HTML line breaks turned into newlines for a plain TextView.
	 */
	private String miaoshuStr;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views must be bound before initData runs, because initData writes to them straight away
		// and its network callback writes to them later.
		view = inflater.inflate(R.layout.job_fragment_layout, container, false);
		initView();
		initData();
		return view;
	}

	void initView() {

		gtyx = (TextView) view.findViewById(R.id.gtyx);
		job_name = (TextView) view.findViewById(R.id.job_name);
		miaoshu = (TextView) view.findViewById(R.id.miaoshu);
		pay = (TextView) view.findViewById(R.id.pay);
		time = (TextView) view.findViewById(R.id.time);
		job_person = (TextView) view.findViewById(R.id.job_person);
		job_education = (TextView) view.findViewById(R.id.job_education);
		job_experience = (TextView) view.findViewById(R.id.job_experience);
		job_fuli = (TextView) view.findViewById(R.id.job_fuli);
		adress = (TextView) view.findViewById(R.id.adress);
		apply = (TextView) view.findViewById(R.id.apply);
		apply.setOnClickListener(this);
		sc = (LinearLayout) view.findViewById(R.id.sc);
		sc.setOnClickListener(this);
		gtyx = (TextView) view.findViewById(R.id.gtyx);
		gtyx.setOnClickListener(this);
		tv_sc = (TextView) view.findViewById(R.id.tv_sc);
		iv_sc = (ImageView) view.findViewById(R.id.iv_sc);

	}

	/**
	 * Fills the static fields from the intent extras, then posts the job id (zwid) to fetch the
	 * rest. If a user id is stored, it is also sent as acc200, and the reply's message then
	 * reports whether that user has this job as a favourite.
	 */
	void initData() {

		// Reads the "login" preference store; every later check of cc20.id and cc20.aac002 goes
		// through this helper.
		helper = new SharedPreferenceHelper(getActivity(), "login");

		// Requires the host activity's intent to carry extras; with none, the getString calls
		// below would fail.
		Bundle bundle = getActivity().getIntent().getExtras();
		miaoshuStr = bundle.getString("gwzz");
		// A missing "gwzz" extra becomes an empty string, so the replace call never runs on null.
		miaoshuStr = miaoshuStr == null ? "" : miaoshuStr.replace("<br>", "\n");
		job_name.setText(bundle.getString("zwname"));

		miaoshu.setText(miaoshuStr);
		// The raw pay extra is converted by Utils.getSalarByNumber before the currency suffix is
		// added.
		pay.setText(Utils.getSalarByNumber(bundle.getString("pay")) + "/¥");

		time.setText(bundle.getString("time"));
		adress.setText(bundle.getString("gsdz"));
		// zwid identifies the job and qyid the company; both are reused by the favourite, apply
		// and detail requests.
		zwid = bundle.getString("zwid");
		qyid = bundle.getString("qyid");

		String url = Resource.BASE_URL + "cb21Action_getCb21Info.do";
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		params.put("cb21.id", zwid);
		// acc200 is sent only when a user id is stored, so anonymous views get details without a
		// favourite flag.
		if (!helper.doSearchString("cc20.id").equals("")) {
			params.put("acc200", helper.doSearchString("cc20.id"));
		}
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				JSONObject reply = JSONObject.parseObject(t);
				String message = reply.getString("message");
				// Success is compared as the string "true"; any other value, including a missing
				// field, shows the server-error toast.
				if ("true".equals(reply.getString("success"))) {
					BaseJson_bean bean = JSON.parseObject(t,
							BaseJson_bean.class);

					// The detail object arrives as a JSON string inside the obj field, so it is
					// parsed a second time.
					JSONObject obj = JSONObject.parseObject(bean.getObj());
					JSONObject cb20 = obj.getJSONObject("cb20");
					aae139 = cb20.getString("aae139");
					job_person.setText(obj.getString("acb21r") + "人");

					DictionaryDBUtil dbUtil = new DictionaryDBUtil(getActivity());
					String education = dbUtil.getEducationStr_byCode(obj
							.getString("aac011"));
					// An empty string from the dictionary lookup means no matching education code;
					// the view then shows a fixed fallback label.
					if (!education.equals("")) {
						job_education.setText(education);
					} else {
						job_education.setText("不限");
					}

					// A null acc217 shows the same fallback label instead of the text "null"
					// followed by the year suffix.
					if (obj.getString("acc217") != null) {
						job_experience.setText(obj.getString("acc217") + "年");
					} else {
						job_experience.setText("不限");

					}
					job_fuli.setText(obj.getString("acc214"));

					// Only a message of exactly "1" marks the job as a favourite; any other value
					// leaves bl_sc false and the default label.
					if (message != null && message.equals("1")) {
						bl_sc = true;
						tv_sc.setText("已收藏");
						iv_sc.setImageResource(R.drawable.ysc);
					}
				} else {
					Utils.getToast(getActivity(), "服务器异常");
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Utils.getToast(getActivity(), strMsg);
			}
		});

	}

	/**
	 * Each action first checks the stored login data: with no cc20.id the user goes to login (no
	 * "sjh" in the register store) or RsLoActivity; with an id but no cc20.aac002 the user goes to
	 * BaseDataActivity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply:// 申请投递
			// Clearing first stops resumes from an earlier tap being listed twice when the reply
			// refills the list.
			if (list.size() > 0) {
				list.clear();
			}

			if (helper.doSearchString("cc20.id").equals("")) {
				SharedPreferenceHelper registered = new SharedPreferenceHelper(
						getActivity(), "register");
				if (registered.doSearchString("sjh").equals("")) {
					Utils.getToast(getActivity(), "请登录");
					Utils.activitySkip(getActivity(), LoginActivty.class,
							false, null);
				} else {
					Utils.getToast(getActivity(), "请完善个人资料");
					Utils.activitySkip(getActivity(), RsLoActivity.class,
							false, null);
				}

				// Returns early because no user id is available to request resumes.
				return;
			} else if (helper.doSearchString("cc20.aac002").equals("")) {
				Utils.getToast(getActivity(), "请完善个人资料");
				Utils.activitySkip(getActivity(), BaseDataActivity.class, false,
						null);
				return;
			}
			String id = helper.doSearchString("cc20.id");
			AjaxParams params = new AjaxParams();
			params.put("cc21.cc20.id", id);
			params.put("name", "test");
			params.put("pwd", "test");
			String urlpost = Resource.BASE_URL + Resource.RESUME_LIST;
			FinalHttp fh = new FinalHttp();
			// The popup opens only from this callback, after the list has been filled.
			fh.post(urlpost, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String data) {

					// Any reply containing the text "false" is treated as having no resumes, and
					// no popup is shown.
					if (data.contains("false")) {// 没有简历
					} else {
						BaseJson_bean bean = JSON.parseObject(data,
								BaseJson_bean.class);
						JSONArray jsonArray = JSONArray.parseArray(bean.getObj());
						int size = jsonArray.size();
						// Copies each server resume into a Resume_bean; only the name is shown in
						// the popup, but the id is what the apply request later sends.
						for (int i = 0; i < size; i++) {
							Resume_bean resumeBean = new Resume_bean();
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							resumeBean.setId(jsonObject.getString("id"));
							resumeBean.setName(jsonObject.getString("acc20a"));
							resumeBean.setCreatetime(jsonObject.getString("aae043"));
							resumeBean.setUpdatetime(jsonObject.getString("acc20f"));
							resumeBean.setJobname(jsonObject.getString("acb21a"));
							resumeBean.setWantto(jsonObject.getString("aca112"));
							resumeBean.setArear(jsonObject.getString("bcb202"));// 期望工作地点
							resumeBean.setKind(jsonObject.getString("aab019"));
							resumeBean.setGoods(jsonObject.getString("acc214"));
							resumeBean.setMe(jsonObject.getString("awc00b"));
							resumeBean.setMoney(jsonObject.getString("acb214"));
							resumeBean.setJobId(jsonObject.getString("aca111"));
							resumeBean.setAreaId(jsonObject.getString("acb202"));
							list.add(resumeBean);

						}
						showApplyWindow();// 创建投递弹窗
					}

				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
				}
			});
			break;
		// Dialing uses ACTION_DIAL, which opens the dialer with the number filled in and does not
		// place the call.
		case R.id.gtyx: {
			if (helper.doSearchString("cc20.id").equals("")) {
				Utils.getToast(getActivity(), "请先去个人中心登录");
				Utils.activitySkip(getActivity(), LoginActivty.class, false,
						null);
			} else if (helper.doSearchString("cc20.aac002").equals("")) {
				Utils.getToast(getActivity(), "请完善个人资料");
				Utils.activitySkip(getActivity(), BaseDataActivity.class, false,
						null);
			} else if (!TextUtils.isEmpty(aae139)) {
				// 拨打企业联系电话
				Uri data = Uri.parse("tel:" + aae139);
				Intent intent = new Intent("android.intent.action.DIAL");
				intent.setData(data);
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), "企业未填写联系方式",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
		// Back button inside the apply popup: it closes the popup and restores full window
		// opacity.
		case R.id.back: {
			popupWindow.dismiss();
			WindowManager.LayoutParams params1 = getActivity().getWindow()
					.getAttributes();
			params1.alpha = 1f;
			getActivity().getWindow().setAttributes(params1);
			break;
		}
		case R.id.sc:
			if (helper.doSearchString("cc20.id").equals("")) {
				SharedPreferenceHelper registered = new SharedPreferenceHelper(
						getActivity(), "register");
				if (registered.doSearchString("sjh").equals("")) {
					Utils.getToast(getActivity(), "请登录");
					Utils.activitySkip(getActivity(), LoginActivty.class,
							false, null);
				} else {
					Utils.getToast(getActivity(), "请完善个人资料");
					Utils.activitySkip(getActivity(), RsLoActivity.class,
							false, null);
				}

			} else if (helper.doSearchString("cc20.aac002").equals("")) {
				Utils.getToast(getActivity(), "请完善个人资料");
				Utils.activitySkip(getActivity(), BaseDataActivity.class, false,
						null);
			} else {

				// Disabled until the request returns; every success, failure and error path below
				// enables it again, so repeated taps cannot send overlapping add or delete
				// requests.
				sc.setEnabled(false);
				// bl_sc chooses the request: true sends a delete by user and job id, false sends
				// an add that also carries the company id.
				if (bl_sc) {// 收藏职位，先判断之前是否已经收藏

					FinalHttp fh2 = new FinalHttp();
					AjaxParams params2 = new AjaxParams();
					params2.put("name", Resource.INTERFACE_LOGINNAME);
					params2.put("pwd", Resource.INTERFACE_LOGINPWD);
					params2.put("cc20.id", helper.doSearchString("cc20.id"));
					params2.put("cb21.id", zwid);
					String url1 = Resource.BASE_URL
							+ "cc2cAction_deleteByAcc200AndAcb210.do";
					fh2.post(url1, params2, new AjaxCallBack<String>() {

						@Override
						public void onSuccess(String t) {
							Utils.logPrint("t:" + t);
							// The reply is parsed only if it contains "success"; otherwise it
							// counts as a failure without parsing.
							if (t.contains("success")) {
								BaseJson_bean base_bean = JSON.parseObject(t,
										BaseJson_bean.class);
								if (base_bean.getSuccess().equals("true")) {

									// Local state and the icon change only after the server
									// confirms, so bl_sc matches the server's last answer.
									bl_sc = false;
									tv_sc.setText("收藏职位");
									iv_sc.setImageResource(R.drawable.sc);
									sc.setEnabled(true);
								} else {

									sc.setEnabled(true);
									Utils.getToast(getActivity(), "取消失败");
								}
							} else {
								sc.setEnabled(true);
								Utils.getToast(getActivity(), "取消失败");
							}

						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sc.setEnabled(true);
							Utils.getToast(getActivity(), "网络异常");
						}
					});

				} else {// 没有收藏，需要收藏
					FinalHttp fh1 = new FinalHttp();
					AjaxParams params1 = new AjaxParams();
					params1.put("name", Resource.INTERFACE_LOGINNAME);
					params1.put("pwd", Resource.INTERFACE_LOGINPWD);
					params1.put("cc2c.cc20.id", helper.doSearchString("cc20.id"));
					params1.put("cc2c.cb21.id", zwid);
					// The add request also sends the company id (qyid), which the delete request
					// does not need.
					params1.put("cc2c.cb20.id", qyid);

					String url = Resource.BASE_URL + Resource.ADD_SCZW_URL;
					fh1.post(url, params1, new AjaxCallBack<String>() {

						@Override
						public void onSuccess(String t) {
							if (t.contains("success")) {
								BaseJson_bean base_bean = JSON.parseObject(t,
										BaseJson_bean.class);
								if (base_bean.getSuccess().equals("true")) {
									bl_sc = true;
									tv_sc.setText("已收藏");
									iv_sc.setImageResource(R.drawable.ysc);

									sc.setEnabled(true);
								} else {

									sc.setEnabled(true);
									Utils.getToast(getActivity(), "收藏失败");
								}
							} else {
								sc.setEnabled(true);
								Utils.getToast(getActivity(), "收藏失败");

							}

						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							sc.setEnabled(true);
							Utils.getToast(getActivity(), "网络异常");
						}
					});

				}

			}
			break;
		default:
			break;
		}
	}

	// 环信登录
	public void hxdl() {
		EMClient.getInstance().login(helper.doSearchString("cc20.id"),
				"123456", new EMCallBack() {// 回调
					@Override
					public void onSuccess() {
						EMClient.getInstance().groupManager().loadAllGroups();
						EMClient.getInstance().chatManager()
								.loadAllConversations();
						Log.d("main", "登录聊天服务器成功！");
						startActivity(new Intent(getActivity(),
								ChatActivity.class).putExtra("userId", qyid));

					}

					@Override
					public void onProgress(int progress, String status) {

					}

					@Override
					public void onError(int code, String message) {
						Log.d("main", code + "");
					}
				});
	}

	/**
	 * 申请职位窗口
	 */

	void showApplyWindow() {
		// 一个自定义的布局，作为显示的内容
		View contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.popup_layout, null);
		// contentView1 is inflated from the fragment's own layout here but is never attached to
		// the popup.
		contentView1 = LayoutInflater.from(getActivity()).inflate(
				R.layout.job_fragment_layout, null);
		int width = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		int height = getActivity().getWindowManager().getDefaultDisplay()
				.getHeight();
		// Integer math multiplies before dividing to avoid truncating early; for example, a
		// 1080x1920 display gives a 648x960 popup (60% of the width, 50% of the height). The final
		// true makes the popup focusable.
		popupWindow = new PopupWindow(contentView, width * 6 / 10, height * 5
				/ 10, true);
		// 设置动画
		popupWindow.setAnimationStyle(R.style.Animation_ZoomLight);

		WindowManager.LayoutParams params = getActivity()
				.getWindow().getAttributes();
		// Dims the whole activity window while the popup is open; every dismiss path sets alpha
		// back to 1.
		params.alpha = 0.7f;
		getActivity().getWindow().setAttributes(params);

		popupWindow.setContentView(contentView);
		ImageView back = (ImageView) contentView.findViewById(R.id.back);
		// Routes the back button through onClick and its R.id.back case.
		back.setOnClickListener(this);
		TextView title_text = (TextView) contentView
				.findViewById(R.id.title_text);
		title_text.setText("请选择要投递的简历");
		ListView listView = (ListView) contentView.findViewById(R.id.listview);
		// The adapter holds the shared list, so it shows whatever the last resume-list reply
		// loaded.
		myAdapter = new CommonAdapter<Resume_bean>(getActivity(), list,
				R.layout.list_item_layout) {
			@Override
			public void convert(ViewHolder holder, Resume_bean item) {
				holder.setTextViewText(R.id.name, item.getName());
			}

		};
		listView.setAdapter(myAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter item holds the resume; its id is sent as cc21.id and the job id as
				// results.
				Resume_bean bean = (Resume_bean) parent.getAdapter().getItem(position);

				FinalHttp finalHttp = new FinalHttp();
				String url = Resource.BASE_URL + Resource.ADD_SQZW_URL;
				AjaxParams ajaxParams = new AjaxParams();
				ajaxParams.put("name", Resource.INTERFACE_LOGINNAME);
				ajaxParams.put("pwd", Resource.INTERFACE_LOGINPWD);
				ajaxParams.put("cc20.id", helper.doSearchString("cc20.id"));
				ajaxParams.put("cc21.id", bean.getId());
				ajaxParams.put("results", zwid);
				finalHttp.post(url, ajaxParams, new AjaxCallBack<String>() {

					@Override
					public void onSuccess(String t) {

						// Replies without "success" leave the popup open and show nothing.
						if (t.contains("success")) {
							BaseJson_bean baseBean = JSON.parseObject(t,
									BaseJson_bean.class);
							if (baseBean.getSuccess().equals("true")) {

								// Closes the popup on both success and server rejection; the
								// explicit alpha reset repeats what the dismiss listener also
								// does.
								popupWindow.dismiss();
								WindowManager.LayoutParams params = getActivity()
										.getWindow().getAttributes();
								params.alpha = 1f;
								getActivity().getWindow().setAttributes(params);
								Utils.getToast(getActivity(), "申请成功");
							} else {
								popupWindow.dismiss();
								WindowManager.LayoutParams params = getActivity()
										.getWindow().getAttributes();
								params.alpha = 1f;
								getActivity().getWindow().setAttributes(params);

								// On rejection the server's obj text is shown as the toast; if
								// that call throws, a generic failure toast is shown instead.
								try {
									Utils.getToast(getActivity(),
											baseBean.getObj());

								} catch (Exception e) {
									Utils.getToast(getActivity(), "申请失败");
								}

							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {

					}
				});
			}
		});
		// 设置好参数之后再show
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getActivity().getWindow()
						.getAttributes();
				params.alpha = 1f;
				getActivity().getWindow().setAttributes(params);
			}
		});
		// Centred over the activity's decor view with no offset; it is shown after all listeners
		// and the adapter are set.
		popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
}
