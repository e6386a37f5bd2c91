/*
 * Shows the job detail layout that JobListFragment opens with a zwid extra, then passes the title
 * text 职位详情 to CommonTitle and calls initTitle.
 */
package com.rensatix.newperson.activity.near;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;

public class NearJobDetailActivity extends FragmentActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.near_job_detail_layout);
	    initView();
     }
	void initView(){
		CommonTitle commonTitle=new CommonTitle(this, "职位详情");
		commonTitle.initTitle();
	}
}
