/*
 * Hosts a job detail screen with two tabs, zwxq and gsxq, that swap a JobFragment and a
 * CompanyFragment in main_frame_layout. The constructor creates both fragments once, so every tab
 * switch reuses the same instance. onCreate sets the layout, then initData copies the launching
 * extras back onto the intent and wires the click handlers. No fragment is placed in the frame
 * until a tab is clicked.
 */
package com.rensatix.newperson.activity.search;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensatix.newperson.R;

/**
 * 工作详情和公司详情
 */
public class JobDetailActivity extends FragmentActivity implements
		View.OnClickListener {
	private JobFragment jobFragment;
	private CompanyFragment companyFragment;
	TextView zwxq;
	TextView gsxq;
	private ImageView back;

	public JobDetailActivity() {
		super();
		jobFragment  = new JobFragment();

		companyFragment  = new CompanyFragment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.job_detail_layout);
		initData();
	}

	/**
	 * 初始化数据
	 */
	void initData() {

	    Bundle bundle = getIntent().getExtras();
	    // Writing the values onto the intent itself makes these eleven keys readable by the
	    // fragments through getActivity().getIntent(). A key missing from the bundle is stored as
	    // null.
	    getIntent().putExtra("zwid", bundle.getString("zwid"));
	    getIntent().putExtra("qyid", bundle.getString("qyid"));
	    getIntent().putExtra("zwname", bundle.getString("zwname"));
	    getIntent().putExtra("qyname", bundle.getString("qyname"));
	    getIntent().putExtra("gwzz", bundle.getString("gwzz"));
	    getIntent().putExtra("gsjs", bundle.getString("gsjs"));
	    getIntent().putExtra("dwxz", bundle.getString("dwxz"));
	    getIntent().putExtra("rygm", bundle.getString("rygm"));
	    getIntent().putExtra("gsdz", bundle.getString("gsdz"));
	    getIntent().putExtra("pay", bundle.getString("pay"));
	    getIntent().putExtra("time", bundle.getString("time"));
	    
		zwxq = (TextView) findViewById(R.id.zwxq);
		gsxq = (TextView) findViewById(R.id.gsxq);
		back = (ImageView) findViewById(R.id.back);
		gsxq.setOnClickListener(this);
		zwxq.setOnClickListener(this);
		back.setOnClickListener(this);

	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.zwxq:
			// The selected tab gets blue text and its own drawable, while the other tab turns
			// white. The gsxq case mirrors this with the second drawable pair.
			zwxq.setBackgroundResource(R.drawable.zuobankuang);
			zwxq.setTextColor(getResources().getColor(R.color.bule));
			gsxq.setBackgroundResource(R.drawable.youbankuang);
			gsxq.setTextColor(getResources().getColor(R.color.white));
			FragmentTransaction ft  = getSupportFragmentManager().beginTransaction();
			// replace removes whatever fragment is in the frame. commit schedules the swap instead
			// of running it at once.
			ft.replace(R.id.main_frame_layout,jobFragment);
			ft.commit();

			break;
		case R.id.gsxq:
			zwxq.setBackgroundResource(R.drawable.zuobankuang2);
			zwxq.setTextColor(getResources().getColor(R.color.white));
			gsxq.setBackgroundResource(R.drawable.youbankuang2);
			gsxq.setTextColor(getResources().getColor(R.color.bule));
			FragmentTransaction fts  = getSupportFragmentManager().beginTransaction();
			fts.replace(R.id.main_frame_layout,companyFragment);
			fts.commit();

			break;

		default:
			break;
		}

	}
}
