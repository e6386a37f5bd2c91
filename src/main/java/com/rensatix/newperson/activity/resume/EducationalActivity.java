/*
 * Lists the logged-in user's education entries fetched from the server, and opens each one in
 * EducationDetailActivity or a blank NewEducationActivity. initData posts the account id, and the
 * success callback passes the obj JSON array to the handler as message 1. The handler appends the
 * rows to list, which backs the adapter, and then refreshes the view. When the screen returns to
 * the front, onRestart reloads if either child screen's static isok flag is "1".
 */
package com.rensatix.newperson.activity.resume;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.Educationbackground;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class EducationalActivity extends FinalActivity implements View.OnClickListener {
    private String url = Resource.BASE_URL + Resource.EDUCATIONAL_LIST;
    /**
     * Rows are added only in handleMessage and removed only in onRestart; each change is followed
     * by notifyDataSetChanged.
     */
    List<Educationbackground> list = new ArrayList<Educationbackground>();
    @ViewInject(id = R.id.list)
    private ListView listView;
    private BaseAdapter myAdapter;
    @ViewInject(id = R.id.newtitle)
    private TextView newtitle;

    /**
     * Created while the activity is being built on the main thread, so handleMessage runs there.
     * Message 1 carries the JSON array string, and the adapter is notified for every message.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    list.addAll(JSONArray.parseArray((String) msg.obj, Educationbackground.class));
                    break;

                default:
                    break;
            }
            myAdapter.notifyDataSetChanged();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_layout);
        initView();
        initData();
    }

    void initView() {
        CommonTitle commonTitle = new CommonTitle(this, "教育背景");
        commonTitle.initTitle();
        newtitle.setOnClickListener(this);
        myAdapter = new CommonAdapter<Educationbackground>(this, list, R.layout.general_item_layout) {

            @Override
            public void convert(ViewHolder helper, final Educationbackground item) {
                helper.setTextViewText(R.id.name, item.getAac045());
                // Dates are shown with the time text removed, and a null date shows as empty.
                helper.setTextViewText(R.id.fushu, item.getAae030() != null ? item.getAae030().replace("00:00:00", "") : "");
                helper.setTextViewText(R.id.fushu1, item.getAae031() != null ? item.getAae031().replace("00:00:00", "") : "");
            }
        };
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The keys put below must match the ones EducationDetailActivity.initData reads.
                // The dates are passed unchanged, still including their time text.
                Educationbackground bean = (Educationbackground) parent.getAdapter().getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("aae030", bean.getAae030());
                bundle.putString("aae031", bean.getAae031());
                bundle.putString("aac045", bean.getAac045());
                bundle.putString("acc01g", bean.getAcc01g());
                bundle.putString("aac037", bean.getAac037());
                Utils.activitySkip(EducationalActivity.this, EducationDetailActivity.class, false, bundle);
            }
        });

    }

    /**
     * Requests the entries that belong to the account id stored in the "login" preferences.
     */
    void initData() {
        SharedPreferenceHelper sph = new SharedPreferenceHelper(this, "login");
        String id = sph.doSearchString("cc20.id");
        FinalHttp fh = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("name", Resource.INTERFACE_LOGINNAME);
        params.put("pwd", Resource.INTERFACE_LOGINPWD);
        params.put("cc0f.acc200", id);
        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                if (t.contains("success")) {
                    BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
                    if (bean.getSuccess().equals("true")) {
                        // The parsed rows go through the handler instead of being added here, so
                        // list changes and notifyDataSetChanged happen together in handleMessage.
                        Message m = handler.obtainMessage(1, bean.getObj());
                        handler.sendMessage(m);
                    } else {
                        Utils.getToast(EducationalActivity.this, "服务出错");
                    }
                } else {
                    Utils.getToast(EducationalActivity.this, "服务出错");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Utils.getToast(EducationalActivity.this, "网络延迟");
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newtitle:
                // No bundle is passed, so the new-entry screen opens blank.
                Utils.activitySkip(this, NewEducationActivity.class, false, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (NewEducationActivity.isok.equals("1") || EducationDetailActivity.isok.equals("1")) {
            // The list is cleared first because handleMessage appends rows, and the list view is
            // told at once, so it never lays out rows that are gone.
            list.clear();
            myAdapter.notifyDataSetChanged();
            initData();
        }

    }
}
