/*
 * Loads exam news from the server one page at a time into a RefreshListView and keeps all loaded
 * rows in businessList. getJsonList stores the requested page, posts the subclass's params and, on
 * a non-empty reply, sends the parsed rows to examHandler tagged with that page number. The
 * handler replaces the rows for page 1 and appends them for any later page. Pull-to-refresh asks
 * for page 1 and load-more asks for the stored page plus one, so page holds the last page
 * requested, not the last one that returned rows.
 */
package com.rensatix.newperson.activity.gd.exam;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.customview.RefreshListView;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.BusinessModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Pull-to-refresh list of exam news; subclasses supply the params (their type and getPage()) and
 * the adapter, and a tapped row opens its article in BusDetailWebView.
 */
public abstract class BaseExamFragment extends Fragment implements
        RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {
    /**
     * 请求的页码，从1开始
     */
    private int page;
    /**
     * Exposed to subclasses so their adapter can read it. This class only clears and refills this
     * same list and never assigns a new one, so an adapter built over it sees every change.
     */
    protected List<BusinessModel> businessList = new ArrayList<BusinessModel>();
    /**
     * Date format for subclasses to use when they fill rows.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private RefreshListView examListView;
    private BaseAdapter adapter;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.soc_fragment_layout, container, false);
        // Must run after view is inflated, because initView looks up the list inside it.
        initView();
        return view;
    }

    private void initView() {
        examListView = (RefreshListView) view.findViewById(R.id.soc_fragment_lv);
        // initAdapter is called only here, once per view creation, and the same adapter is
        // notified for every later page.
        adapter = initAdapter();
        examListView.setAdapter(adapter);
        examListView.setOnRefreshListener(this);
        examListView.setOnLoadListener(this);
        examListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The list has a header row, so the item is taken from the wrapping adapter.
                BusinessModel item = (BusinessModel) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("busNewsId", item.getId());
                Utils.activitySkip(getActivity(), BusDetailWebView.class, false, bundle);
            }
        });
        // The first page is requested as soon as the list is wired, with no pull needed.
        getJsonList(1);
    }

    /**
     * msg.what为请求的页码，1表示刷新或第一次加载
     */
    private Handler examHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<BusinessModel> tempList = (List<BusinessModel>) msg.obj;
            // Page 1 (first load or refresh) clears the old rows so they are replaced. A later
            // page is appended: for example, a page-3 reply of 10 rows after 20 loaded rows leaves
            // 30.
            if (msg.what == 1) {
                businessList.clear();
            }
            businessList.addAll(tempList);
            // Tells the list how many rows this page brought. An empty reply reports 0 from the
            // callback instead and leaves businessList as it is.
            examListView.setResultSize(tempList.size());
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * 获取json
     */
    private void getJsonList(final int pageNum) {
        // initParams reads the page through getPage(), so it is set before the params are built.
        setPage(pageNum);
        // A new FinalHttp is built for each request, and nothing cancels an earlier request that
        // is still running.
        FinalHttp jsonFH = new FinalHttp();
        jsonFH.post(Resource.host("http://203.0.113.1:18009") + "/jobdata/snewsAction_getSNewsList.do",
                initParams(), new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                BaseJson_bean bean = JSON.parseObject(t.toString(), BaseJson_bean.class);
                // An obj of two characters or fewer ("[]") means no more rows.
                if (bean.getObj().length() > 2) {
                    // Message.obtain(handler, what) puts pageNum in msg.what, so the handler can
                    // tell a refresh from a load-more. The parsed rows travel in obj and are added
                    // to businessList on the handler.
                    Message examMessage = Message.obtain(examHandler, pageNum);
                    examMessage.obj = JSON.parseArray(bean.getObj(), BusinessModel.class);
                    examHandler.sendMessage(examMessage);
                } else {
                    // No message is sent for an empty page, so the existing rows stay. For
                    // example, loading past the last page keeps the list unchanged and only
                    // reports a result size of 0.
                    examListView.setResultSize(0);
                }
            }
        });
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoad() {
        // After page 2 was requested this asks for page 3. If page 3 comes back empty, page stays
        // 3 and the next pull-up asks for page 4.
        getJsonList(getPage() + 1);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Restarts at page 1; the handler clears the rows when that reply arrives.
        getJsonList(1);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Called inside getJsonList after setPage, so getPage() here returns the page now being
     * requested.
     */
    protected abstract AjaxParams initParams();

    /**
     * The adapter should read businessList, because that is the list the handler changes before
     * calling notifyDataSetChanged.
     */
    protected abstract BaseAdapter initAdapter();
}
