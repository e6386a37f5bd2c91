/*
 * Shows one company's profile and its job postings, for the company id passed in the launching
 * intent's "companyid" extra. onCreate calls initData first, which starts two independent POST
 * requests on one FinalHttp instance. One request fills jobList with page 1 of the company's jobs
 * and refreshes the adapter; the other writes the company record into five TextViews. Both
 * callbacks use jobListAdapter and those TextViews, so initAdapter and initView must have set them
 * before any response is handled.
 */
package com.rensatix.newperson;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.activity.search.JobDetailActivity;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.Enterprice_bean;
import com.rensatix.newperson.model.JobDetail_bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class EnterpriseInfo extends FinalActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, View.OnTouchListener, ViewSwitcher.ViewFactory {
    Bundle bundle = new Bundle();
    private TextView gsmc, gsjs, gsxz, gsgm, gsdz;

    /**
     * Job-list endpoint, built once from Resource's base URL and path.
     */
    private String Url = Resource.BASE_URL + Resource.ENTERPRISE_INFO;

    @ViewInject(id = R.id.listview)
    private ListView listview;

    private BaseAdapter jobListAdapter = null;
    /**
     * Shared by the adapter and the request callback. It is changed only in place (clear, addAll,
     * then notifyDataSetChanged), never replaced.
     */
    private List<Enterprice_bean> jobList = new ArrayList<Enterprice_bean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterpriseinfo);

        initData();
        initAdapter();
        initView();

    }

    void initView() {
        gsmc = (TextView) findViewById(R.id.gsmc);
        gsjs = (TextView) findViewById(R.id.gsjs);
        gsxz = (TextView) findViewById(R.id.gsxz);
        gsgm = (TextView) findViewById(R.id.gsgm);
        gsdz = (TextView) findViewById(R.id.gsdz);
        ScrollView sv = (ScrollView) findViewById(R.id.act_solution_4_sv);
        sv.smoothScrollTo(0, 0);

        /**
         * 返回
         */
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void initAdapter() {
        jobListAdapter = new CommonAdapter<Enterprice_bean>(this, jobList, R.layout.job_item_layout) {

            @Override
            public void convert(ViewHolder holder, Enterprice_bean bean) {
                // Salary text comes from Utils.getSalarByNumber applied to acb214; appending ""
                // turns its result into a String.
                holder.setTextViewText(R.id.type, Utils.getSalarByNumber(bean.getAcb214()) + "");
                holder.setTextViewText(R.id.job_name, bean.getAcb21a());
                holder.setTextViewText(R.id.company_name, bean.getCb20().getAab004());
                //幅面太长，不适合计算宽度，直接截取
                holder.setTextViewText(
                        R.id.adress_name,
                        bean.getCb20().getAae006().length() > 15 ? bean.getCb20()
                                .getAae006().substring(0, 15) + "..." : bean.getCb20()
                                .getAae006());
                // Keeps the first 10 characters of aae030, so that value must be at least 10
                // characters long; the click handler trims it the same way.
                holder.setTextViewText(R.id.time_get, bean.getAae030().substring(0, 10));

            }
        };

        listview.setAdapter(jobListAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The clicked bean is read back by position. Its fields, plus this activity's
                // company id, go under keys such as zwid and qyid before Utils.activitySkip opens
                // JobDetailActivity. This local bundle shadows the bundle field.
                Object obj = parent.getAdapter().getItem(position);
                if (obj != null) {
                    Bundle bundle = new Bundle();
                    Enterprice_bean bean = (Enterprice_bean) obj;
                    bundle.putString("zwid", String.valueOf(bean.getId()));
                    bundle.putString("qyid", getIntent().getStringExtra("companyid"));
                    bundle.putString("zwname", bean.getAcb21a());
                    bundle.putString("qyname", bean.getCb20().getAab004());
                    bundle.putString("gwzz", bean.getAcb224());
                    bundle.putString("gsjs", bean.getCb20().getAwb00b());
                    bundle.putString("dwxz", bean.getCb20().getAab019());
                    bundle.putString("rygm", bean.getCb20().getAab056());
                    bundle.putString("gsdz", bean.getCb20().getAae006());
                    bundle.putString("pay", bean.getAcb214());
                    bundle.putString("time", bean.getAae030().substring(0, 10));
                    Utils.activitySkip(EnterpriseInfo.this, JobDetailActivity.class, false, bundle);

                } else {
                    Utils.getToast(EnterpriseInfo.this, "");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Clears jobList and reruns both requests; the company fields are overwritten when their
        // response arrives.
        jobList.clear();
        initData();
    }

    void initData() {
        FinalHttp fh = new FinalHttp();
        final AjaxParams params = new AjaxParams();
        params.put("name", Resource.INTERFACE_LOGINNAME);
        params.put("pwd", Resource.INTERFACE_LOGINPWD);
        params.put("page", "1");
        // page is fixed at "1", so only the first page of jobs is requested; cb20.id selects the
        // company.
        params.put("cb20.id", getIntent().getStringExtra("companyid"));

        fh.post(Url, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                // Success is judged by a substring test on the raw response text, before any JSON
                // parsing.
                if (t.contains("success")) {
                    BaseJson_bean bean = JSON.parseObject(t,
                            BaseJson_bean.class);

                    // obj holds the job array as JSON text. A length of 2 or less, such as "[]",
                    // leaves jobList as it was. Longer text is parsed, re-serialized as an array
                    // and mapped to Enterprice_bean objects that replace the list.
                    if (bean.getObj().length() > 2) {
                        JSONArray array = JSONArray.parseArray(JSON.parse(bean.getObj()).toString());
                        List<Enterprice_bean> jobs = JSON.parseArray(array.toString(), Enterprice_bean.class);
                        jobList.clear();
                        jobList.addAll(jobs);
                    }
                    // Runs on both branches, so the list redraws even when nothing was replaced.
                    jobListAdapter.notifyDataSetChanged();
                } else {
                    Utils.getToast(EnterpriseInfo.this, "");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Utils.getToast(EnterpriseInfo.this, strMsg);
            }
        });

        AjaxParams cb20_params = new AjaxParams();
        cb20_params.put("cb20.id", getIntent().getStringExtra("companyid"));
        cb20_params.put("name", Resource.INTERFACE_LOGINNAME);
        cb20_params.put("pwd", Resource.INTERFACE_LOGINPWD);
        // Neither callback waits for the other, so the profile and the job list may fill in either
        // order.
        fh.post(Resource.BASE_URL + Resource.COMPANY_BYID, cb20_params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                if (t.contains("success")) {
                    BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
                    // Beyond the substring test, the parsed success field must equal "true";
                    // otherwise the views are left unchanged and no message is shown.
                    if (!bean.getSuccess().equals("true")) {
                        return;
                    }
                    JobDetail_bean jobDetail_bean = JSON.parseObject(bean.getObj(), JobDetail_bean.class);
                    gsmc.setText(jobDetail_bean.getAab004());
                    if (jobDetail_bean.getAwb00b() != null) {
                        gsjs.setText(jobDetail_bean.getAwb00b().replace("<br>", "\n"));
                    }
                    // aab019 and aab056 are codes turned into display text by Utils; a null code
                    // shows an empty field.
                    if (jobDetail_bean.getAab019() == null) {
                        gsxz.setText("");
                    } else {
                        gsxz.setText("" + Utils.aab019Value(jobDetail_bean.getAab019()));
                    }
                    if (jobDetail_bean.getAab056() == null) {
                        gsgm.setText("");
                    } else {
                        gsgm.setText("" + Utils.aab056Value(jobDetail_bean.getAab056()));
                    }
                    // Concatenation shows a null address as the text "null".
                    gsdz.setText("" + jobDetail_bean.getAae006());

                } else {
                    Utils.getToast(EnterpriseInfo.this, "");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Utils.getToast(EnterpriseInfo.this, strMsg);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events unconsumed, so normal handling continues.
        return false;
    }

    @Override
    public View makeView() {
        // ViewSwitcher factory: each call builds a new ImageView that fills its FrameLayout and
        // stretches its image in both dimensions.
        ImageView i = new ImageView(this);
        i.setScaleType(ImageView.ScaleType.FIT_XY);
        i.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return i;
    }
}
