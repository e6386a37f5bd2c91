/*
 * Shows the SbXx_bean records passed in the launching Intent as rows, each giving the start time,
 * end time, amount and status. onCreate sets the layout before calling initData, because
 * FinalActivity fills the injected group container while setContentView runs.
 */
package com.rensatix.newperson.activity.person.yhzc;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.model.SbXx_bean;

import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class YhzcDetailActivity extends FinalActivity {
	@ViewInject(id = R.id.group)
	LinearLayout group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yhzc_detail_layout);
		initData();
	}

	@SuppressWarnings("unchecked")
	void initData() {
		CommonTitle title = new CommonTitle(this, "详情");
		title.initTitle();
		// The "list" extra must hold a serializable List of SbXx_bean, and the rows follow its
		// order.
		List<SbXx_bean> list = (List<SbXx_bean>) getIntent().getSerializableExtra("list");
		Log.i("hahahhaha", list.toString());
		for (int i = 0; i < list.size(); i++) {
			// Each row is inflated without a parent and appended to group, so an empty list leaves
			// group empty.
			View view = LayoutInflater.from(this).inflate(R.layout.yhzc_item_layout, null);
			TextView startTime = (TextView) view.findViewById(R.id.startTime);
			TextView overTime = (TextView) view.findViewById(R.id.overTime);
			TextView money = (TextView) view.findViewById(R.id.money);
			TextView status = (TextView) view.findViewById(R.id.status);
			startTime.setText(list.get(i).getStartTime());
			overTime.setText(list.get(i).getOverTime());
			money.setText(list.get(i).getMoney());
			status.setText(list.get(i).getStatus());
			this.group.addView(view);
		}
	}

}
