/*
 * Shows monthly payment details, one list item per month, walking backwards from the latest month.
 * getJsonList asks for a single row only to learn the latest month (aae003). It then drops the
 * page and rows parameters, so every later request goes by month through getJsonListByMonth. That
 * request hands the whole response bean to the handler: a refresh (what 1) restarts the list at
 * firstMonth and fetches the month before it straight away, and a load appends the item.
 * monthDetail holds the next month to request, and reduceMonth moves it one month back after each
 * item is added.
 */
package com.rensatix.newperson.activity.person.wuxian;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TableRow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.Wxmx_bean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * The DefaultLocale lint warning is suppressed because reduceMonth and convert call String.format
 * without a Locale.
 */
@SuppressLint("DefaultLocale")
public class SocDetailFragment extends BaseSocFragment {
	/**
	 * Holds one BaseJson_bean per month. Each keeps its obj string, which convert parses again
	 * whenever the row is drawn.
	 */
	List<BaseJson_bean> detailList = new ArrayList<BaseJson_bean>();
	/**
	 * 最近缴费月份
	 */
	String firstMonth;
	/**
	 * 目前查询的月份
	 */
	String monthDetail;

	@Override
	protected Handler initHandler() {
		// 加载Handler
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Unlike the base class, msg.obj here is the whole BaseJson_bean sent by
				// getJsonListByMonth.
				BaseJson_bean json_bean = (BaseJson_bean) msg.obj;
				switch (msg.what) {
				// 通过msg.what判断加载的方式
				case 1:
					// 下拉刷新，或者第一次加载
					socListView.onRefreshComplete();
					detailList.clear();
					detailList.add(json_bean);
					// Restarts from the latest month: monthDetail becomes firstMonth, reduceMonth
					// moves it one month back, and that month is fetched at once with what 2, so a
					// refresh also adds the month before.
					setMonthDetail(getFirstMonth());
					reduceMonth(getMonthDetail());
					getJsonListByMonth(getMonthDetail(), 2);
					break;
				default:
					// 上拉加载
					socListView.onLoadComplete();
					detailList.add(json_bean);
					// After appending, monthDetail points at the month before the one just added,
					// ready for the next onLoad.
					reduceMonth(getMonthDetail());
					break;
				}
				adapter.notifyDataSetChanged();
			}
		};
	}

	@Override
	protected String initBaseUrl() {
		return Resource.BASE_URL + Resource.WUXIAN_JFMX_INFO;
	}

	@Override
	protected AjaxParams initParams() {
		AjaxParams params = new AjaxParams();
		params.put("aac001", grbh);
		params.put("name", "test");
		params.put("pwd", "test");
		params.put("page", "1");
		params.put("rows", "1");
		return params;
	}

	/**
	 * 获取json
	 */
	@Override
	protected void getJsonList(final int pageNum) {
		// With rows 1, the page entry selects the single row returned, and that row's aae003
		// becomes firstMonth.
		params.put("page", String.valueOf(pageNum));
		FinalHttp jsonFH = new FinalHttp();
		jsonFH.post(baseUrl, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				endLoadOnFailure();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				callBackJson = t.toString();
				BaseJson_bean bean = JSON.parseObject(callBackJson,
						BaseJson_bean.class);
				JSONArray array = JSONArray.parseArray(JSON
						.parse(bean.getObj()).toString());
				List<Wxmx_bean> jfmxTempList = JSON.parseArray(
						array.toString(), Wxmx_bean.class);
				// 重设params
				params.remove("page");
				params.remove("rows");
				// An account with no payments gets an empty list: there is no month to show.
				if (jfmxTempList.size() > 0) {
					setFirstMonth(jfmxTempList.get(0).getAae003());
					// pageNum is passed on, so the first call from initView with 1 reaches the
					// handler as a refresh.
					getJsonListByMonth(getFirstMonth(), pageNum);
				} else {
					socListView.setResultSize(0);
				}
			}
		});
	}

	/**
	 * 根据月份请求一条json
	 */
	void getJsonListByMonth(String month, final int page) {
		// Each call overwrites aae003 on the shared params, so only the most recent month is sent.
		params.put("aae003", month);
		FinalHttp jsonFH = new FinalHttp();
		jsonFH.post(baseUrl, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				endLoadOnFailure();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				callBackJson = t.toString();
				BaseJson_bean bean = JSON.parseObject(callBackJson,
						BaseJson_bean.class);
				// The same two-character rule as the base class applies: a month with an empty
				// payload sets a result size of 0 instead of adding an item.
				if (bean.getObj().length() > 2) {
					socMessage = Message.obtain(socHandler, page);
					socMessage.obj = bean;
					socHandler.sendMessage(socMessage);
				} else {
					socListView.setResultSize(0);
				}
			}
		});
	}

	/**
	 * Expects at least six digits, the year followed by a two-digit month, or substring and
	 * parseInt throw. Moves one calendar month back, so month 01 becomes 12 of the year before,
	 * and a single-digit result is zero-padded, e.g. month 10 becomes 09. The result is stored in
	 * monthDetail, not returned.
	 */
	void reduceMonth(String month) {
		String year = month.substring(0, 4);
		String mon = month.substring(4, 6);
		int yearValue = Integer.parseInt(year);
		int monValue = Integer.parseInt(mon);
		int reMonValue = --monValue;
		if (reMonValue == 0) {
			// 如果reMonValue减1后是0，则变成前一年12月
			reMonValue = 12;
			--yearValue;
		}
		String newMonth;
		if (reMonValue > 9) {
			newMonth = String.format("%d%d", yearValue, reMonValue);
		} else {
			newMonth = String.format("%d0%d", yearValue, reMonValue);
		}
		setMonthDetail(newMonth);
	}

	@Override
	protected BaseAdapter initAdapter() {
		// initView assigns socListView before calling initAdapter, so the page size can be set
		// here.
		socListView.setPageSize(9);
		// 加载Adapter
		return new CommonAdapter<BaseJson_bean>(getActivity(),
				detailList, R.layout.soc_detail_item) {

			@Override
			public void convert(ViewHolder holder, BaseJson_bean item) {
				JSONArray array = JSONArray.parseArray(JSON
						.parse(item.getObj()).toString());
				List<Wxmx_bean> jfmxList = JSON.parseArray(array.toString(),
						Wxmx_bean.class);
				List<Wxmx_bean> unitList = new LinkedList<Wxmx_bean>();
				List<Wxmx_bean> personalList = new LinkedList<Wxmx_bean>();

				// 保留两位小数
				DecimalFormat decimalFormat = new DecimalFormat(".00");
				// Each item needs at least one entry. The heading comes from the first entry's
				// aae003: its first four characters and the next two.
				String dateString = jfmxList.get(0).getAae003();
				holder.setTextViewText(R.id.soc_detail_date_tv,
						(String.format("%s年%s月", dateString.substring(0, 4),
								dateString.substring(4, 6))));

				TableRow tableRow1 = (TableRow) holder.getView(R.id.soc_row1);
				TableRow tableRow2 = (TableRow) holder.getView(R.id.soc_row2);
				TableRow tableRow3 = (TableRow) holder.getView(R.id.soc_row3);
				TableRow tableRow4 = (TableRow) holder.getView(R.id.soc_row4);
				TableRow tableRow5 = (TableRow) holder.getView(R.id.soc_row5);

				TableRow tableRow6 = (TableRow) holder.getView(R.id.soc_row6);
				TableRow tableRow7 = (TableRow) holder.getView(R.id.soc_row7);
				TableRow tableRow8 = (TableRow) holder.getView(R.id.soc_row8);
				TableRow tableRow9 = (TableRow) holder.getView(R.id.soc_row9);
				// A reused item view may still show rows of a month with more payments.
				for (TableRow tableRow : new TableRow[] {tableRow1, tableRow2, tableRow3, tableRow4, tableRow5,
						tableRow6, tableRow7, tableRow8, tableRow9}) {
					tableRow.setVisibility(View.GONE);
				}

				// Entries whose aae210 equals "单位缴纳" go to the unit table and every other value
				// goes to the personal table. aae210 must not be null.
				for (Wxmx_bean ybjfmxItem : jfmxList) {
					if (ybjfmxItem.getAae210().equals("单位缴纳")) {
						unitList.add(ybjfmxItem);
					} else {
						personalList.add(ybjfmxItem);
					}
				}
				// 保存单位项目缴费总额
				float unitCount = 0;
				/*设置单位部分*/
				for (int i = 0; i < unitList.size(); i++) {
					switch (i) {
					case 0:
						tableRow1.setVisibility(View.VISIBLE);
						holder.setTextViewText(R.id.soc_tab1_type_tv,
								unitList.get(0).getAae140());
						holder.setTextViewText(R.id.soc_tab1_paytype_tv,
								unitList.get(0).getAae210());
						holder.setTextViewText(R.id.soc_tab1_base_tv,
								unitList.get(0).getAac150());
						holder.setTextViewText(R.id.soc_tab1_mon_tv,
								unitList.get(0).getAac123());
						// aac123 must parse as a float, or NumberFormatException ends the bind.
						// Each parsed amount is added to the unit total.
						unitCount += Float.parseFloat(unitList.get(0).getAac123());
						break;
					case 1:
						tableRow2.setVisibility(View.VISIBLE);
						holder.setTextViewText(R.id.soc_tab2_type_tv,
								unitList.get(1).getAae140());
						holder.setTextViewText(R.id.soc_tab2_paytype_tv,
								unitList.get(1).getAae210());
						holder.setTextViewText(R.id.soc_tab2_base_tv,
								unitList.get(1).getAac150());
						holder.setTextViewText(R.id.soc_tab2_mon_tv,
								unitList.get(1).getAac123());
						unitCount += Float.parseFloat(unitList.get(1).getAac123());
						break;
					case 2:
						tableRow3.setVisibility(View.VISIBLE);
						holder.setTextViewText(R.id.soc_tab3_type_tv,
								unitList.get(2).getAae140());
						holder.setTextViewText(R.id.soc_tab3_paytype_tv,
								unitList.get(2).getAae210());
						holder.setTextViewText(R.id.soc_tab3_base_tv,
								unitList.get(2).getAac150());
						holder.setTextViewText(R.id.soc_tab3_mon_tv,
								unitList.get(2).getAac123());
						unitCount += Float.parseFloat(unitList.get(2).getAac123());
						break;
					case 3:
						tableRow4.setVisibility(View.VISIBLE);
						holder.setTextViewText(R.id.soc_tab4_type_tv,
								unitList.get(3).getAae140());
						holder.setTextViewText(R.id.soc_tab4_paytype_tv,
								unitList.get(3).getAae210());
						holder.setTextViewText(R.id.soc_tab4_base_tv,
								unitList.get(3).getAac150());
						holder.setTextViewText(R.id.soc_tab4_mon_tv,
								unitList.get(3).getAac123());
						unitCount += Float.parseFloat(unitList.get(3).getAac123());
						break;
					case 4:
						tableRow5.setVisibility(View.VISIBLE);
						holder.setTextViewText(R.id.soc_tab5_type_tv,
								unitList.get(4).getAae140());
						holder.setTextViewText(R.id.soc_tab5_paytype_tv,
								unitList.get(4).getAae210());
						holder.setTextViewText(R.id.soc_tab5_base_tv,
								unitList.get(4).getAac150());
						holder.setTextViewText(R.id.soc_tab5_mon_tv,
								unitList.get(4).getAac123());
						unitCount += Float.parseFloat(unitList.get(4).getAac123());
						break;
					default:
						break;
					}
				}
				// DecimalFormat(".00") rounds to two places and forces no leading zero, e.g. 12.5
				// gives "12.50" and 0 gives ".00".
				holder.setTextViewText(R.id.soc_unit_count, "合计："+decimalFormat.format(unitCount));
				/*设置个人部分*/
				float personalCount = 0;
				// Personal entries fill rows 6 to 9, so at most four are shown and counted in
				// personalCount.
				for (int j = 0; j < personalList.size(); j++) {
					switch (j) {
					case 0:
						tableRow6.setVisibility(View.VISIBLE);
						holder.setTextViewText(R.id.soc_tab6_type_tv,
								personalList.get(0).getAae140());
						holder.setTextViewText(R.id.soc_tab6_paytype_tv,
								personalList.get(0).getAae210());
						holder.setTextViewText(R.id.soc_tab6_base_tv,
								personalList.get(0).getAac150());
						holder.setTextViewText(R.id.soc_tab6_mon_tv,
								personalList.get(0).getAac123());
						personalCount += Float.parseFloat(personalList.get(0).getAac123());
						break;
					case 1:
						tableRow7.setVisibility(View.VISIBLE);
						holder.setTextViewText(R.id.soc_tab7_type_tv,
								personalList.get(1).getAae140());
						holder.setTextViewText(R.id.soc_tab7_paytype_tv,
								personalList.get(1).getAae210());
						holder.setTextViewText(R.id.soc_tab7_base_tv,
								personalList.get(1).getAac150());
						holder.setTextViewText(R.id.soc_tab7_mon_tv,
								personalList.get(1).getAac123());
						personalCount += Float.parseFloat(personalList.get(1).getAac123());
						break;
					case 2:
						tableRow8.setVisibility(View.VISIBLE);
						holder.setTextViewText(R.id.soc_tab8_type_tv,
								personalList.get(2).getAae140());
						holder.setTextViewText(R.id.soc_tab8_paytype_tv,
								personalList.get(2).getAae210());
						holder.setTextViewText(R.id.soc_tab8_base_tv,
								personalList.get(2).getAac150());
						holder.setTextViewText(R.id.soc_tab8_mon_tv,
								personalList.get(2).getAac123());
						personalCount += Float.parseFloat(personalList.get(2).getAac123());
						break;
					case 3:
						tableRow9.setVisibility(View.VISIBLE);
						holder.setTextViewText(R.id.soc_tab9_type_tv,
								personalList.get(3).getAae140());
						holder.setTextViewText(R.id.soc_tab9_paytype_tv,
								personalList.get(3).getAae210());
						holder.setTextViewText(R.id.soc_tab9_base_tv,
								personalList.get(3).getAac150());
						holder.setTextViewText(R.id.soc_tab9_mon_tv,
								personalList.get(3).getAac123());
						personalCount += Float.parseFloat(personalList.get(3).getAac123());
						break;
					default:
						break;
					}
				}
				holder.setTextViewText(R.id.soc_personal_count, "合计："+decimalFormat.format(personalCount));
			}
		};
	}

	@Override
	public void onLoad() {
		// Requests the month held in monthDetail with what 2, so the handler appends it.
		getJsonListByMonth(getMonthDetail(), 2);
	}

	@Override
	public void onRefresh() {
		// Goes straight to firstMonth with what 1. The one-row lookup in getJsonList is not
		// repeated, so firstMonth keeps the value it got on first load.
		getJsonListByMonth(getFirstMonth(), 1);
	}

	public String getMonthDetail() {
		return monthDetail;
	}

	public void setMonthDetail(String monthDetail) {
		this.monthDetail = monthDetail;
	}

	public String getFirstMonth() {
		return firstMonth;
	}

	public void setFirstMonth(String firstMonth) {
		this.firstMonth = firstMonth;
	}
}
