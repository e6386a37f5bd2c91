/*
 * Shows the signed-in user's job applications. initView builds an adapter over list, then initData
 * posts the stored cc20.id with the interface credentials to SQJL_LIST and appends the returned
 * rows. Each row shows acb21a, the company name from aab004 and the application time from aae036.
 */
package com.rensatix.newperson.activity.person;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.ApplyJob_bean;
import com.rensatix.newperson.model.BaseJson_bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

//申请记录
public class ApplyActivity extends FinalActivity {
    @ViewInject(id = R.id.listview)
    private ListView listView;
    /**
     * Filled only by initData's callback, which appends without clearing; it is loaded once per
     * onCreate.
     */
    List<ApplyJob_bean> list = new ArrayList<ApplyJob_bean>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interview_layout);
        initView();
        // Runs after initView because the reply callback calls adapter.notifyDataSetChanged, so
        // the adapter must already exist.
        initData();
    }

    void initView() {
        CommonTitle commonTitle = new CommonTitle(this, "申请记录");
        commonTitle.initTitle();
        adapter = new CommonAdapter<ApplyJob_bean>(ApplyActivity.this, list, R.layout.person_item_layout) {

            @Override
            public void convert(ViewHolder holder, ApplyJob_bean item) {
                holder.setTextViewText(R.id.name, item.getAcb21a());
                holder.setTextViewText(R.id.adress, "公司名称："
                        + (item.getAab004() != null ? item.getAab004() : ""));
                String time = "";
                if (item.getAae036() != null) {
                    // Keeps the first ten characters of aae036. For example, a value shaped like
                    // yyyy-MM-dd HH:mm:ss becomes its yyyy-MM-dd part. A null value leaves time
                    // empty.
                    time = item.getAae036().substring(0, 10);
                }
                holder.setTextViewText(R.id.time, "申请时间：" + time);
            }

        };
        listView.setAdapter(adapter);
    }

    void initData() {
        SharedPreferenceHelper shared = new SharedPreferenceHelper(
                ApplyActivity.this, "login");
        String url = Resource.BASE_URL + Resource.SQJL_LIST;
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("name", Resource.INTERFACE_LOGINNAME);
        params.put("pwd", Resource.INTERFACE_LOGINPWD);
        params.put("cc20.id", shared.doSearchString("cc20.id"));
        finalHttp.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                // The reply must contain "success" before it is parsed. Both a reply without it
                // and a success field other than "true" show "服务出错".
                if (t.contains("success")) {
                    BaseJson_bean baseJson_bean = JSON.parseObject(t,
                            BaseJson_bean.class);
                    if (baseJson_bean.getSuccess().equals("true")) {
                        // obj is parsed as a JSON array of ApplyJob_bean and appended in the order
                        // the server sent it.
                        list.addAll(JSONArray.parseArray(baseJson_bean.getObj(),
                                ApplyJob_bean.class));
                        adapter.notifyDataSetChanged();
                    } else {
                        Utils.getToast(ApplyActivity.this, "服务出错");
                    }
                } else {
                    Utils.getToast(ApplyActivity.this, "服务出错");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A failed request shows "网络延迟" and leaves the list empty.
                Utils.getToast(ApplyActivity.this, "网络延迟");
            }

        });
    }
}
