/*
 * Supplies BaseExamFragment with the request parameters, row adapter and exam type for the list
 * with type code "201". Each row shows the title, a fixed type label and the formatted edit time.
 */
package com.rensatix.newperson.activity.gd.exam;

import android.widget.BaseAdapter;

import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.model.BusinessModel;

import net.tsz.afinal.http.AjaxParams;

public class ExamIndustryFragment extends BaseExamFragment {

    /**
     * Parameters are rebuilt on each call, so "page" always carries the current value of
     * getPage().
     */
    protected AjaxParams initParams() {
        AjaxParams params = new AjaxParams();
        params.put("type", "201");
        params.put("page", String.valueOf(getPage()));
        return params;
    }

    protected BaseAdapter initAdapter() {
        return new CommonAdapter<BusinessModel>(getActivity(), businessList, R.layout.business_item) {

            @Override
            public void convert(ViewHolder viewHolder, final BusinessModel item) {
                viewHolder.setTextViewText(R.id.business_title, item.getTitle());
                viewHolder.setTextViewText(R.id.business_type, "工考");
                // sdf comes from the base class and formats the item's edit time.
                viewHolder.setTextViewText(R.id.business_date, sdf.format(item.getEditTime()));
            }
        };
    }

    /**
     * Returns 0, the same as ExamInfoFragment, while ExamGoalFragment returns 3.
     */
    protected int initExamType() {
        return 0;
    }

}
