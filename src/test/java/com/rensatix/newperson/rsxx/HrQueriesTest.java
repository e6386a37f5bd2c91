/*
 * Robolectric tests drive the HR-information screens and check the employment registration, the
 * social insurance account tabs and the subsidy summary. Most tests sign in, open the hub from the
 * home screen through hub(), tap an entry and take the screen it starts with next(). They then
 * poll with waitFor until the reply has filled the views. The insurance tests reach the result
 * screen's three tabs through tab(), which looks each pager fragment up by its tag, and compare
 * rows as their texts joined with "|". Two tests use an unreachable base address or an account
 * without payments to check how the lists end their loading states.
 */
package com.rensatix.newperson.rsxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.rensatix.newperson.AppTest;
import com.rensatix.newperson.MainActivity;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.person.jsydj.JsydjActivity;
import com.rensatix.newperson.activity.person.wuxian.SocSecResultActivity;
import com.rensatix.newperson.activity.person.wuxian.WuXianActivity;
import com.rensatix.newperson.activity.person.yhzc.ChaxunActivity;
import com.rensatix.newperson.activity.person.yhzc.YhzcActivity;
import com.rensatix.newperson.activity.person.yhzc.YhzcDetailActivity;
import com.rensatix.newperson.activity.rsxx.RsActivity;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.customview.RefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HrQueriesTest extends AppTest {

    @Test
    public void hubOpensTheThreeQueries() {
        RsActivity hub = hub();
        // next() is taken after every tap, so each started screen is matched against the button
        // that opened it.
        click(hub, R.id.wycy);
        next(hub, JsydjActivity.class);
        click(hub, R.id.wxcx);
        next(hub, WuXianActivity.class);
        click(hub, R.id.yhzc);
        next(hub, YhzcActivity.class);
    }

    @Test
    public void registrationShowsArchiveAndEmploymentRecords() {
        RsActivity hub = hub();
        click(hub, R.id.wycy);
        JsydjActivity jsydj = next(hub, JsydjActivity.class);
        // Waits for the archive line and the two record rows together, so the assertions below run
        // only once the whole reply is shown.
        waitFor(() -> text(jsydj, R.id.da).equals("档案所在地：市人才交流服务中心档案室")
                && ((ViewGroup) jsydj.findViewById(R.id.group)).getChildCount() == 2);
        assertEquals("姓名：张三", text(jsydj, R.id.name));
        assertEquals("就业状态：单位就业", text(jsydj, R.id.type));
        assertEquals("就业地点：江城电子科技有限公司", text(jsydj, R.id.company));
        ViewGroup group = jsydj.findViewById(R.id.group);
        // The current record has no end time, so its row ends with an empty value after the last
        // label and a trailing separator.
        assertEquals("就业类别|单位就业|单位/工种|江城电子科技有限公司|地点|城区光谷大道88号|开始时间|2024-03-01|结束时间|",
                texts(group.getChildAt(0)));
        assertEquals("就业类别|灵活就业|单位/工种|网约车司机|地点|江岸区|开始时间|2021-05-01|结束时间|2024-02-20",
                texts(group.getChildAt(1)));
    }

    @Test
    public void otherIdNumberNeedsFifteenCharactersAndShowsItsRecords() {
        signIn();
        JsydjActivity own = start(JsydjActivity.class);
        click(own, R.id.search);
        ChaxunActivity chaxun = next(own, ChaxunActivity.class);
        ((EditText) chaxun.findViewById(R.id.sfz)).setText("42010219850505");
        click(chaxun, R.id.queren);
        assertEquals("身份证格式不正确", latestToast());
        ((EditText) chaxun.findViewById(R.id.sfz)).setText("420102198505052345");
        click(chaxun, R.id.queren);
        // Confirming finishes both the person's own record screen and the query form, so only the
        // queried record screen remains.
        assertTrue(own.isFinishing() && chaxun.isFinishing());
        JsydjActivity other = next(chaxun, JsydjActivity.class);
        waitFor(() -> text(other, R.id.type).equals("就业状态：失业"));
        assertEquals("姓名：李四", text(other, R.id.name));
        assertEquals("就失创业登记证：4201020067890", text(other, R.id.number));
        assertEquals("档案所在地：江岸区就业服务中心档案室", text(other, R.id.da));
    }

    @Test
    public void insuranceAccountOpensPaymentsAndYearlyAmounts() {
        SocSecResultActivity result = account();
        ListView detail = list(result, 0);
        waitFor(() -> rows(detail).size() == 2);
        // The newest month comes first: one row holds the unit's items with their total, then the
        // personal items with theirs.
        String newest = rows(detail).get(0);
        assertTrue(newest, newest.startsWith("2026年11月|单位缴纳|") && newest.contains("|失业保险|单位缴纳|6500|45.50|")
                && newest.contains("|合计：1605.50|个人缴纳|") && newest.endsWith("|基本医疗保险|个人缴纳|6500|130.00|合计：650.00"));
        assertTrue(rows(detail).get(1).startsWith("2026年10月|"));
        ((RefreshListView.OnLoadListener) tab(result, 0)).onLoad();
        waitFor(() -> rows(detail).size() == 3);
        assertTrue(rows(detail).get(2).startsWith("2026年09月|"));
        // a month with fewer payments shows only its own rows, also in a reused item view
        ((RefreshListView.OnLoadListener) tab(result, 0)).onLoad();
        waitFor(() -> rows(detail).size() == 4);
        ListAdapter months = ((HeaderViewListAdapter) detail.getAdapter()).getWrappedAdapter();
        // The view built for row 0, the fuller month, is passed back as the convertView for row 3,
        // and the result must equal row 3's own rendering, so no line of the fuller month may be
        // left over.
        assertEquals(rows(detail).get(3), texts(months.getView(3, months.getView(0, null, detail), detail)));

        ListView amounts = list(result, 1);
        waitFor(() -> rows(amounts).size() == 3);
        // Years run newest first: 2026 is row 0 and 2024 is row 2.
        assertEquals("年度|2026|上年结转|1520.30|本年划入|2880.00|账户余额|3100.50|本年支付|1299.80", rows(amounts).get(0));
        assertTrue(rows(amounts).get(2).startsWith("年度|2024|"));
    }

    @Test
    public void cardSwipesAreFilteredByType() {
        SocSecResultActivity result = account();
        click(result, R.id.swing_card_tab);
        ListView swipes = list(result, 2);
        // All five swipes show before any type is chosen.
        waitFor(() -> rows(swipes).size() == 5);
        assertEquals("医疗类别|普通门诊|个人支付|20.25|统筹支付|100.25|就医地点|市第一人民医院|刷卡时间|2026-11-20",
                rows(swipes).get(0));
        Spinner type = result.findViewById(R.id.type_spinner);
        // Spinner position 3 keeps only the two pharmacy purchases; position 1 below brings all
        // five back.
        type.setSelection(3);
        waitFor(() -> rows(swipes).size() == 2);
        assertEquals("医疗类别|定点药店购药|个人支付|86.00|统筹支付|0|就医地点|江城大药房光谷店|刷卡时间|2026-11-05",
                rows(swipes).get(0));
        assertTrue(rows(swipes).get(1).startsWith("医疗类别|定点药店购药|"));
        type.setSelection(1);
        waitFor(() -> rows(swipes).size() == 5);
    }

    @Test
    public void insuranceTabsEndRefreshAndLoadWhenTheNetworkFails() {
        RsActivity hub = hub();
        click(hub, R.id.wxcx);
        WuXianActivity accounts = next(hub, WuXianActivity.class);
        ListView account = accounts.findViewById(R.id.listview);
        waitFor(() -> account.getCount() == 1);
        account.performItemClick(null, 0, 0);
        // Set after the account list has filled, so only the result screen's requests go to local
        // port 1, where nothing answers, and fail.
        Resource.BASE_URL = "http://127.0.0.1:1/whzlsi/";
        SocSecResultActivity result = next(accounts, SocSecResultActivity.class);
        click(result, R.id.swing_card_tab);
        // For each tab a refresh must clear the header text, and a scroll coming to rest must show
        // the loading footer and then restore its idle label, despite the failure.
        for (int tab = 0; tab < 3; tab++) {
            RefreshListView list = (RefreshListView) list(result, tab);
            list.onRefresh();
            waitFor(() -> texts(list.getAdapter().getView(0, null, list)).isEmpty());
            list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            assertEquals("正在加载...", footer(list));
            waitFor(() -> footer(list).equals("上拉加载更多"));
        }
        // The failed requests surface as the network-delay toast.
        assertEquals("网络延迟", latestToast());
        ((Spinner) result.findViewById(R.id.type_spinner)).setSelection(2);
        // Changing the card type shows a progress dialog, and the failed request must dismiss it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void insuranceDetailOfAnAccountWithoutPayments() {
        SocSecResultActivity result = start(SocSecResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SocSecResultActivity.class).putExtra("grbh", "10000099"));
        ListView detail = list(result, 0);
        // With no payments the footer reaches its no-more-data label and no month row is added.
        waitFor(() -> footer(detail).equals("已经没有数据了"));
        assertEquals(0, rows(detail).size());
    }

    @Test
    public void subsidiesShowTotalsMonthsAcrossAYearAndDetails() {
        RsActivity hub = hub();
        click(hub, R.id.yhzc);
        YhzcActivity yhzc = next(hub, YhzcActivity.class);
        // Waits for the enterprise block, a personal amount and the name together, since each
        // comes only from the reply.
        waitFor(() -> yhzc.findViewById(R.id.all_qy).getVisibility() == View.VISIBLE
                && text(yhzc, R.id.gr_zg_one).equals("6300") && text(yhzc, R.id.name).equals("姓名：张三"));
        assertEquals("就业人员困难类别：无", text(yhzc, R.id.dj));
        // pension 201511-201602 and 201606-201608; medical 201601-201603 only on the second row
        assertEquals("201511|7|1200|201601|3", text(yhzc, R.id.gr_fristtime_one) + "|" + text(yhzc, R.id.gr_alltime_one)
                + "|" + text(yhzc, R.id.gr_zg_two) + "|" + text(yhzc, R.id.gr_fristtime_two) + "|" + text(yhzc, R.id.gr_alltime_two));
        // the enterprise maternity start too stands only on the second row
        assertEquals("9000|201701|450|201703|100|201801", text(yhzc, R.id.qy_zg_one) + "|" + text(yhzc, R.id.startTime_one)
                + "|" + text(yhzc, R.id.qy_zg_three) + "|" + text(yhzc, R.id.startTime_three)
                + "|" + text(yhzc, R.id.qy_zg_four) + "|" + text(yhzc, R.id.startTime_four));
        // The enterprise unemployment row stays hidden for this person.
        assertEquals(View.GONE, yhzc.findViewById(R.id.qy_shiye).getVisibility());

        click(yhzc, R.id.gr_yanglao);
        // Tapping the pension entry opens its detail screen, which lists one row for each span.
        ViewGroup rows = next(yhzc, YhzcDetailActivity.class).findViewById(R.id.group);
        assertEquals(2, rows.getChildCount());
        assertEquals("开始年月|201511|结束年月|201602|补贴金额|3600|状态|已发放", texts(rows.getChildAt(0)));
    }

    /** The person's insurance account, tapped in the list opened from the hub. */
    private static SocSecResultActivity account() {
        RsActivity hub = hub();
        click(hub, R.id.wxcx);
        WuXianActivity accounts = next(hub, WuXianActivity.class);
        ListView list = accounts.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 1);
        // Exactly one account row is expected; the steps below tap it at position 0.
        assertEquals("姓名|张三|个人编号|10000001|单位编号|20000001|单位名称|江城电子科技有限公司", rows(list).get(0));
        list.performItemClick(null, 0, 0);
        return next(accounts, SocSecResultActivity.class);
    }

    /** The list of the result screen's tab. */
    private static ListView list(SocSecResultActivity result, int tab) {
        // The tab fragment and its view may not exist yet right after the screen starts, so both
        // are polled for before the list is looked up.
        waitFor(() -> tab(result, tab) != null && tab(result, tab).getView() != null);
        return tab(result, tab).getView().findViewById(R.id.soc_fragment_lv);
    }

    private static String footer(ListView list) {
        // The last adapter item is the list's footer, whose text shows the loading state.
        return texts(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
    }

    private static Fragment tab(SocSecResultActivity result, int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, so
        // position 0 is the payments tab, 1 the yearly amounts and 2 the card swipes.
        return result.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.soc_sec_result_vp + ":" + tab);
    }

    /** The HR-information hub, opened from the home screen by the signed-in person. */
    private static RsActivity hub() {
        // Sign-in comes first so the hub opens for a known person.
        signIn();
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_rs);
        return next(home, RsActivity.class);
    }

}
