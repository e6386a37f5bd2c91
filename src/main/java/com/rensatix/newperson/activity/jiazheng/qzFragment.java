/*
 * Shows a paged list of JZ_Bean records fetched from the server: pull-to-refresh reloads page one,
 * load-more appends the next page, and tapping a row opens QzDetailActivity for that record. The
 * page field and list are shared by the request callbacks, the adapter and the two listeners.
 * onRefresh resets page and onLoad advances it, while initData posts the page and then either
 * replaces or extends list and notifies the adapter. A failed load-more rolls page back, so the
 * counter again names the last page that loaded.
 */
package com.rensatix.newperson.activity.jiazheng;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.RefreshLayout;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.JZ_Bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class qzFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    View view;
    BaseAdapter adapter;
    ListView listView;
    RefreshLayout refresh_layout;
    int page = 1;
    List<JZ_Bean> list = new ArrayList<JZ_Bean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.list_layout, container, false);
        initView();
        // The request answers only after onCreateView has returned, so adapter, created by
        // initAdapter just below, is already set when onSuccess calls notifyDataSetChanged.
        initData(page);
        initAdapter();
        return view;
    }

    void initView() {

        refresh_layout = (RefreshLayout) view.findViewById(R.id.refresh_layout);

        listView = (ListView) view.findViewById(R.id.listview);

        refresh_layout.setColorSchemeResources(R.color.bule);

        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadListener(this);

    }

    /**
     * The page parameter is a snapshot, separate from the page field, and the callbacks compute
     * the rollback from it: a failed request for page 3 sets the field to 2 even if the field
     * changed in the meantime.
     */
    void initData(final int page) {

        FinalHttp finalHttp = new FinalHttp();
        AjaxParams params = new AjaxParams();
        String url = Resource.BASE_URL + Resource.JIAZ_ALL_RESUME_LIST_URL;

        params.put("name", Resource.INTERFACE_LOGINNAME);
        params.put("pwd", Resource.INTERFACE_LOGINPWD);
        params.put("page", String.valueOf(page));

        finalHttp.post(url, params, new AjaxCallBack<String>() {

            //请求成功的回调函数
            @Override
            public void onSuccess(String t) {
                // Success is detected only by the substring "true"; the spinners are reset for any
                // body, and on any other body page steps back to the last page loaded.
                refresh_layout.setRefreshing(false);
                refresh_layout.setLoading(false);
                if (t.contains("true")) {
                    // Page one clears the list first, so a refresh replaces the rows while later
                    // pages append to them.
                    if (page == 1)
                        list.clear();
                    final BaseJson_bean json_bean = JSON.parseObject(t, BaseJson_bean.class);
                    // getObj yields the JSON array text of the records, which is parsed into
                    // JZ_Bean objects and appended to the shared list.
                    list.addAll(JSONArray.parseArray(json_bean.getObj(), JZ_Bean.class));
                    adapter.notifyDataSetChanged();
                } else if (page > 1)
                    qzFragment.this.page = page - 1;
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                //请求失败
                refresh_layout.setRefreshing(false);
                refresh_layout.setLoading(false);
                if (page > 1)
                    qzFragment.this.page = page - 1;
            }
        });
    }

    void initAdapter() {
        adapter = new CommonAdapter<JZ_Bean>(getActivity(), list, R.layout.qz_item) {

            @Override
            public void convert(ViewHolder helper, JZ_Bean item) {
                helper.setTextViewText(R.id.name, item.getAac003());
                helper.setTextViewText(R.id.phone,"联系电话："+item.getAae005());
                // The amount is followed by "/¥", so a value of 3000 shows as "3000/¥".
                helper.setTextViewText(R.id.money, item.getAcc034()+"/¥");
                helper.setTextViewText(R.id.job, "工作内容:" + item.getAcc252());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped record goes into the bundle under "obj", the key the detail screen
                // reads back.
                JZ_Bean bean = (JZ_Bean) adapterView.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", bean);
                Utils.activitySkip(getActivity(), QzDetailActivity.class, false, bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success path clear the list before adding the fresh first page.
        page = 1;
        initData(page);
    }

    @Override
    public void onLoad() {
        // Page is incremented before the request and stepped back if it fails, so a failed
        // load-more asks for the same page on the next try.
        page++;
        initData(page);
    }

}
