/*
 * Hosts a company detail fragment and a JobListFragment in one frame, switched by two tab
 * TextViews. initData copies the qyid extra onto the activity's own Intent and connects the tabs
 * and the back button. Tapping zwxq shows the TwoFragment instance and tapping gsxq shows the job
 * list, and each tap restyles both labels. Each fragment is added on its first tap and is only
 * hidden or shown after that. Nothing is added in onCreate, so the frame stays empty until a tab
 * is tapped.
 */
package com.rensatix.newperson.activity.person;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.near.JobListFragment;

public class WhoDetailActivity extends FragmentActivity implements View.OnClickListener{

	TextView zwxq;
	TextView gsxq;
	private ImageView back;
	/**
	 * Both fragments are created once with the activity, so isAdded tells whether a tab has been
	 * opened before. TwoFragment loads its company from cb20.id in the "login" preferences, not
	 * from qyid.
	 */
	private TwoFragment companyFragment = new TwoFragment();
	private JobListFragment jobListFragment = new JobListFragment();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.near_detail_layout);
		initData();
	}
	void initData(){
		Bundle bundle = getIntent().getExtras();
			// getExtras() is used directly here, so the activity expects to be started with a
			// Bundle that holds qyid.
			getIntent().putExtra("qyid",bundle.getString("qyid"));
		
		zwxq = (TextView) findViewById(R.id.zwxq);
        gsxq = (TextView) findViewById(R.id.gsxq);
        back = (ImageView) findViewById(R.id.back);
        gsxq.setOnClickListener(this);
        zwxq.setOnClickListener(this);
        back.setOnClickListener(this);
        
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.back:
            this.finish();
            break;
        case R.id.zwxq:
            zwxq.setBackgroundResource(R.drawable.zuobankuang);
            zwxq.setTextColor(this.getResources().getColor(R.color.bule));

            gsxq.setBackgroundResource(R.drawable.youbankuang);
            gsxq.setTextColor(this.getResources().getColor(R.color.white));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment is added under its class-name tag only once. After that only hide and
            // show run, so the fragment keeps its loaded data between taps.
            if (!companyFragment.isAdded()) {
                transaction.hide(jobListFragment).add(R.id.main_frame_layout, companyFragment, companyFragment.getClass().getName()).show(companyFragment);

            } else {
                transaction.hide(jobListFragment).show(companyFragment);
            }
            transaction.commit();
            break;
        case R.id.gsxq:

            zwxq.setBackgroundResource(R.drawable.zuobankuang2);
            zwxq.setTextColor(this.getResources().getColor(R.color.white));

            gsxq.setBackgroundResource(R.drawable.youbankuang2);
            gsxq.setTextColor(this.getResources().getColor(R.color.bule));

            FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
            if (!jobListFragment.isAdded()) {
                transaction2.hide(companyFragment).add(R.id.main_frame_layout, jobListFragment, jobListFragment.getClass().getName()).show(jobListFragment);

            } else {
                transaction2.hide(companyFragment).show(jobListFragment);
            }

            transaction2.commit();
            break;
    }
		
	}

}
