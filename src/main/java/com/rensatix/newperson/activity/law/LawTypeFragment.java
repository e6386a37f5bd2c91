/*
 * Lists the law types and opens the items of the one tapped. A cancelable spinner shows while a
 * post to zcfgAction_listNewsType.do fetches the types. The Handler appends the parsed types minus
 * the first two and refreshes the list. A tap wraps the chosen LawType in a LawListFragment under
 * "lawType" and passes it to Utils.fragmentSkip. The back image finishes the whole host activity.
 */
package com.rensatix.newperson.activity.law;

import android.app.ProgressDialog;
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
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.LawType;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class LawTypeFragment extends Fragment {

    private View lawTypeView;
    private ListView lawTypeListView;
    private List<LawType> lawTypeList = new ArrayList<>();
    private BaseAdapter adapter = null;
    private ProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        lawTypeView = inflater.inflate(R.layout.law_type_fragment_layout, container, false);
        initView();
        initAdapter();
        requestType();
        return lawTypeView;
    }

    private void initView() {
        lawTypeListView = (ListView) lawTypeView.findViewById(R.id.law_type_listview);
        loadingDialog = new ProgressDialog(getActivity());
        // Cancelable so the user can dismiss it early; the request callbacks dismiss it on both
        // success and failure.
        loadingDialog.setCancelable(true);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("加载中，请稍后");
        loadingDialog.show();

        ImageView backImg = (ImageView) lawTypeView.findViewById(R.id.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        TextView titleTextView = (TextView) lawTypeView.findViewById(R.id.title_text);
        titleTextView.setText("政策法规");
    }

    private void initAdapter() {
        adapter = new CommonAdapter<LawType>(getActivity(), lawTypeList, R.layout.know_layout_parent) {
            @Override
            public void convert(ViewHolder holder, LawType item) {
                holder.setTextViewText(R.id.parent_textview, item.getTypeName());
            }
        };
        lawTypeListView.setAdapter(adapter);
        lawTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes lawTypeList directly, the same list that backs the adapter.
                bundle.putSerializable("lawType", lawTypeList.get(position));
                LawListFragment lawListFragment = new LawListFragment();
                lawListFragment.setArguments(bundle);
                Utils.fragmentSkip(getActivity(), lawListFragment);
            }
        });
    }

    /**
     * 处理请求返回的类型数据，去掉前两项
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<LawType> lawTypes = (List<LawType>) msg.obj;
            // Appends, then drops the first two entries: a response [a, b, c, d] shows [c, d]. If
            // the list holds fewer than two entries, remove(0) throws IndexOutOfBoundsException.
            lawTypeList.addAll(lawTypes);
            lawTypeList.remove(0);
            lawTypeList.remove(0);
            adapter.notifyDataSetChanged();
        }
    };

    public void requestType() {
        String typeURL = Resource.BASE_URL + "zcfgAction_listNewsType.do";
        AjaxParams params = new AjaxParams();
        params.put("name", Resource.INTERFACE_LOGINNAME);
        params.put("pwd", Resource.INTERFACE_LOGINPWD);
        FinalHttp typeHp = new FinalHttp();
        typeHp.post(typeURL, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                BaseJson_bean baseJson = JSON.parseObject(o.toString(), BaseJson_bean.class);
                // Dismissed before the success check, so the dialog also closes when the server
                // reports failure.
                loadingDialog.dismiss();
                if (baseJson.getSuccess().equals("true")) {
                    List<LawType> lawTypes = JSON.parseArray(baseJson.getObj(), LawType.class);
                    Message message = new Message();
                    // The handler ignores what and reads only obj.
                    message.what = 1;
                    message.obj = lawTypes;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                loadingDialog.dismiss();
            }
        });
    }

}
