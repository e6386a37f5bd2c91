/*
 * Menu screen with two rows: the ddpx row opens DdpxActivity and the wybm row opens WypxActivity,
 * with no extras passed to either.
 */
package com.rensatix.newperson.activity.gd.px;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Utils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class PxActivity extends FinalActivity implements View.OnClickListener{
    @ViewInject(id = R.id.ddpx)
    private RelativeLayout ddpx;
    @ViewInject(id = R.id.wybm)
    private RelativeLayout wybm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.px_layout);
        initView();
    }
    void initView(){
        CommonTitle commonTitle = new CommonTitle(this, "我要报名");
        commonTitle.initTitle();
        // Both rows share this activity as their listener, so onClick tells them apart by view id.
        ddpx.setOnClickListener(this);
        wybm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id match no case and do nothing.
        switch (v.getId()) {
            case R.id.ddpx:
                Utils.activitySkip(this, DdpxActivity.class, false, null);
                break;
            case R.id.wybm:
                Utils.activitySkip(this, WypxActivity.class, false, null);
                break;
        }
    }
}
