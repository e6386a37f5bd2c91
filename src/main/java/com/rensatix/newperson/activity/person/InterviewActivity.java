/*
 * Shows a list of interview notices. onCreate builds the title bar and an adapter over the shared
 * list, then posts a request with fixed interface credentials and the stored cc20.id. The callback
 * checks the reply and passes the raw obj JSON string to the handler as message 1. The handler
 * parses that string into Audition_bean items, appends them to the list and refreshes the adapter.
 * Any service or network error shows a toast instead.
 */
package com.rensatix.newperson.activity.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.rensatix.newperson.model.Audition_bean;
import com.rensatix.newperson.model.BaseJson_bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

//面试通知
public class InterviewActivity extends FinalActivity {
    @ViewInject(id = R.id.listview)
    private ListView listView;
    /**
     * The adapter holds this same list, so results are appended in place rather than assigned to a
     * new list.
     */
    List<Audition_bean> list = new ArrayList<Audition_bean>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interview_layout);
        // initView must run before initData so the adapter exists by the time the handler calls
        // notifyDataSetChanged.
        initView();
        initData();
    }

    void initView() {
        CommonTitle commonTitle = new CommonTitle(this, "面试通知");
        commonTitle.initTitle();
        adapter = new CommonAdapter<Audition_bean>(InterviewActivity.this, list, R.layout.person_item_layout) {

            @Override
            public void convert(ViewHolder holder, Audition_bean item) {
                holder.setTextViewText(R.id.name, item.getAcb21a());
                if (item.getAab004() != null) {
                    holder.setTextViewText(R.id.adress, "公司名称："
                            + item.getAab004());
                } else {
                    holder.setTextViewText(R.id.adress, "公司名称：");
                }
                String time = "";
                if (item.getAcc22m() != null) {
                    // Keeps only the first ten characters, so the value must be at least ten
                    // characters long or substring throws.
                    time = item.getAcc22m().substring(0,10);
                }
                holder.setTextViewText(R.id.time, "面试时间："
                        + time);
            }

        };
        listView.setAdapter(adapter);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    // Items are appended, so each successful reply adds to whatever the list
                    // already holds.
                    list.addAll(JSONArray
                            .parseArray(data, Audition_bean.class));
                    break;
            }
            // The refresh runs for every message, including what values other than 1.
            adapter.notifyDataSetChanged();
        }
    };

    void initData() {
        SharedPreferenceHelper shared = new SharedPreferenceHelper(
                InterviewActivity.this, "login");
        String url = Resource.BASE_URL + Resource.MSTZ_LIST;
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("name", Resource.INTERFACE_LOGINNAME);
        params.put("pwd", Resource.INTERFACE_LOGINPWD);
        params.put("cc20.id", shared.doSearchString("cc20.id"));
        finalHttp.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                // A cheap text check before parsing; a reply without "success" skips parsing and
                // shows the error toast.
                if (t.contains("success")) {
                    BaseJson_bean baseJson_bean = JSON.parseObject(t,
                            BaseJson_bean.class);
                    if (baseJson_bean.getSuccess().equals("true")) {
                        // An empty JSON array "[]" is two characters, so an empty result sends no
                        // message and the list stays empty.
                        if (baseJson_bean.getObj().length() > 2) {
                            // The list change and the refresh happen in handleMessage, on the
                            // thread that owns the handler's looper.
                            Message message = handler.obtainMessage(1, baseJson_bean.getObj());
                            handler.sendMessage(message);
                        }
                    } else {
                        Utils.getToast(InterviewActivity.this, "服务出错");
                    }
                } else {
                    Utils.getToast(InterviewActivity.this, "服务出错");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Utils.getToast(InterviewActivity.this, "网络延迟");
            }

        });
    }
}
