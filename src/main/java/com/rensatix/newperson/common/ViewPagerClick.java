/*
 * Switches the given ViewPager to the page index fixed at construction whenever the clicked view
 * is tapped.
 */
package com.rensatix.newperson.common;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ViewPagerClick implements View.OnClickListener {
	ViewPager viewPager;
	int position;

	public ViewPagerClick(ViewPager viewPager, int position) {
		this.viewPager = viewPager;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		viewPager.setCurrentItem(position);
	}

}
