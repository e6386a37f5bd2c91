/*
 * Shows a paged, filterable list of Ybskmx records for the person whose grbh arrives in the
 * fragment arguments. initView builds the list view, the type spinner and the request params, then
 * fetches page 1. getJsonList posts the page and type, and on success hands the obj string to the
 * handler, with the page number as the message's what. The handler either replaces swingList (page
 * 1) or appends to it and advances page, and the CommonAdapter renders swingList. Refresh,
 * load-more and spinner changes all go through getJsonList, which shares one params object and the
 * page field.
 */
package com.rensatix.newperson.activity.person.wuxian;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.customview.RefreshListView;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.Ybskmx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class SwingCardFragment extends Fragment implements
        RefreshListView.OnLoadListener, RefreshListView.OnRefreshListener {
    protected View view;
    protected BaseAdapter adapter;
    /**
     * Backing list handed to the adapter in initAdapter; it is cleared and refilled in place,
     * never replaced, so the adapter keeps seeing the same instance.
     */
    List<Ybskmx> swingList = new ArrayList<Ybskmx>();
    protected List<BaseJson_bean> jsonList = new ArrayList<>();
    protected RefreshListView socListView;
    protected Handler socHandler;
    protected Message socMessage;
    protected AjaxParams params;
    protected String callBackJson = null;
    protected String baseUrl;
    protected String grbh;
    /**
     * Last page shown: set to 1 on refresh and raised by one only when an appended page arrives
     * with rows, so a failed load leaves it unchanged and the next load asks for the same page
     * again.
     */
    protected int page;
    protected ProgressDialog loadingDialog = null;
    /**
     * Sent as aka130 on every request; the empty string means no type filter.
     */
    private String type;
    private Spinner swingCardSpinner;
    private ArrayAdapter<String> swingCardAdapter = null;
    private String[] typeArray = new String[]{
            "请选择医疗类型",
            "全部",
            "普通门诊",
            "定点药店购药",
            "门急诊报销",
            "规定病种",
            "转往非指定医院就医",
            "普通住院",
            "市内转院",
            "精神病住院",
            "转外住院",
            "门诊转住院",
            "传染病住院",
            "放化疗血透住院",
            "转入家庭病床结算",
            "自行投医",
            "家庭病床",
            "工伤门诊",
            "工伤住院",
            "工伤家庭病床",
            "正常分娩",
            "助娩产"
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.swing_card_layou, container, false);
        initView();
        return view;
    }

    protected void initView() {
        socHandler = initHandler();
        socListView = (RefreshListView) view
                .findViewById(R.id.soc_fragment_lv);
        adapter = initAdapter();
        socListView.setAdapter(adapter);
        socListView.setOnRefreshListener(this);
        socListView.setOnLoadListener(this);

        // Page, type, grbh, baseUrl and params must all be set before the first getJsonList, since
        // initParams reads grbh and the request reads type and baseUrl.
        setPage(1);
        setType("");
        grbh = getArguments().getString("grbh");
        baseUrl = initBaseUrl();
        params = initParams();
        getJsonList(getPage());

        // The dialog is built only after the first request is sent, and the callbacks check it for
        // null and dismiss it only when it is showing; only the spinner listener shows it.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("加载中，请稍后");

        swingCardSpinner = (Spinner) view.findViewById(R.id.type_spinner);
        swingCardAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, typeArray);
        swingCardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        swingCardSpinner.setAdapter(swingCardAdapter);
        swingCardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // the prompt and "all" entries both query without a type filter
                if (position > 1) {
                    setType(typeArray[position]);
                } else {
                    setType("");
                }
                // The dialog opened here is closed by getJsonList's success or failure callback.
                loadingDialog.show();
                socListView.onRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Posts one page of records. Each call rewrites page and aka130 in the shared params, so the
     * type in force when the call is made is the one sent; pageNum travels with the callback to
     * tell a refresh from a load-more.
     */
    protected void getJsonList(final int pageNum) {
        params.put("page", String.valueOf(pageNum));
        params.put("aka130", getType());
        FinalHttp jsonFH = new FinalHttp();
        jsonFH.post(baseUrl, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A failed request closes the dialog and ends the list's refresh or load state.
                super.onFailure(t, errorNo, strMsg);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                socListView.onRefreshComplete();
                socListView.onLoadComplete();
                Toast.makeText(view.getContext(), "网络延迟", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                callBackJson = t.toString();
                BaseJson_bean bean = JSON.parseObject(callBackJson,
                        BaseJson_bean.class);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // anything longer than "[]" carries records
                if (bean.getObj().length() > 2) {
                    // Using pageNum as what lets the handler branch: what 1 replaces the list, and
                    // any other value appends.
                    socMessage = Message.obtain(socHandler, pageNum);
                    socMessage.obj = bean.getObj();
                    socHandler.sendMessage(socMessage);
                } else {
                    // An empty first page empties the list, so a filter with no matches shows
                    // nothing; an empty later page leaves the rows already shown.
                    if (pageNum == 1) {
                        swingList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // A batch size of zero is reported to the list view in both of these cases.
                    socListView.setResultSize(0);
                }
            }
        });
    }

    @Override
    public void onLoad() {
        // Asks for the page after the last one shown; page advances only when that page arrives
        // with rows. Example: with page 2 shown, load requests 3, and success sets page to 3.
        getJsonList(getPage() + 1);
    }

    @Override
    public void onRefresh() {
        // Always restarts at page 1; the handler then resets page and replaces the rows.
        getJsonList(1);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    protected Handler initHandler() {
        return new Handler() {
            // Runs on the thread that built the handler in initView, so the list and adapter
            // changes happen there.
            public void handleMessage(Message msg) {
                String arrayString = (String) msg.obj;
                // The obj string is parsed, re-serialized and parsed again as a list of Ybskmx.
                JSONArray array = JSONArray.parseArray(JSON.parse(arrayString)
                        .toString());
                List<Ybskmx> swingTempList = JSON.parseArray(
                        array.toString(), Ybskmx.class);
                switch (msg.what) {
                    case 1:
                        socListView.onRefreshComplete();
                        swingList.clear();
                        swingList.addAll(swingTempList);
                        setPage(1);
                        break;
                    default:
                        socListView.onLoadComplete();
                        swingList.addAll(swingTempList);
                        setPage(getPage() + 1);
                        break;
                }
                // Passes the batch size to the list view, for example 10 for a full page, since
                // initParams asks for rows 10.
                socListView.setResultSize(swingTempList.size());
                adapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Fixed request fields; getJsonList adds and overwrites page and aka130 before each post.
     */
    protected AjaxParams initParams() {
        AjaxParams swingParams = new AjaxParams();
        swingParams.put("aac001", grbh);
        swingParams.put("name", "test");
        swingParams.put("pwd", "test");
        swingParams.put("page", "1");
        swingParams.put("rows", "10");
        return swingParams;
    }

    protected BaseAdapter initAdapter() {
        return new CommonAdapter<Ybskmx>(getActivity(),
                swingList, R.layout.sk_item_layout) {

            @Override
            public void convert(ViewHolder holder, Ybskmx item) {
                // Both amounts are strings parsed as floats, and a non-numeric value throws
                // NumberFormatException here. Example: akc252 120.5 and akc255 20 give 100.5,
                // shown as 100.50.
                float pay = Float.parseFloat(item.getAkc252())
                        - Float.parseFloat(item.getAkc255());
                DecimalFormat decimalFormat = new DecimalFormat(".00");
                holder.setTextViewText(R.id.type_tv, item.getAka130());
                holder.setTextViewText(R.id.swing_pay, item.getAkc255());
                // Zero is special-cased because the .00 pattern has no integer digit and would
                // print .00.
                holder.setTextViewText(R.id.swing_rest,
                        pay == 0 ? "0" : decimalFormat.format(pay));
                holder.setTextViewText(R.id.swing_location, item.getAkb020());
                // Keeps the first ten characters of aae040; a shorter string throws
                // StringIndexOutOfBoundsException.
                holder.setTextViewText(R.id.swing_time, item.getAae040()
                        .substring(0, 10));
            }
        };
    }

    protected String initBaseUrl() {
        return Resource.BASE_URL + Resource.WUXIAN_SKMX_INFO;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
