/*
 * Lists jobs from the same search endpoint as JobListActivity, with no keyword, area or job type,
 * and with the salary field cb21.acb214 fixed to "8". The list is paged. onCreate fetches page 1,
 * pull-to-refresh clears the rows and fetches page 1 again, and each load-more raises page and
 * appends the next page to jobList. Tapping a row opens JobDetailActivity with that job's fields.
 */
package com.rensatix.newperson.activity.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.RefreshLayout;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.JobDetail_bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Serves as both the pull-to-refresh and the load-more listener of refresh_layout; initView
 * registers it for both.
 */
public class TeshuActivity extends FinalActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    @ViewInject(id = R.id.refresh_layout)
    private RefreshLayout refresh_layout;
    @ViewInject(id = R.id.listview)
    private ListView listview;
    private String Url = Resource.BASE_URL + Resource.SEARCH_ALL;
    private BaseAdapter jobListAdapter = null;
    /**
     * Rows shown by the list. Replies only append to it and only onRefresh empties it.
     */
    private List<JobDetail_bean> jobList = new ArrayList<>();
    /**
     * Page sent with the next request. It is 1 after create or refresh, raised by onLoad, and
     * lowered again when a later page fails.
     */
    private int page=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teshu_layout);
        // initView runs first, so the refresh and load listeners are in place before page 1 is
        // requested.
        initView();
        initData(page);
        initAdapter();
    }

    void initView() {
        CommonTitle commonTitle = new CommonTitle(this, "高新职位");
        commonTitle.initTitle();
        refresh_layout.setColorSchemeResources(R.color.bule);
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadListener(this);
    }

    /**
     * Posts a request for the given page and appends the rows of a successful reply to jobList. It
     * never clears the list itself.
     */
    void initData(int pages) {
        FinalHttp fh = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("name", Resource.INTERFACE_LOGINNAME);
        params.put("pwd", Resource.INTERFACE_LOGINPWD);
        params.put("page", String.valueOf(pages));
        params.put("cb21.acb214", "8");
        SharedPreferenceHelper helper = new SharedPreferenceHelper(this, "login");
        // The saved cc20.id is sent, or "0" when the saved value is an empty string.
        params.put("cc20.id",
                "".equals(helper.doSearchString("cc20.id")) ? "0" : helper.doSearchString("cc20.id"));
        fh.post(Url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                // Success means the word success appears anywhere in the reply. obj then holds the
                // rows as JSON text, which is parsed first to an array and then to JobDetail_bean
                // objects.
                if (t.contains("success")) {
                    BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
                    JSONArray array = JSONArray.parseArray(JSON.parse(bean.getObj()).toString());
                    List<JobDetail_bean> jobDetail_beans = JSON.parseArray(array.toString(), JobDetail_bean.class);
                    jobList.addAll(jobDetail_beans);
                    jobListAdapter.notifyDataSetChanged();
                    refresh_layout.setRefreshing(false);
                    // The load-more indicator is only in use after page 1, so it is only cleared
                    // then.
                    if (page!=1) {
                        refresh_layout.setLoading(false);
                    }
                } else {
                    // A reply without success keeps the page number, so the next load asks for the
                    // page after it.
                    refresh_layout.setRefreshing(false);
                    if (page!=1) {
                        refresh_layout.setLoading(false);
                    }
                    jobListAdapter.notifyDataSetChanged();
                    Utils.getToast(TeshuActivity.this, "服务器异常");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                refresh_layout.setRefreshing(false);
                // The load-more indicator is only cleared after page 1; a failed first load leaves
                // that state alone. A failed later page is asked for again by the next load.
                if (page!=1) {
                    refresh_layout.setLoading(false);
                    page--;
                }
                jobListAdapter.notifyDataSetChanged();
                Utils.getToast(TeshuActivity.this, strMsg);
            }
        });
    }

    void initAdapter() {
        jobListAdapter = new CommonAdapter<JobDetail_bean>(this, jobList, R.layout.job_item_layout) {
            @Override
            public void convert(ViewHolder holder, JobDetail_bean bean) {
                // Pay is shown through Utils.getSalarByNumber. An address over 15 characters is
                // cut to 15 plus "...": an 18-character address shows its first 15 characters and
                // "...". A null address shows empty.
                holder.setTextViewText(R.id.type, Utils.getSalarByNumber(bean.getAcb214()) + "/¥");
                holder.setTextViewText(R.id.job_name, bean.getAcb21a());
                holder.setTextViewText(R.id.company_name, bean.getAab004());
                if (bean.getAae006() == null) {
                    holder.setTextViewText(R.id.adress_name, "");
                } else {
                    holder.setTextViewText(R.id.adress_name, bean.getAae006().length() > 15 ? bean.getAae006().substring(0, 15) + "..." : bean.getAae006());
                }
                holder.setTextViewText(R.id.time_get, bean.getFbrq());
            }


        };
        listview.setAdapter(jobListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item shows a toast. Otherwise the job's fields go to JobDetailActivity
                // under the same keys that JobListActivity uses.
                Object obj = parent.getAdapter().getItem(position);
                if (obj != null) {
                    Bundle jobDetailBundle = new Bundle();
                    JobDetail_bean bean = (JobDetail_bean) obj;

                    jobDetailBundle.putString("zwid", String.valueOf(bean.getId()));
                    jobDetailBundle.putString("qyid", bean.getAcb200());
                    jobDetailBundle.putString("zwname", bean.getAcb21a());
                    jobDetailBundle.putString("qyname", bean.getAab004());
                    jobDetailBundle.putString("gwzz", bean.getAcb224());
                    jobDetailBundle.putString("gsjs", bean.getAwb00b());
                    jobDetailBundle.putString("dwxz", bean.getAab019());
                    jobDetailBundle.putString("rygm", bean.getAab056());
                    jobDetailBundle.putString("gsdz", bean.getAae006());
                    jobDetailBundle.putString("pay", bean.getAcb214());
                    jobDetailBundle.putString("time", bean.getFbrq());
                    Utils.activitySkip(TeshuActivity.this, JobDetailActivity.class, false, jobDetailBundle);
                } else {
                    Utils.getToast(TeshuActivity.this, "没有数据了");
                }

            }
        });
    }

    @Override
    public void onLoad() {
        page++;
        initData(page);
    }

    @Override
    public void onRefresh() {
        // Rows are cleared and the adapter told at once; the page-1 response fills the list again.
        jobList.clear();
        jobListAdapter.notifyDataSetChanged();
        page=1;
        initData(page);
    }
}
