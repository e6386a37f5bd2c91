/*
 * Wraps one inflated list row. A new holder inflates the layout and stores itself as the row's
 * tag, so get can recover it from a recycled row instead of inflating again. getView looks up each
 * child once and then serves it from the views cache, keyed by id. setTextViewText casts that
 * child to TextView.
 */
package com.rensatix.newperson.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds one list row and caches its child views by id; the row view carries the holder as its tag.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get later finds this holder again from the recycled row.
        convertView.setTag(this);
    }

    /**
     * 复用convertView的ViewHolder，没有时加载布局新建一个
     */
    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes convertView was made by this class, so its tag holds a ViewHolder.
        return (ViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // The first lookup for an id searches the row; later lookups read the cache.
            views.put(viewId, view);
        }
        return view;
    }

    public void setTextViewText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }
}
