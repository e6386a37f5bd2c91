package com.rensatix.newperson.activity.jiazheng;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensatix.newperson.R;

/**
 * Hosts two list fragments in one frame and toggles which one is visible, so each keeps its loaded
 * list and scroll position while hidden.
 */
public class JzActivity extends FragmentActivity implements View.OnClickListener {

    private ImageView back;
    private zrFragment jobFragment = new zrFragment();
    private qzFragment resumeFragment = new qzFragment();

    FragmentTransaction transaction;
    TextView zwxq, gsxq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment manager is not handed the saved state: initView adds both fragments anew
        // on every create, so restored copies would stack under them, never hidden by the tabs.
        super.onCreate(null);
        setContentView(R.layout.jz_layout);
        initView();
    }

    void initView() {

        // Both fragments are added up front, resumeFragment first and jobFragment last, so until
        // the first tab click both are visible and jobFragment's view is drawn on top.
        transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_frame_layout, resumeFragment);
        transaction.add(R.id.main_frame_layout, jobFragment).commit();

        zwxq = (TextView) this.findViewById(R.id.zwxq);
        gsxq = (TextView) this.findViewById(R.id.gsxq);
        back = (ImageView) this.findViewById(R.id.back);
        gsxq.setOnClickListener(this);
        zwxq.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zwxq:
                zwxq.setBackgroundResource(R.drawable.zuobankuang);
                zwxq.setTextColor(getResources().getColor(R.color.bule));
                gsxq.setBackgroundResource(R.drawable.youbankuang);
                gsxq.setTextColor(getResources().getColor(R.color.white));
                transaction = this.getSupportFragmentManager().beginTransaction();
                // Both fragments are added in initView, so normally only the hide/show branch
                // runs; the add branch covers a fragment that is not attached.
                if (jobFragment.isAdded() && resumeFragment.isAdded()) {
                    transaction.hide(resumeFragment).show(jobFragment).commit();
                } else {
                    transaction.hide(resumeFragment).add(R.id.main_frame_layout, jobFragment).commit();
                }
                break;
            case R.id.gsxq:
                zwxq.setBackgroundResource(R.drawable.zuobankuang2);
                zwxq.setTextColor(getResources().getColor(R.color.white));
                gsxq.setBackgroundResource(R.drawable.youbankuang2);
                gsxq.setTextColor(getResources().getColor(R.color.bule));
                transaction = this.getSupportFragmentManager().beginTransaction();
                // Hiding jobFragment before showing resumeFragment leaves exactly one of the two
                // visible in the shared frame.
                if (resumeFragment.isAdded()) {
                    transaction.hide(jobFragment).show(resumeFragment).commit();
                } else {
                    transaction.hide(jobFragment).add(R.id.main_frame_layout, resumeFragment).commit();
                }
                break;
            case R.id.back:
                finish();
                break;

        }
    }
}
