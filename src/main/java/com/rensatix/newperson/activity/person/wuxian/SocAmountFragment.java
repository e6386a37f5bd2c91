/*
 * Shows yearly amount records (Ybjg) ten per page, using the base class paging. Each response
 * arrives as the raw obj string and is parsed into Ybjg items. On a refresh the items replace the
 * list, on a load they are appended, and the page counter is moved to match.
 */
package com.rensatix.newperson.activity.person.wuxian;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.model.Ybjg;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class SocAmountFragment extends BaseSocFragment {

	List<Ybjg> amountList = new ArrayList<Ybjg>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses its own layout, which must still contain soc_fragment_lv because the inherited
		// initView looks that id up.
		view = inflater.inflate(R.layout.soc_amount_layout, container, false);
		initView();
		return view;
	}

	@Override
	protected Handler initHandler() {
		// 加载Handler
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {

				String arrayString = (String) msg.obj;
				// The obj string is parsed, turned back into text and parsed again as a JSONArray
				// before it is mapped to Ybjg objects.
				JSONArray array = JSONArray.parseArray(JSON
						.parse(arrayString).toString());
				List<Ybjg> amountTempList = JSON.parseArray(array.toString(),
						Ybjg.class);
				switch (msg.what) {
				// Page 1 replaces the whole list and resets the page counter.
				case 1:
					socListView.onRefreshComplete();
					amountList.clear();
					amountList.addAll(amountTempList);
					setPage(1);
					break;
				// Any other page is appended and page goes up by one, e.g. page 2 requests 3 and
				// ends at 3 once that data arrives.
				default:
					socListView.onLoadComplete();
					amountList.addAll(amountTempList);
					setPage(getPage() + 1);
					break;
				}
				// Ten matches the rows parameter, so a short page, e.g. 4 items, means the server
				// has no further rows.
				if (amountTempList.size() < 10) {
					//加载完毕，禁用上拉加载
					socListView.setLoadEnable(false);
				}
				socListView.setResultSize(amountTempList.size());
				adapter.notifyDataSetChanged();
			}
		};
	}

	@Override
	protected AjaxParams initParams() {
		AjaxParams amountParams = new AjaxParams();
		amountParams.put("aac001", grbh);
		amountParams.put("name", "test");
		amountParams.put("pwd", "test");
		amountParams.put("page", "1");
		amountParams.put("rows", "10");
		return amountParams;
	}

	@Override
	protected BaseAdapter initAdapter() {
		// 加载Adapter
		return new CommonAdapter<Ybjg>(getActivity(),
				amountList, R.layout.soc_amount_item) {
			@Override
			public void convert(ViewHolder holder, Ybjg item) {
				holder.setTextViewText(R.id.soc_year_tv, item.getAae001());
				holder.setTextViewText(R.id.soc_lastyear_tv, item.getAkc080());
				holder.setTextViewText(R.id.soc_amount_month_tv,
						item.getAkc085());
				holder.setTextViewText(R.id.rest_tv, item.getAkc087());
				holder.setTextViewText(R.id.soc_pay_tv, item.getAkc093());
			}
		};
	}
	
	@Override
	protected String initBaseUrl() {
		return Resource.BASE_URL + Resource.WUXIAN_JFJE_INFO;
	}
}
