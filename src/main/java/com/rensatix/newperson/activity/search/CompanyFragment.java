/*
 * Fills a company detail page from the host activity's intent extras. onCreateView inflates the
 * layout, initView looks up the five text views, and initData writes the extras into them, so the
 * views must be found before any data is set.
 */
package com.rensatix.newperson.activity.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensatix.newperson.R;
import com.rensatix.newperson.common.Utils;

/**
 * 公司详情
 */
public class CompanyFragment extends Fragment {
	private View view;
	private TextView gsmc;
	private TextView gsjs;
	private TextView gsxz;
	private TextView gsgm;
	private TextView gsdz;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.company_fragment_layout, container,
				false);
		initView();
		initData();

		return view;
	}

	/**
	 * 初始化view
	 */
	void initView() {
		gsmc = (TextView) view.findViewById(R.id.gsmc);
		gsjs = (TextView) view.findViewById(R.id.gsjs);
		gsxz = (TextView) view.findViewById(R.id.gsxz);
		gsgm = (TextView) view.findViewById(R.id.gsgm);
		gsdz = (TextView) view.findViewById(R.id.gsdz);
	}

	/**
	 * 初始化数据
	 */
	void initData() {
		// The host activity's intent must carry an extras bundle; JobDetailActivity copies each
		// key read here onto that intent.
		Bundle bundle = getActivity().getIntent().getExtras();
		gsmc.setText(bundle.getString("qyname"));
		gsjs.setText(bundle.getString("gsjs"));
		// When dwxz is absent, only the label is shown and the Utils lookup is skipped; rygm below
		// follows the same rule.
		if (bundle.getString("dwxz") != null)
			gsxz.setText("公司性质："+Utils.aab019Value(bundle.getString("dwxz")));
		else
			gsxz.setText("公司性质：");
		if (bundle.getString("rygm") != null)
			gsgm.setText("公司规模："+Utils.aab056Value( bundle.getString("rygm")));
		else
			gsgm.setText("公司规模：");

		gsdz.setText("公司地址："+bundle.getString("gsdz"));
	}
}
