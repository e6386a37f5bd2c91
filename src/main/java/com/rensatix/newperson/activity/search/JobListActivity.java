/*
 * Shows job search results as a paged list from the server's search endpoint, narrowed further by
 * salary and education filters picked from a popup list. onCreate reads the keyword, area and job
 * ids from the intent extras, and initData posts them with the two filter ids and the page number.
 * Each successful reply is appended to jobList, which the adapter renders. Pull-to-refresh and a
 * filter pick clear the rows and fetch page 1, and scrolling to the end fetches the next page.
 * zhonglei records which filter opened the shared popup, so click knows which id to store.
 */
package com.rensatix.newperson.activity.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.DictionaryDBUtil;
import com.rensatix.newperson.common.MyPopupWindow;
import com.rensatix.newperson.common.RefreshLayout;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.Dictionary;
import com.rensatix.newperson.model.JobDetail_bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 搜索职位显示的界面
 */
public class JobListActivity extends FinalActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, MyPopupWindow.Callback {
    @ViewInject(id = R.id.refresh_layout)
    private RefreshLayout refresh_layout;
    @ViewInject(id = R.id.listview)
    private ListView listview;
    @ViewInject(id = R.id.money)
    private RelativeLayout money;
    @ViewInject(id = R.id.moneyString)
    private TextView moneyString;
    @ViewInject(id = R.id.whcd)
    private RelativeLayout whcd;
    @ViewInject(id = R.id.whcdString)
    private TextView whcdString;
    /**
     * Assigned in initAdapter. Both request callbacks call notifyDataSetChanged on it, so it must
     * be set by the time any reply arrives.
     */
    private BaseAdapter jobListAdapter = null;
    /**
     * Rows shown by the list. Replies only ever append to it and only onRefresh empties it, so
     * each new page lands after the earlier ones.
     */
    private List<JobDetail_bean> jobList = new ArrayList<JobDetail_bean>();
    /**
     * Page number sent to the server. It is reset to 1 by pull-to-refresh and by a filter pick,
     * and raised by one for each load-more request (lowered again when that request fails).
     */
    private int page = 1;
    /**
     * Salary and education filter ids, sent as cb21.acb214 and cb21.aac011. They stay empty until
     * an entry is picked in click.
     */
    private String moneyid = "";
    private String whcdid = "";
    /**
     * Which filter popup is open: 2 for salary, 1 for education. It is 0 before either has been
     * opened, and click ignores a pick then.
     */
    private int zhonglei = 0;
    private String Url = Resource.BASE_URL + Resource.SEARCH_ALL;
    MyPopupWindow myPopupWindow;
    /**
     * Search criteria taken from the launching intent in onCreate; nothing changes them
     * afterwards. An extra that is absent from the bundle makes its field null, not empty.
     */
    private String jobid = "";
    private String areaid = "";
    private String gjz = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_list_layout);
        Bundle bundle = getIntent().getExtras();
        // Without any extras, all three criteria keep their empty defaults.
        if (bundle != null) {
            gjz = bundle.getString("gjz");
            areaid = bundle.getString("areaid");
            jobid = bundle.getString("jobid");
        }
        initData(page);
        initView();
        initAdapter();
        refresh_layout.setColorSchemeResources(R.color.bule);
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadListener(this);
        money.setOnClickListener(this);
        whcd.setOnClickListener(this);
    }


    /**
     * Posts one search request for the given page and appends the returned rows to jobList. It
     * never clears the list, so a caller that wants a fresh list must clear it first, as onRefresh
     * does. The pages argument is the value sent, while the callbacks test the page field to tell
     * whether a load-more was running.
     */
    void initData(int pages) {
        FinalHttp fh = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("name", Resource.INTERFACE_LOGINNAME);
        params.put("pwd", Resource.INTERFACE_LOGINPWD);
        params.put("page", String.valueOf(pages));
        params.put("keyword", gjz);
        params.put("cb21.acb202", areaid);
        params.put("cb21.aca111", jobid);
        params.put("cb21.acb214", moneyid);
        params.put("cb21.aac011", whcdid);

        // The cc20.id saved under the login preferences is sent as it is, or "0" when the saved
        // value is an empty string.
        SharedPreferenceHelper helper = new SharedPreferenceHelper(this, "login");
        params.put("cc20.id",
                "".equals(helper.doSearchString("cc20.id"))?"0":helper.doSearchString("cc20.id"));

        fh.post(Url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                // A reply counts as successful if its text contains the word success anywhere. Its
                // obj field then holds the rows as JSON text, which is parsed to an array and then
                // mapped to JobDetail_bean objects.
                if (t.contains("success")) {
                    BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
                    JSONArray array = JSONArray.parseArray(JSON.parse(bean.getObj()).toString());
                    List<JobDetail_bean> jobDetail_beans = JSON.parseArray(array.toString(), JobDetail_bean.class);
                    jobList.addAll(jobDetail_beans);
                    jobListAdapter.notifyDataSetChanged();
                    refresh_layout.setRefreshing(false);
                    // The load-more footer is only in use for pages after the first, so it is only
                    // cleared then.
                    if (page != 1) {
                        refresh_layout.setLoading(false);
                    }
                } else {
                    refresh_layout.setRefreshing(false);
                    if (page != 1) {
                        refresh_layout.setLoading(false);
                    }
                    // A reply without success keeps the page number, so the next load-more asks
                    // for the page after it.
                    jobListAdapter.notifyDataSetChanged();
                    Utils.getToast(JobListActivity.this, "服务器异常");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                refresh_layout.setRefreshing(false);
                // Unlike the success path, a failure clears the loading state whatever the page
                // number. A failed later page is asked for again by the next load.
                refresh_layout.setLoading(false);
                if (page != 1) {
                    page--;
                }
                jobListAdapter.notifyDataSetChanged();
                Utils.getToast(JobListActivity.this, strMsg);
            }
        });
    }

    void initAdapter() {
        jobListAdapter = new CommonAdapter<JobDetail_bean>(this, jobList, R.layout.job_item_layout) {
            @Override
            public void convert(ViewHolder holder, JobDetail_bean bean) {
                // Pay is turned into text by Utils.getSalarByNumber. An address longer than 15
                // characters is cut: a 20-character address shows its first 15 characters followed
                // by "...". A null address shows as empty text.
                holder.setTextViewText(R.id.type, Utils.getSalarByNumber(bean.getAcb214()) + "/¥");
                holder.setTextViewText(R.id.job_name, bean.getAcb21a());
                holder.setTextViewText(R.id.company_name, bean.getAab004());
                if (bean.getAae006() == null) {
                    holder.setTextViewText(R.id.adress_name, "");
                } else {
                    holder.setTextViewText(R.id.adress_name, bean.getAae006().length()>15?bean.getAae006().substring(0, 15) + "...":bean.getAae006());
                }
                holder.setTextViewText(R.id.time_get, bean.getFbrq());
            }


        };
        listview.setAdapter(jobListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item shows a toast instead of opening details. Otherwise the row's fields
                // go to JobDetailActivity as string extras under short keys.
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
                    Utils.activitySkip(JobListActivity.this, JobDetailActivity.class, false, jobDetailBundle);
                } else {
                    Utils.getToast(JobListActivity.this, "没有数据了");
                }

            }
        });
    }

    /**
     * Builds the one popup that both filter buttons reuse. It is created with dictionaryList, and
     * onClick refills that same list before showing it.
     */
    void initView() {
        new CommonTitle(this, "搜索").initTitle();
        // The popup is handed a freshly inflated copy of the layout; it shows over this screen's
        // own window.
        view = LayoutInflater.from(this).inflate(R.layout.job_list_layout, null);
        myPopupWindow = new MyPopupWindow(this, view, dictionaryList, this);
    }

    @Override
    public void onClick(View v) {
        // Each filter button sets zhonglei and replaces the contents of dictionaryList with a
        // dictionary from the local database (monthly pay or education). Then it shows the popup.
        switch (v.getId()) {
            case R.id.money:
                zhonglei = 2;
                if (dictionaryList.size() > 0) {
                    dictionaryList.clear();
                }
                dictionaryList.addAll(JSONArray.parseArray(new DictionaryDBUtil(this).getDictionaryInfo(DictionaryDBUtil.DB_MARK_YUEXIN), Dictionary.class));
                myPopupWindow.getWindow();
                break;
            case R.id.whcd:
                zhonglei = 1;
                if (dictionaryList.size() > 0) {
                    dictionaryList.clear();
                }
                dictionaryList.addAll(JSONArray.parseArray(new DictionaryDBUtil(this).getDictionaryInfo(DictionaryDBUtil.DB_MARK_EDUCATION), Dictionary.class));
                myPopupWindow.getWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Starts over from page 1. The rows are cleared first because initData only appends. The
        // load listener is set again in case onLoad removed it after a short page.
        jobList.clear();
        jobListAdapter.notifyDataSetChanged();
        refresh_layout.setOnLoadListener(this);
        page = 1;
        initData(page);
    }

    @Override
    public void onLoad() {
        // Fewer than 10 items loaded means no further page is expected. Load-more is turned off
        // until a refresh or a filter pick loads page 1 again.
        if (jobList.size() < 10) {
            refresh_layout.setOnLoadListener(null);
            refresh_layout.setLoading(false);
        } else {
            refresh_layout.setOnLoadListener(this);
            page++;
            initData(page);
        }

    }

    /**
     * The popup's content view, and the dictionary rows it lists. onClick refills dictionaryList
     * each time a filter button is pressed.
     */
    View view;
    List<Dictionary> dictionaryList = new ArrayList<Dictionary>();

    @Override
    public void click(Dictionary bean) {
        if (zhonglei == 2) {
            moneyString.setText(bean.getAAA103());
            moneyid = bean.getAAA102();
            // A new filter value refreshes the list: the rows are dropped and page 1 is fetched.
            onRefresh();
        } else if (zhonglei == 1) {
            whcdString.setText(bean.getAAA103());
            whcdid = bean.getAAA102();
            onRefresh();
        }
    }
}
