/*
 * Shows a paged list of PxjgInfo records inside a RefreshLayout that supports both pull-to-refresh
 * and load-more. onRefresh sets page back to 1 and onLoad adds one to it, and both call initData,
 * which posts the page number. The callback clears the list only for page 1, appends the parsed
 * records and notifies the adapter, which reads the same list object. Tapping a row opens
 * WyDetailActivity with that record's id.
 */
package com.rensatix.newperson.activity.gd.px;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.RefreshLayout;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.PxjgInfo;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class WypxActivity extends FinalActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    /**
     * Assigned in initAdapter and used inside the callback; onCreate calls initAdapter right after
     * it starts the first request.
     */
    BaseAdapter adapter;
    @ViewInject(id = R.id.listview)
    ListView listView;
    @ViewInject(id = R.id.refresh_layout)
    RefreshLayout refresh_layout;
    /**
     * Passed to the adapter by reference and changed in place by the callback, so it must not be
     * replaced by a new list.
     */
    List<PxjgInfo> list = new ArrayList<>();
    /**
     * Number of the last page asked for: it starts at 1, onLoad raises it and onRefresh resets it.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_gen_layout);
        initView();
        initData(page);
        initAdapter();
    }

    /**
     * The parameter hides the field, and the callback uses this captured value, so the page == 1
     * test refers to the request that was sent.
     */
    void initData(final int page) {
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("page", String.valueOf(page));
        String url = Resource.host("http://203.0.113.10:18009") + "/whzlytj/pxAction_getPxjjs.do";
        finalHttp.post(url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                if (t.contains("success")) {
                    BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
                    // An obj of two characters or fewer, such as an empty array "[]", counts as no
                    // more data and only shows a toast.
                    if (bean.getObj().length() > 2) {
                        // Only a first-page reply drops the old rows; later pages are appended, so
                        // refresh shows page 1 alone while load-more makes the list longer.
                        if (page == 1) {
                            list.clear();
                        }
                        // Every branch, including onFailure, clears both indicators, so no reply
                        // leaves a spinner running.
                        refresh_layout.setRefreshing(false);
                        refresh_layout.setLoading(false);
                        list.addAll(JSONArray.parseArray(bean.getObj(), PxjgInfo.class));
                        adapter.notifyDataSetChanged();
                    } else {
                        refresh_layout.setRefreshing(false);
                        refresh_layout.setLoading(false);
                        Utils.getToast(WypxActivity.this, "无培训信息");
                    }
                } else {
                    refresh_layout.setRefreshing(false);
                    refresh_layout.setLoading(false);
                    Utils.getToast(WypxActivity.this, "查询出错");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Only the indicators are reset; page keeps its raised value, so after a failed
                // page 3 the next onLoad asks for page 4.
                refresh_layout.setRefreshing(false);
                refresh_layout.setLoading(false);
            }
        });
    }

    void initAdapter() {
        adapter = new CommonAdapter<PxjgInfo>(this, list, R.layout.wybm_item) {
            @Override
            public void convert(ViewHolder viewHolder, PxjgInfo pxjgInfo) {
                // Each row shows only the unit name from getDwmc.
                viewHolder.setTextViewText(R.id.wy_name, pxjgInfo.getDwmc());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Reads the row from the adapter at the tapped position and casts it to PxjgInfo,
                // the adapter's item type.
                PxjgInfo pxjgInfo = (PxjgInfo) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                // WyDetailActivity reads this as the string extra "id".
                bundle.putString("id", String.valueOf(pxjgInfo.getId()));
                Utils.activitySkip(WypxActivity.this, WyDetailActivity.class, false, bundle);
            }
        });
    }

    void initView() {
        CommonTitle commonTitle = new CommonTitle(this, "定点机构");
        commonTitle.initTitle();
        refresh_layout.setColorSchemeResources(R.color.bule);
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadListener(this);
    }

    @Override
    public void onLoad() {
        // Each load-more asks for the page after the last one requested, whether or not that
        // earlier request succeeded.
        page = page + 1;
        initData(page);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback clear the list before it adds the new rows.
        page = 1;
        initData(page);
    }
}
