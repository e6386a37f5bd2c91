/*
 * Shows one feedback question in full. The question text, time asked, reply status and reply
 * content arrive as Intent extras and are copied into the four injected TextViews, and then a
 * title bar with a fixed heading is set up.
 */
package com.rensatix.newperson.activity.person;

import android.os.Bundle;
import android.widget.TextView;

import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class ProblemDetailActivity extends FinalActivity{
	// 问题内容,提问时间,回复状态,回复内容
	@ViewInject(id = R.id.tv_problem)
	private TextView tv_problem;
	@ViewInject(id = R.id.tv_time)
	private TextView tv_time;
	@ViewInject(id = R.id.tv_status)
	private TextView tv_status;
	@ViewInject(id = R.id.tv_reply_con)
	private TextView tv_reply_con;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_problem_detail);
		// The keys read here are the ones ReflectProblemListActivity puts into its Bundle on item
		// click. The Bundle is used directly, so this screen expects to be started with those
		// extras.
		Bundle bundle = this.getIntent().getExtras();
		tv_problem.setText(bundle.getString("tv_problem"));
		tv_time.setText(bundle.getString("tv_time"));
		tv_status.setText(bundle.getString("tv_status"));
		tv_reply_con.setText(bundle.getString("tv_reply_con"));
		
		CommonTitle title = new CommonTitle(this, "问题详情");
		title.initTitle();
	}
}
