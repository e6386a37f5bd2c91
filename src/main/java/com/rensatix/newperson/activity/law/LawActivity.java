/*
 * Hosts the policy and law screens: on creation it places LawTypeFragment into R.id.law_layout,
 * unless a fragment already occupies that container.
 */
package com.rensatix.newperson.activity.law;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.rensatix.newperson.R;

public class LawActivity extends FragmentActivity {
    FragmentManager mainFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.law_activity_layout);
        makeFragmentShow();
    }

    public void makeFragmentShow() {
        mainFragmentManager = this.getSupportFragmentManager();
        Fragment fragment = mainFragmentManager.findFragmentById(R.id.law_layout);
        // After recreation the fragment manager restores the old fragment, so adding only when the
        // container is empty avoids stacking a duplicate.
        if (fragment == null) {
            fragment = new LawTypeFragment();
            mainFragmentManager.beginTransaction().add(R.id.law_layout, fragment).commit();
        }
    }

}
