/*
 * Keeps the last selected page index between selections, so each indicator slide starts where the
 * previous one ended; the scroll callbacks do nothing.
 */
package com.rensatix.newperson.common;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

// ViewPager切换页面时移动标签下方的指示图片
public class ViewPagerOnChange implements ViewPager.OnPageChangeListener {
	private Object tabImg;
	ImageView tabImage;
	int currentIndex;
	int offset;

	public ViewPagerOnChange(int currentIndex, ImageView tabImage, int offset) {
		this.currentIndex = currentIndex;
		this.tabImage = tabImage;
		this.offset = offset;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Moves the image from offset * old index to offset * new index; for example, offset 120
		// going from page 0 to page 2 slides from 0 to 240 pixels. fillAfter keeps the image at
		// the end position, and currentIndex must be updated for the next slide.
		Animation animation = new TranslateAnimation(offset * currentIndex,
				offset * position, 0, 0);
		currentIndex = position;
		animation.setFillAfter(true);
		animation.setDuration(300);
		tabImage.startAnimation(animation);
	}

}
