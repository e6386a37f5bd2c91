package com.rensatix.newperson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rensatix.newperson.activity.login.LoginActivty;
import com.rensatix.newperson.common.DBHelper;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;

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
		case R.id.home_news:
			String id = new SharedPreferenceHelper(this, "login").doSearchString("cc20.id");
			if (id.equals("")) {
				startActivity(new Intent(this, LoginActivty.class));
			} else {
				// 注册或登录聊天账号后打开消息列表
				Utils.hxzc(id, "123456", this);
			}
			break;
		}
	}
}
