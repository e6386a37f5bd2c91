/*
 * Takes an ID number typed by the user and, when it has at least 15 characters, opens
 * JsydjActivity with it under the bundle key "id"; shorter input only shows a toast.
 */
package com.rensatix.newperson.activity.person.yhzc;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.person.jsydj.JsydjActivity;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Utils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 输入身份证号查询
 * 
 */
public class ChaxunActivity extends FinalActivity implements View.OnClickListener {

	@ViewInject(id = R.id.sfz)
	EditText sfz;
	@ViewInject(id = R.id.queren)
	TextView queren;

	/**
	 * Static, so the last accepted number stays readable from other classes after this screen
	 * closes; it stays empty until a valid entry is made.
	 */
	public static String sfzString = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chaxun_layout);
		initView();
	}

	void initView() {
		CommonTitle title = new CommonTitle(this, "身份证查询");
		title.initTitle();
		queren.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queren:
			if (sfz.getText().length() >= 15) {
				sfzString = sfz.getText().toString();
				Bundle bundle = new Bundle();
				bundle.putString("id", sfzString);
				// Closes any JsydjActivity instance still held in act before starting a new one
				// with the fresh number.
				if (JsydjActivity.act != null) {
					JsydjActivity.act.finish();
				}
				Utils.activitySkip(this, JsydjActivity.class, true, bundle);
			} else {
				Utils.getToast(this, "身份证格式不正确");
			}
			break;
		default:
			break;
		}
	}
}
