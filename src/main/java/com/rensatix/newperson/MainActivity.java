package com.rensatix.newperson;

import android.os.Bundle;
import android.view.View;

import com.rensatix.newperson.common.DBHelper;

import net.tsz.afinal.FinalActivity;

/**
 * 首页：每个入口打开一个功能页面
 */
public class MainActivity extends FinalActivity implements View.OnClickListener {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);
		// 安装字典数据库
		DBHelper.writeDBToSystem(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
