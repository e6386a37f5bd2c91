/*
 * Shows the details of one company loaded from the server. onCreateView inflates the layout, looks
 * up the five TextViews in initView and only then calls initData, so the views exist before any
 * reply arrives. initData posts the cb20.id stored in the "login" preferences to the COMPANY_BYID
 * endpoint. When the reply's success field is "true", obj is parsed into a JobDetail_bean and its
 * fields fill the views. Any other reply, or a failed request, leaves the views as the layout
 * defines them.
 */
package com.rensatix.newperson.activity.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.JobDetail_bean;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class TwoFragment extends Fragment {

	private TextView gsjs;
	private TextView gsmc;
	private TextView gsxz;
	private TextView gsgm;
	private TextView gsdz;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.company_fragment_layout, container, false);
		initView();
		initData();
		return view;
	}

	void initView() {
		gsmc = (TextView) view.findViewById(R.id.gsmc);
		gsjs = (TextView) view.findViewById(R.id.gsjs);
		gsxz = (TextView) view.findViewById(R.id.gsxz);
		gsgm = (TextView) view.findViewById(R.id.gsgm);
		gsdz = (TextView) view.findViewById(R.id.gsdz);
	}

	void initData() {
		SharedPreferenceHelper sph = new SharedPreferenceHelper(getActivity(), "login");
		String url = Resource.BASE_URL + Resource.COMPANY_BYID;
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("cb20.id", sph.doSearchString("cb20.id"));
		params.put("name", Resource.INTERFACE_LOGINNAME);
		params.put("pwd", Resource.INTERFACE_LOGINPWD);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// A body without "success" is skipped before parsing; a body that contains it but
				// whose success field is not "true" is skipped after parsing.
				if (t.contains("success")) {
					BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
					if (bean.getSuccess().equals("true")) {
						JobDetail_bean jobDetail_bean = JSON.parseObject(bean.getObj(), JobDetail_bean.class);
						gsmc.setText(jobDetail_bean.getAab004());
						if (jobDetail_bean.getAwb00b() != null) {
							// The introduction arrives with <br> tags, which become line breaks,
							// so "a<br>b" shows as two lines.
							gsjs.setText(jobDetail_bean.getAwb00b().replace("<br>", "\n"));
						}
						// If the nature or size code is missing, only the label is shown;
						// otherwise Utils turns the code into display text after the label.
						if (jobDetail_bean.getAab019() == null) {
							gsxz.setText("公司性质：");
						} else {
							gsxz.setText("公司性质：" + Utils.aab019Value(jobDetail_bean.getAab019()));
						}
						if (jobDetail_bean.getAab056() == null) {
							gsgm.setText("公司规模：");
						} else {
							gsgm.setText("公司规模：" + Utils.aab056Value(jobDetail_bean.getAab056()));
						}
						gsdz.setText("公司地址：" + jobDetail_bean.getAae006());
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				
			}

		});
	}
}
