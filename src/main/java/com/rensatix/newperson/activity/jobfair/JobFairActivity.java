/*
 * Loads the list of upcoming job fairs once, shows it in place of a loading animation, and opens a
 * detail screen for a tapped fair. Every step goes through jobHandler by message code. init posts
 * STARTUP_THREAD, the handler sends the request, and the HTTP callback posts either ANALYSIS_JSON
 * with the reply or HANDLE_ERROR with a message text. ANALYSIS_JSON copies each object of the
 * reply's obj array into a JobFairModel, builds the adapter and shows the list; HANDLE_ERROR shows
 * a toast and hides the animation. An exception in init or in the handler is turned into a
 * HANDLE_ERROR message.
 */
package com.rensatix.newperson.activity.jobfair;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ant.liao.GifView;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.JobFairModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class JobFairActivity extends FinalActivity {

	@ViewInject(id = R.id.jobfair_listview)
	private ListView jobfair_listview;

	private BaseAdapter jobFairAdapter;

	private Activity act;

	/**
	 * Message codes read by the switch in jobHandler.
	 */
	private final int STARTUP_THREAD = 1, ANALYSIS_JSON = 2, HANDLE_ERROR = 3;

	/**
	 * beginDate is overwritten each time a row is bound or clicked. detailTime is a fixed time
	 * span appended to it, giving text like "yyyy-MM-dd  09:00至12:00".
	 */
	private String beginDate, detailTime;

	private List<JobFairModel> jobFairList;

	/**
	 * Shared slot for the message being posted; each use obtains a fresh Message before sending
	 * it.
	 */
	private Message msg;

	private AjaxParams requestParams;

	private FinalHttp mHttp;

	private GifView ZPH_Load_gif;

	private SimpleDateFormat dateFormat;

	private String classPath = "com.rensatix.jyet.activity.jobfair.JobFairActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobfair_layout);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		try {
			CommonTitle mTitle = new CommonTitle(this, "近期招聘会");
			mTitle.initTitle();
			this.act = this;
			this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			this.detailTime = "  09:00至12:00";
			this.jobFairList = new ArrayList<JobFairModel>();
			// Only the login name and password are sent, and this same params object is passed to
			// the request.
			requestParams = new AjaxParams();
			requestParams.put("name", Resource.INTERFACE_LOGINNAME);
			requestParams.put("pwd", Resource.INTERFACE_LOGINPWD);
			mHttp = new FinalHttp();
			ZPH_Load_gif = (GifView) findViewById(R.id.ZPH_Load_gif);
			ZPH_Load_gif.setGifImage(R.drawable.loaddog);
			ZPH_Load_gif.setShowDimension(285, 220);
			ZPH_Load_gif.setGifImageType(GifView.GifImageType.WAIT_FINISH);
			// jobHandler is a field initializer, so it already exists when init runs even though
			// it is declared further down. The request itself starts when the handler processes
			// this message.
			msg = jobHandler.obtainMessage(STARTUP_THREAD);
			jobHandler.sendMessage(msg);
		} catch (Exception e) {
			msg = jobHandler.obtainMessage(HANDLE_ERROR,
					"sorry,招聘会初始化出错,程序猿会尽快处理！");
			jobHandler.sendMessage(msg);
		}

	}

	/**
	 * 发送请求，获取招聘会信息
	 */
	private void requestJobFairInfo() {
		mHttp.post(Resource.BASE_URL + Resource.ZPH_LIST_INFO, requestParams,
				new AjaxCallBack<Object>() {

					@Override
					public void onSuccess(Object obj) {
						// A null reply body is treated as a service error and is not parsed.
						if (null != obj) {
							msg = jobHandler.obtainMessage(ANALYSIS_JSON, obj);
							jobHandler.sendMessage(msg);
						} else {
							msg = jobHandler.obtainMessage(HANDLE_ERROR,
									"服务出错,管理员正在处理！");
							jobHandler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						msg = jobHandler.obtainMessage(HANDLE_ERROR,
								"请求超时, 请重试！");
						jobHandler.sendMessage(msg);
					}

				});
	}

	/**
	 * Created without a Looper argument, so it is bound to the thread that constructs the
	 * activity. Every case runs there, in the order the messages were sent.
	 */
	private Handler jobHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case STARTUP_THREAD:
					requestJobFairInfo();
					break;

				case ANALYSIS_JSON:
					Object resultObj = msg.obj;
					if (null != resultObj) {
						JSONObject jsonObj = JSON
								.parseObject(resultObj.toString());
						// A missing "success" key unboxes null and throws, which the catch below
						// turns into an error toast.
						boolean isSuccess = jsonObj.getBoolean("success");
						if (isSuccess) {
							JSONArray detailArrayObj = jsonObj
									.getJSONArray("obj");
							// Each reply appends to jobFairList without clearing it; only one
							// request is started, from init.
							for (int i = 0; i < detailArrayObj.size(); i++) {
								JobFairModel jobModel = new JobFairModel();
								JSONObject tmpObj = detailArrayObj
										.getJSONObject(i);
								jobModel.setAae004(tmpObj.getString("aae004"));
								jobModel.setAae005(tmpObj.getString("aae005"));
								jobModel.setAae011(tmpObj.getString("aae011"));
								jobModel.setAae017(tmpObj.getString("aae017"));
								jobModel.setAae019(tmpObj.getString("aae019"));
								jobModel.setAae020(tmpObj.getString("aae020"));
								jobModel.setAae036(tmpObj.getDate("aae036"));
								jobModel.setAcb311(tmpObj.getLong("acb311"));
								jobModel.setAcb331(tmpObj.getString("acb331"));
								jobModel.setAcb333(tmpObj.getDate("acb333"));
								jobModel.setAcb334(tmpObj.getDate("acb334"));
								jobModel.setAcb335(tmpObj.getString("acb335"));
								jobModel.setAcb336(tmpObj.getString("acb336"));
								jobModel.setAcb33a(tmpObj.getLong("acb33a"));
								jobModel.setAcb33b(tmpObj.getLong("acb33b"));
								jobModel.setAcb33d(tmpObj.getString("acb33d"));
								jobModel.setId(tmpObj.getLong("id"));
								jobModel.setType(tmpObj.getString("type"));
								jobFairList.add(jobModel);
							}
							// With an empty array no adapter is built, so jobFairAdapter is still
							// null when it is passed to setAdapter.
							if (jobFairList.size() > 0) {
								jobFairAdapter = new CommonAdapter<JobFairModel>(
										act, jobFairList, R.layout.jobfair_item) {

									@Override
									public void convert(ViewHolder holder,
											JobFairModel item) {
										// acb333 is the fair's start date, formatted as yyyy-MM-dd
										// before the fixed time span is appended.
										beginDate = dateFormat.format(item.getAcb333());
										holder.setTextViewText(
												R.id.startTime_tv, beginDate
														+ detailTime);
										holder.setTextViewText(
												R.id.jobfair_title,
												item.getAcb331());
										holder.setTextViewText(
												R.id.address_tv,
												item.getAcb336());
										holder.setTextViewText(
												R.id.sponsor_tv,
												item.getAae020());
										holder.setTextViewText(
												R.id.tel_textview,
												String.format("%s",
														item.getAae005()));
									}
								};
							}
							jobfair_listview.setAdapter(jobFairAdapter);
							jobfair_listview
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> adapterView,
												View view, int position, long l) {
											// Looks the model up by the row id l, not by position.
											// It then sends the model as a JSON string, with the
											// formatted start text, to the detail screen.
											JobFairModel model = jobFairList
													.get((int) l);
											beginDate = dateFormat.format(model
													.getAcb333());
											String jobFairStr = JSON.toJSONString(model);
											Bundle paramsBundle = new Bundle();
											paramsBundle.putString(
													"jobFairDetailJson",
													jobFairStr);
											paramsBundle.putString(
													"jobFairStartDate",
													beginDate + detailTime);
											Utils.activitySkip(act, JobFairDetailActivity.class, false, paramsBundle);
										}

									});
							// The animation is swapped for the list only when the reply reports
							// success.
							ZPH_Load_gif.setVisibility(View.GONE);
							jobfair_listview.setVisibility(View.VISIBLE);
						}
					} else {
						msg = jobHandler.obtainMessage(HANDLE_ERROR,
								"服务出错,管理员正在处理！");
						jobHandler.sendMessage(msg);
					}
					break;

				case HANDLE_ERROR:
					String errorStr = (String) msg.obj;
					// A null or empty text falls back to a generic retry message.
					if (null != errorStr && errorStr.length() > 0) {
						Utils.getToast(act, errorStr);
					} else {
						Utils.getToast(act, "请求失败, 请重试！");
					}
					ZPH_Load_gif.setVisibility(View.GONE);
					break;

				}
			} catch (Exception e) {
				// a malformed reply or a missing field: stop the animation and say so
				msg = jobHandler.obtainMessage(HANDLE_ERROR,
						"服务出错,管理员正在处理！");
				jobHandler.sendMessage(msg);
			}
		}

	};

}
