/*
 * Hosts two tabs for one company: details in CompanyFragment and jobs in JobListFragment. initData
 * writes the company fields from the extras back into the activity's own intent, where
 * JobListFragment reads qyid through getActivity().getIntent(), and it wires the tab and back
 * views. A tab click restyles both tabs and, in one transaction, hides the other fragment and
 * shows its own. On the first click the fragment is also added, tagged with its class name.
 */
package com.rensatix.newperson.activity.near;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.search.CompanyFragment;

public class NearDetailActivity extends FragmentActivity  implements View.OnClickListener{
	TextView companyTab,jobListTab;
	private ImageView back;
	@Override
	 protected void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.near_detail_layout);
	    // After a recreation the fragment manager has put back the tabs that were added; the
	    // fields take those, so a tab click does not add a second copy.
	    if(getSupportFragmentManager().findFragmentByTag(CompanyFragment.class.getName())!=null){
	    	companyFragment=(CompanyFragment)getSupportFragmentManager().findFragmentByTag(CompanyFragment.class.getName());
	    }
	    if(getSupportFragmentManager().findFragmentByTag(JobListFragment.class.getName())!=null){
	    	jobListFragment=(JobListFragment)getSupportFragmentManager().findFragmentByTag(JobListFragment.class.getName());
	    }
	    initData();
	}
	void initData(){
		Bundle bundle=getIntent().getExtras();
		// These six keys are the ones NearCompanyActivity puts into detailBundle from the tapped
		// marker.
		getIntent().putExtra("qyid", bundle.getString("qyid"));
		getIntent().putExtra("qyname", bundle.getString("qyname"));
		getIntent().putExtra("gsjs", bundle.getString("gsjs"));
		getIntent().putExtra("dwxz", bundle.getString("dwxz"));
		getIntent().putExtra("rygm",bundle.getString("rygm"));
		getIntent().putExtra("gsdz", bundle.getString("gsdz"));
		// The zwxq view is the company tab and the gsxq view is the job tab, as the cases in
		// onClick show.
		companyTab=(TextView) findViewById(R.id.zwxq);
		jobListTab=(TextView) findViewById(R.id.gsxq);
		back=(ImageView) findViewById(R.id.back);
		jobListTab.setOnClickListener(this);
		companyTab.setOnClickListener(this);
		back.setOnClickListener(this);
	}
	/**
	 * Neither fragment is added until a tab is clicked, so the frame starts out empty (unless the
	 * activity is recreated with tabs already added).
	 */
	private CompanyFragment companyFragment=new CompanyFragment();
	private JobListFragment jobListFragment = new JobListFragment();	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.zwxq:
			// The clicked tab gets blue text and the other tab white text, each with its own
			// background drawable for that state.
			companyTab.setBackgroundResource(R.drawable.zuobankuang);
			companyTab.setTextColor(getResources().getColor(R.color.bule));
			jobListTab.setBackgroundResource(R.drawable.youbankuang);
			jobListTab.setTextColor(getResources().getColor(R.color.white));
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();			
			// The tag is the class name, the same one onCreate looks up, so after recreation the
			// fields point at the added fragments and this branch is skipped.
			if (!companyFragment.isAdded()) {
				transaction
						.hide(jobListFragment)
						.add(R.id.main_frame_layout, companyFragment, companyFragment.getClass().getName()).show(companyFragment);
			} else {
				transaction
						.hide(jobListFragment)
						.show(companyFragment);
			}
			// commit only schedules the change, and the fragment manager applies it afterwards.
			transaction.commit();
			break;
		case R.id.gsxq:
			companyTab.setBackgroundResource(R.drawable.zuobankuang2);
			companyTab.setTextColor(getResources().getColor(R.color.white));
			jobListTab.setBackgroundResource(R.drawable.youbankuang2);
			jobListTab.setTextColor(getResources().getColor(R.color.bule));
			FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();			
			// The job tab is added the same lazy way, so its network request starts only once it
			// is first added and its view is created.
			if (!jobListFragment.isAdded()) {
				transaction2
						.hide(companyFragment)
						.add(R.id.main_frame_layout, jobListFragment, jobListFragment.getClass().getName()).show(jobListFragment);
			} else {
				transaction2
						.hide(companyFragment)
						.show(jobListFragment);
			}
			transaction2.commit();
			break;
		}
	}
}
