/*
 * Collects search criteria (a keyword, a work area and a job type) and opens JobListActivity with
 * them as extras. The area comes from a MyPopupWindow over the area dictionary, and the pick
 * arrives through click. The job type comes from a PopupWindow built here that walks a tree of
 * CA11 entries: it replaces the list with an entry's children until an entry without children is
 * chosen. jobid and areaid stay empty until something is picked, so a search can start with any
 * criterion unset.
 */
package com.rensatix.newperson.activity.search;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.DictionaryDBUtil;
import com.rensatix.newperson.common.MyPopupWindow;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.CA11;
import com.rensatix.newperson.model.Dictionary;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 搜索主界面
 */
public class SearchActivity extends FinalActivity implements View.OnClickListener, MyPopupWindow.Callback {
    @ViewInject(id = R.id.search)
    private TextView search;
    @ViewInject(id = R.id.gjz)
    private EditText gjz;
    @ViewInject(id = R.id.gzdd)
    private RelativeLayout gzdd;
    @ViewInject(id = R.id.gzddText)
    private TextView gzddText;
    @ViewInject(id = R.id.gzlx)
    private RelativeLayout gzlx;
    @ViewInject(id = R.id.gzlxText)
    private TextView gzlxText;
    PopupWindow popupWindow;
    ListView listView;
    BaseAdapter myAdapter;
    /**
     * Ids of the chosen job type and area, passed on to the results screen. An empty value means
     * nothing was chosen.
     */
    private String jobid = "";
    private String areaid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity_layout);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // The keyword is sent as typed, even when empty. JobListActivity reads these three
                // keys.
                Bundle bundle = new Bundle();
                bundle.putString("gjz", gjz.getText().toString()==null?"":gjz.getText().toString());
                bundle.putString("jobid", jobid);
                bundle.putString("areaid", areaid);
                Utils.activitySkip(this, JobListActivity.class, false, bundle);
                break;
            case R.id.gzlx://弹出框
                if (ca11List.size() > 0) {
                    ca11List.clear();
                }
                // The first level is loaded by asking the database for the entries under "0". The
                // same call is later made with an entry's id to get that entry's children.
                ca11List.addAll(JSONArray.parseArray(dbUtil_one.getGZ_Info("0"), CA11.class));
                View contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
                // The popup takes 60% of the display width and 50% of its height. On a 1080 by
                // 1920 screen that is 1080*6/10 = 648 by 1920*5/10 = 960 pixels.
                int popupWidth = getWindowManager().getDefaultDisplay().getWidth() * 6 / 10;
                int popupHeight = getWindowManager().getDefaultDisplay().getHeight() * 5 / 10;
                popupWindow = new PopupWindow(contentView, popupWidth, popupHeight, true);
                popupWindow.setAnimationStyle(R.style.Animation_ZoomLight); //设置加载动画
                // The screen behind is dimmed to 70% opacity while the popup is open. The back
                // button, a leaf pick and the dismiss listener each set it back to 1.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                popupWindow.setContentView(contentView);
                ImageView back = (ImageView) contentView.findViewById(R.id.back);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });
                listView = (ListView) contentView.findViewById(R.id.listview);
                myAdapter = new CommonAdapter<CA11>(this, ca11List, R.layout.list_item_layout) {
                    @Override
                    public void convert(ViewHolder holder, CA11 ca11) {
                        holder.setTextViewText(R.id.name, ca11.getLabel());
                    }
                };

                listView.setAdapter(myAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        CA11 bean = (CA11) parent.getAdapter().getItem(position);
                        // An entry whose haschild is "Y" is opened in place: ca11List is replaced
                        // with its children and the popup stays open. Any other value ends the
                        // walk: the popup closes and the entry is stored as the job type.
                        if (bean.getHaschild().equals("Y")) {
                            ca11List.clear();
                            ca11List.addAll(JSONArray.parseArray(dbUtil_one.getGZ_Info(String.valueOf(bean.getId())), CA11.class));
                        } else {
                            popupWindow.dismiss();
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 1f;
                            getWindow().setAttributes(params);
                            gzlxText.setText(bean.getLabel());
                            jobid = String.valueOf(bean.getId());
                        }
                        // Runs in both branches, so the list redraws with the new level or the
                        // final contents.
                        myAdapter.notifyDataSetChanged();
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.gzdd:
                // A new list is built and filled from the area dictionary on every tap, and a new
                // MyPopupWindow is made for it each time.
                List<Dictionary> dictionaryList = new ArrayList<Dictionary>();
                if (dictionaryList.size() == 0) {
                    DictionaryDBUtil dbUtil = new DictionaryDBUtil(this);
                    String diqu = dbUtil.getDictionaryInfo(DictionaryDBUtil.DB_MARK_AREA);
                    dictionaryList.addAll(JSONArray.parseArray(diqu, Dictionary.class));
                }
                View view = LayoutInflater.from(this).inflate(R.layout.search_activity_layout, null);
                MyPopupWindow myPopupWindow = new MyPopupWindow(this, view, dictionaryList, this);
                myPopupWindow.getWindow();
                break;
            default:
                break;
        }
    }

    List<CA11> ca11List = new ArrayList<CA11>();
    DictionaryDBUtil dbUtil_one;

    /**
     * dbUtil_one is created here and used by the job type popup, so initView must run before any
     * click reaches onClick.
     */
    void initView() {
        new CommonTitle(this, "搜索").initTitle();
        search.setOnClickListener(this);
        gzlx.setOnClickListener(this);
        gzdd.setOnClickListener(this);
        dbUtil_one = new DictionaryDBUtil(this);
    }


    @Override
    public void click(Dictionary bean) {
        gzddText.setText(bean.getAAA103());
        areaid = bean.getAAA102();

    }
}
