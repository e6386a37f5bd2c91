/*
 * Hosts three tabs in a ViewPager: the payment detail, the yearly amounts and a third fragment,
 * with a sliding image under the tab titles. onCreate gives every fragment the Intent extras, so
 * the fragments built on BaseSocFragment can read "grbh", and then initView wires up the pager,
 * the indicator and the tab clicks. The order of fragmentList sets the page indices 0, 1 and 2
 * that the tab listeners select.
 */
package com.rensatix.newperson.activity.person.wuxian;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonViewPagerAdapter;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.common.ViewPagerClick;
import com.rensatix.newperson.common.ViewPagerOnChange;

import java.util.ArrayList;
import java.util.List;

public class SocSecResultActivity extends FragmentActivity {

    TextView endowment_tab;
    TextView medical_tab;
    TextView swing_card_tab;
    ImageView soc_sec_tab_img;
    ViewPager socViewPager;
    LinearLayout.LayoutParams imgParams;
    List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Created along with the activity instance; onCreate gives them their arguments before the
     * pager adapter adds them.
     */
    Fragment sbFragment = new SocDetailFragment();
    Fragment ybFragment = new SocAmountFragment();
    Fragment skFragment = new SwingCardFragment();
    /**
     * 手机的屏幕宽度
     */
    int width;
    /**
     * 偏移量
     */
    int offset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soc_sec_result_layout);
        sbFragment.setArguments(getIntent().getExtras());
        ybFragment.setArguments(getIntent().getExtras());
        skFragment.setArguments(getIntent().getExtras());
        fragmentList.add(sbFragment);
        fragmentList.add(ybFragment);
        fragmentList.add(skFragment);
        initView();
    }

    void initView() {
        CommonTitle title = new CommonTitle(this, "五险查询");
        title.initTitle();
        socViewPager = (ViewPager) findViewById(R.id.soc_sec_result_vp);
        endowment_tab = (TextView) findViewById(R.id.endowment_tab);
        medical_tab = (TextView) findViewById(R.id.medical_tab);
        swing_card_tab = (TextView) findViewById(R.id.swing_card_tab);
        soc_sec_tab_img = (ImageView) findViewById(R.id.soc_sec_tab_img);
        width = Utils.getPhoneWidth(this);
        // Each of the three tabs spans a third of the screen width, e.g. 1080 px gives an offset
        // of 360.
        offset = width / 3;
        FragmentPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(),
                fragmentList);
        socViewPager.setAdapter(adapter);
        // 获取布局参数
        imgParams = (LinearLayout.LayoutParams) soc_sec_tab_img.getLayoutParams();
        // The indicator image is made one tab wide.
        imgParams.width = width / 3;
        // 通过布局参数设置ImageView的宽高
        soc_sec_tab_img.setLayoutParams(imgParams);
        Matrix matrix = new Matrix();
        //初始的偏移量
        matrix.postTranslate(offset, 0);
        // 设置初始偏移量
        soc_sec_tab_img.setImageMatrix(matrix);
        // With a limit of one, pages more than one step from the current page can lose their
        // views. A fragment whose view is recreated runs initView again and fetches page 1 anew.
        socViewPager.setOffscreenPageLimit(1);
        // The change listener starts at page 0 and is given the indicator image and offset to
        // move.
        socViewPager.setOnPageChangeListener(new ViewPagerOnChange(0, soc_sec_tab_img, offset));
        // Tab indices follow the fragmentList order: 0 is the detail tab, 1 the amount tab and 2
        // the third fragment.
        endowment_tab.setOnClickListener(new ViewPagerClick(socViewPager, 0));
        medical_tab.setOnClickListener(new ViewPagerClick(socViewPager, 1));
        swing_card_tab.setOnClickListener(new ViewPagerClick(socViewPager, 2));
    }

}
