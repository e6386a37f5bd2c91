/*
 * Pages through the items of one LawType, which is passed in the arguments under "lawType".
 * Requests post the interface credentials, the type id and the page number to
 * zcfgAction_getZcfg.do. Parsed rows reach the Handler with the page number in msg.what: page 1
 * replaces the list, and any other page appends to it and advances page. Pull-to-refresh asks for
 * page 1 and load-more asks for page + 1. Tapping a row opens LawWebViewActivity with the item id
 * under "newsID".
 */
package com.rensatix.newperson.activity.law;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.customview.RefreshListView;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.LawType;
import com.rensatix.newperson.model.ZcfgModel;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class LawListFragment extends Fragment implements RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener {
    private View lawView;
    private RefreshListView lawListView;
    private List<ZcfgModel> zcfgModelList = new ArrayList<>();
    private BaseAdapter adapter = null;


    /**
     * Last page whose rows are shown. It advances only in the handler after data arrives, so a
     * failed or empty load leaves it unchanged and the next onLoad retries the same page number.
     */
    private int page;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        lawView = inflater.inflate(R.layout.zcfg_list_layout, container, false);
        initView();
        initAdapter();
        setPage(1);
        requestFromServer(getPage());
        return lawView;
    }

    private void initView() {
        lawListView = (RefreshListView) lawView.findViewById(R.id.zcfg_listview);
        ImageView backImg = (ImageView) lawView.findViewById(R.id.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        TextView titleTextView = (TextView) lawView.findViewById(R.id.title_text);
        // Requires arguments holding a LawType under "lawType". requestFromServer reads the same
        // argument again for every request.
        LawType lawType = (LawType) getArguments().getSerializable("lawType");
        titleTextView.setText(lawType.getTypeName());
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ZcfgModel>(getActivity(), zcfgModelList, R.layout.notice_item) {
            @Override
            public void convert(ViewHolder holder, ZcfgModel item) {
                holder.setTextViewText(R.id.notice_title, item.getTitle());
                // The source line is set only when the writer field is non-empty; getWriter must
                // not return null here.
                if (item.getWriter().length() > 0) {
                    holder.setTextViewText(R.id.notice_source, String.format("发布：%s", item.getSource()));
                }
                holder.setTextViewText(R.id.notice_date, item.getPubDate());
            }
        };
        lawListView.setAdapter(adapter);
        lawListView.setOnLoadListener(this);
        lawListView.setOnRefreshListener(this);
        lawListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item through the view's own adapter rather than zcfgModelList. A null
                // item shows the "no more data" toast instead of opening a detail page.
                Object obj = parent.getAdapter().getItem(position);
                if (obj != null) {
                    ZcfgModel zcfgModel = (ZcfgModel) obj;
                    Bundle bundle = new Bundle();
                    bundle.putString("newsID", zcfgModel.getZcfgId());
                    Utils.activitySkip(getActivity(), LawWebViewActivity.class, false, bundle);
                } else {
                    Utils.getToast(getActivity(), "已经没有数据了");
                }
            }
        });
    }


    /**
     * 处理请求返回的数据，what为请求的页码
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries the requested page number, chosen in requestFromServer.
            List<ZcfgModel> zcfgModels = (List<ZcfgModel>) msg.obj;
            switch (msg.what) {
                // For example, a refresh returning 15 rows clears the list, adds those 15 and
                // resets page to 1. A load of page 3 appends its rows and moves page from 2 to 3.
                case 1:
                    lawListView.onRefreshComplete();
                    zcfgModelList.clear();
                    zcfgModelList.addAll(zcfgModels);
                    setPage(1);
                    break;
                default:
                    lawListView.onLoadComplete();
                    zcfgModelList.addAll(zcfgModels);
                    setPage(getPage() + 1);
                    break;
            }
            // Passes the number of rows in this response to the list view, for refreshes and loads
            // alike.
            lawListView.setResultSize(zcfgModels.size());
            adapter.notifyDataSetChanged();
        }
    };


    public void requestFromServer(final int page) {
        String zcfgURL = Resource.BASE_URL + "zcfgAction_getZcfg.do";
        LawType lawType = (LawType) getArguments().getSerializable("lawType");
        AjaxParams params = new AjaxParams();
        params.put("name", Resource.INTERFACE_LOGINNAME);
        params.put("pwd", Resource.INTERFACE_LOGINPWD);
        params.put("newsTypeId", lawType.getTypeId());
        params.put("page", String.valueOf(page));
        FinalHttp lawListFh = new FinalHttp();
        lawListFh.post(zcfgURL, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                BaseJson_bean baseJson = JSON.parseObject(o.toString(), BaseJson_bean.class);
                // success is compared as the string "true"; any other value does nothing further.
                if (baseJson.getSuccess().equals("true")) {
                    // Treats an obj of two characters or fewer, such as "[]", as an empty page; an
                    // empty first page still goes to the handler, so a refresh clears the old rows.
                    if (page == 1 || baseJson.getObj().length() > 2) {
                        List<ZcfgModel> zcfgModels = JSON.parseArray(baseJson.getObj(), ZcfgModel.class);
                        Message message = new Message();
                        message.obj = zcfgModels;
                        // The page number doubles as the message code, so the handler can tell a
                        // replace from an append.
                        message.what = page;
                        handler.sendMessage(message);
                    } else {
                        // An empty later page: setResultSize also ends the load shown.
                        lawListView.setResultSize(0);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // Both indicators are ended because a failure does not say whether a refresh or a
                // load started it.
                lawListView.onRefreshComplete();
                lawListView.onLoadComplete();
            }
        });
    }


    @Override
    public void onLoad() {
        // Asks for the page after the last one shown; page itself moves only once that data
        // arrives.
        requestFromServer(getPage() + 1);
    }

    @Override
    public void onRefresh() {
        requestFromServer(1);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
