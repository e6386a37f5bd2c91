/*
 * Finds its ListView child at the first layout and listens to that list's scrolling. When a scroll
 * stops, loadIfAtBottom calls onLoad only if a listener is set, no load is in progress, the list
 * has rows and its last row is visible. It first calls setLoading(true), which sets the flag and
 * adds the footer. The caller then calls setLoading(false) to remove the footer and allow the next
 * load.
 */
package com.rensatix.newperson.common;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * SwipeRefreshLayout around a ListView that also loads more: when a scroll of the list comes to
 * rest with its last row shown, onLoad is called and a "加载中..." footer stays until
 * setLoading(false). The ListView must be a direct child.
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private ListView listView;
    private TextView footerView;
    private OnLoadListener onLoadListener;
    private boolean isLoading;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Searches only until a list is found. The loop does not stop early, so with several
        // ListView children the last one is used.
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    listView = (ListView) getChildAt(i);
                    listView.setOnScrollListener(this);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checks only when scrolling comes to rest, not on every scroll step.
        if (scrollState == SCROLL_STATE_IDLE) {
            loadIfAtBottom();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void loadIfAtBottom() {
        if (onLoadListener != null && !isLoading && listView != null && listView.getCount() > 0
                && listView.getLastVisiblePosition() == listView.getCount() - 1) {
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        // Before the list is found, only the flag changes and no footer is touched.
        if (listView == null) {
            return;
        }
        if (loading) {
            if (footerView == null) {
                footerView = new TextView(getContext());
                footerView.setText("加载中...");
                footerView.setGravity(Gravity.CENTER);
                // Converts 15 dp to pixels; at density 2 that is 30 px of top and bottom padding.
                int padding = (int) (15 * getResources().getDisplayMetrics().density);
                footerView.setPadding(0, padding, 0, padding);
            }
            // Added only when the list has no footer, so repeated setLoading(true) calls do not
            // stack footers. The false argument makes the footer unselectable.
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView, null, false);
            }
        } else if (footerView != null) {
            listView.removeFooterView(footerView);
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * 19.1.0只有四色的setColorScheme，颜色资源不足四个时循环补齐
     */
    public void setColorSchemeResources(int... colorResIds) {
        int n = colorResIds.length;
        // Indexes wrap modulo n. For example, two colors a and b give a, b, a, b, and three give
        // a, b, c, a.
        setColorScheme(colorResIds[0], colorResIds[1 % n], colorResIds[2 % n], colorResIds[3 % n]);
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
