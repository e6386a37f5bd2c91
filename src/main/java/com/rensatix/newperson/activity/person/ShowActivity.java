/*
 * Hosts two fragments in one frame and switches between them with two tab TextViews. initView
 * copies the data, dizhi and zwid extras onto the activity's own Intent as top-level string
 * extras. Tapping zwxq shows OneFragment and tapping gsxq shows TwoFragment, and each tap restyles
 * both labels. A fragment is added the first time its tab is tapped and is only hidden or shown
 * after that. No fragment is added in onCreate, so the frame stays empty until a tab is tapped.
 */
package com.rensatix.newperson.activity.person;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensatix.newperson.R;

public class ShowActivity extends FragmentActivity implements View.OnClickListener {
    TextView zwxq;
    TextView gsxq;
    private ImageView back;
    /**
     * Both fragments are created once with the activity, so isAdded tells whether a tab has been
     * opened before, and each fragment keeps its views across switches.
     */
    private OneFragment oneFragment = new OneFragment();
    private TwoFragment twoFragment = new TwoFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_layout);
        initView();
    }

    void initView() {
        zwxq = (TextView) findViewById(R.id.zwxq);
        gsxq = (TextView) findViewById(R.id.gsxq);
        back = (ImageView) findViewById(R.id.back);
        gsxq.setOnClickListener(this);
        zwxq.setOnClickListener(this);
        back.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        // getExtras() is used directly here, so the activity expects to be started with a Bundle
        // that holds these keys.
        getIntent().putExtra("data", bundle.getString("data"));
        getIntent().putExtra("dizhi", bundle.getString("dizhi"));
         getIntent().putExtra("zwid",bundle.getString("zwid"));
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
                // On the first visit oneFragment is added to main_frame_layout, tagged with its
                // class name. Later visits only hide the other fragment and show this one, so its
                // loaded content is kept.
                if (!oneFragment.isAdded()) {
                    transaction.hide(twoFragment).add(R.id.main_frame_layout, oneFragment, oneFragment.getClass().getName()).show(oneFragment);

                } else {
                    transaction.hide(twoFragment).show(oneFragment);
                }
                transaction.commit();
                break;
            case R.id.gsxq:

                zwxq.setBackgroundResource(R.drawable.zuobankuang2);
                zwxq.setTextColor(this.getResources().getColor(R.color.white));

                gsxq.setBackgroundResource(R.drawable.youbankuang2);
                gsxq.setTextColor(this.getResources().getColor(R.color.bule));

                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                if (!twoFragment.isAdded()) {
                    transaction2.hide(oneFragment).add(R.id.main_frame_layout, twoFragment, twoFragment.getClass().getName()).show(twoFragment);

                } else {
                    transaction2.hide(oneFragment).show(twoFragment);
                }

                transaction2.commit();
                break;
        }
    }

}
