/*
 * Robolectric tests walk the job-search screens: the search form, the paged and filtered results,
 * the high-salary list, and a job's detail with apply, favourite and call. The pick-lists are
 * PopupWindows, so pick() waits for the latest shown popup to hold a label, taps it by its index
 * and idles the main looper. labels() and titles() read labels and job names by rendering each
 * adapter item. openJob() starts the results screen with a keyword Intent and taps the first row,
 * and detailOf() starts a detail screen directly; both then click its job tab. Paging is driven by
 * loadMore(), which imitates a scroll to the end coming to rest.
 */
package com.rensatix.newperson.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rensatix.newperson.AppTest;
import com.rensatix.newperson.MainActivity;
import com.rensatix.newperson.R;
import com.rensatix.newperson.StationInfo;
import com.rensatix.newperson.activity.login.LoginActivty;
import com.rensatix.newperson.activity.login.RsLoActivity;
import com.rensatix.newperson.activity.resume.BaseDataActivity;
import com.rensatix.newperson.activity.search.JobDetailActivity;
import com.rensatix.newperson.activity.search.JobListActivity;
import com.rensatix.newperson.activity.search.SearchActivity;
import com.rensatix.newperson.activity.search.TeshuActivity;
import com.rensatix.newperson.common.RefreshLayout;
import com.rensatix.newperson.common.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class JobSearchTest extends AppTest {

    @Test
    public void searchPassesKeywordAreaAndWorkTypeToTheResults() {
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_search);
        SearchActivity search = next(home, SearchActivity.class);
        ((EditText) search.findViewById(R.id.gjz)).setText("工程师");
        click(search, R.id.gzdd);
        pick("高新技术产业开发区");
        // Work type is picked in two steps, a group and then an entry in it, and the label below
        // shows only the entry.
        click(search, R.id.gzlx);
        pick("专业技术人员");
        pick("工程技术人员");
        assertEquals("高新技术产业开发区", text(search, R.id.gzddText));
        assertEquals("工程技术人员", text(search, R.id.gzlxText));
        click(search, R.id.search);
        ListView list = next(search, JobListActivity.class).findViewById(R.id.listview);
        waitFor(() -> !titles(list).isEmpty());
        // Only these two jobs match keyword, area and work type together.
        assertEquals(List.of("软件工程师", "硬件工程师"), titles(list));
    }

    @Test
    public void resultsPageByTenAndFilterBySalaryAndEducation() {
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_search);
        SearchActivity search = next(home, SearchActivity.class);
        click(search, R.id.search);
        JobListActivity results = next(search, JobListActivity.class);
        ListView list = results.findViewById(R.id.listview);
        // With no criteria the first page holds ten rows.
        waitFor(() -> titles(list).size() == 10);
        assertEquals("运营经理", titles(list).get(0));
        loadMore(list);
        waitFor(() -> titles(list).size() == 20);
        loadMore(list);
        // Only growth is checked for the third page, not its size.
        waitFor(() -> titles(list).size() > 20);
        // Pages must not repeat rows: the set of titles is as large as the list.
        assertEquals(titles(list).size(), new HashSet<>(titles(list)).size());
        assertFalse(titles(list).contains("装卸工"));

        click(results, R.id.money);
        waitFor(() -> labels(popup()).contains("4000-4999"));
        ((ListView) popup().getContentView().findViewById(R.id.listview)).performItemClick(null, 4, 4);
        // The list is laid out again while the filtered request is still out.
        layOut(list);
        waitFor(() -> titles(list).equals(List.of("护士", "厨师", "叉车司机", "测试专员")));
        click(results, R.id.whcd);
        pick("大学专科");
        waitFor(() -> titles(list).equals(List.of("护士", "测试专员")));
        // A refresh keeps both chosen filters, so the same two jobs return and both labels still
        // show them.
        results.onRefresh();
        waitFor(() -> titles(list).equals(List.of("护士", "测试专员")));
        assertEquals("4000-4999", text(results, R.id.moneyString));
        assertEquals("大学专科", text(results, R.id.whcdString));
    }

    @Test
    public void highSalaryJobsAreThoseOverTenThousand() {
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_teshu);
        TeshuActivity teshu = next(home, TeshuActivity.class);
        ListView list = teshu.findViewById(R.id.listview);
        waitFor(() -> !titles(list).isEmpty());
        assertEquals(List.of("运营经理", "临床医生", "软件工程师", "物流总监", "主任医师", "硬件工程师"), titles(list));
        // The salary line of the first row shows the fixed high-salary label.
        TextView salary = list.getAdapter().getView(0, null, list).findViewById(R.id.type);
        assertEquals("1万元以上/¥", salary.getText().toString());
        // Refreshing with a layout pass during the request must return the same six rows.
        teshu.onRefresh();
        layOut(list);
        waitFor(() -> titles(list).size() == 6);
    }

    @Test
    public void detailShowsTheJobAndItsCompany() {
        JobDetailActivity detail = openJob("门店店长");
        assertEquals("7000-9999/¥", text(detail, R.id.pay));
        assertEquals("大学专科", text(detail, R.id.job_education));
        assertEquals("3年", text(detail, R.id.job_experience));
        assertEquals("五险一金、绩效奖金", text(detail, R.id.job_fuli));
        assertEquals("收藏职位", text(detail, R.id.tv_sc));
        click(detail, R.id.gsxq);
        assertEquals("东湖餐饮管理有限公司", text(detail, R.id.gsmc));
        assertEquals("公司性质：企业", text(detail, R.id.gsxz));
        assertEquals("公司地址：城区中山路12号", text(detail, R.id.gsdz));
    }

    @Test
    public void detailOfAJobWithoutDescriptionOrNoLongerThere() {
        start(MainActivity.class);
        Intent booth = new Intent(RuntimeEnvironment.getApplication(), StationInfo.class)
                .putExtra("acb210", "27").putExtra("acb200", "2");
        // The booth screen is started with the two ids; its pay and address come from the reply.
        StationInfo station = start(StationInfo.class, booth);
        waitFor(() -> text(station, R.id.pay).equals("5000-6999/¥"));
        assertEquals("地址：城区中山路12号", text(station, R.id.adress));
        // Job 27 has a head count but no description, so the description view stays empty.
        JobDetailActivity detail = detailOf("27");
        waitFor(() -> text(detail, R.id.job_person).equals("1人"));
        assertEquals("", text(detail, R.id.miaoshu));
        // Job 99 gives a server-error toast and none of its fields is filled.
        JobDetailActivity gone = detailOf("99");
        toast("服务器异常");
        assertEquals("", text(gone, R.id.job_person));
    }

    @Test
    public void applyingSendsTheChosenResumeOnlyOnce() {
        signIn();
        JobDetailActivity detail = openJob("面点师");
        click(detail, R.id.apply);
        pick("我的简历");
        // The first application with the chosen resume succeeds; a second one with the same resume
        // is refused.
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        click(detail, R.id.apply);
        pick("我的简历");
        waitFor(() -> "您已用该简历申请过此职位".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void applyAndFavouriteNeedASignedInPersonWithAProfile() {
        JobDetailActivity detail = openJob("保洁员");
        // Both buttons run the same checks; without sign-in each toasts a login request and starts
        // the login screen.
        for (int button : new int[] {R.id.apply, R.id.sc}) {
            refused(detail, button, "请登录", LoginActivty.class);
        }
        // A stored phone number under "register" is not enough: the buttons now ask for a profile
        // and start RsLoActivity.
        new SharedPreferenceHelper(detail, "register").doStoreString("sjh", "13900000009");
        for (int button : new int[] {R.id.apply, R.id.sc}) {
            refused(detail, button, "请完善个人资料", RsLoActivity.class);
        }
        signIn();
        // Signed in but with an empty cc20.aac002 in the login store, the buttons start
        // BaseDataActivity instead.
        new SharedPreferenceHelper(detail, "login").doStoreString("cc20.aac002", "");
        for (int button : new int[] {R.id.apply, R.id.sc}) {
            refused(detail, button, "请完善个人资料", BaseDataActivity.class);
        }
        // None of the refused clicks changed the favourite label.
        assertEquals("收藏职位", text(detail, R.id.tv_sc));
    }

    @Test
    public void favouriteIsAddedShownAgainAndRemoved() {
        signIn();
        JobDetailActivity detail = openJob("药剂师");
        assertEquals("收藏职位", text(detail, R.id.tv_sc));
        click(detail, R.id.sc);
        // The favourite is kept for the job, so a freshly opened detail shows it; a second tap
        // removes it and a third detail shows the plain label again.
        waitFor(() -> "已收藏".equals(text(detail, R.id.tv_sc)));
        JobDetailActivity again = openJob("药剂师");
        assertEquals("已收藏", text(again, R.id.tv_sc));
        click(again, R.id.sc);
        waitFor(() -> "收藏职位".equals(text(again, R.id.tv_sc)));
        assertEquals("收藏职位", text(openJob("药剂师"), R.id.tv_sc));
    }

    @Test
    public void callDialsTheCompanyPhone() {
        signIn();
        JobDetailActivity detail = openJob("叉车司机");
        click(detail, R.id.gtyx);
        // With a company phone the call button starts a dial Intent with a tel: URI rather than
        // calling directly.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02787650004", dial.getDataString());
        click(openJob("导医"), R.id.gtyx);
        // A company without a phone number gets a toast instead of a dial.
        assertEquals("企业未填写联系方式", latestToast());
    }

    /**
     * From the home screen (which installs the dictionary), finds the job by keyword in the results, opens it and
     * shows its job tab once the server's part is in.
     */
    private static JobDetailActivity openJob(String keyword) {
        start(MainActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobListActivity.class)
                .putExtra("gjz", keyword).putExtra("areaid", "").putExtra("jobid", "");
        JobListActivity results = start(JobListActivity.class, intent);
        ListView list = results.findViewById(R.id.listview);
        waitFor(() -> titles(list).contains(keyword));
        // Row 0 is tapped, not the row holding the keyword, so the keyword has to bring that job
        // to the top.
        list.performItemClick(null, 0, 0);
        JobDetailActivity detail = next(results, JobDetailActivity.class);
        click(detail, R.id.zwxq);
        // The head-count field is filled only from the reply, so a non-empty value marks the job
        // tab as loaded.
        waitFor(() -> !text(detail, R.id.job_person).isEmpty());
        return detail;
    }

    /** The job's detail as a list row without a description opens it, on its job tab. */
    private static JobDetailActivity detailOf(String id) {
        Intent row = new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class)
                .putExtra("zwid", id).putExtra("qyid", "2").putExtra("pay", "6");
        JobDetailActivity detail = start(JobDetailActivity.class, row);
        click(detail, R.id.zwxq);
        return detail;
    }

    private static void refused(Activity detail, int button, String toast, Class<?> screen) {
        // Clears earlier toasts so latestToast reads only the one this click raises.
        ShadowToast.reset();
        click(detail, button);
        assertEquals(toast, latestToast());
        // The refused click must start the given screen; only its class name is compared.
        assertEquals(screen.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Scrolls the results to their last row and lets the list come to rest, which asks for the next page. */
    private static void loadMore(ListView list) {
        list.setSelection(list.getCount() - 1);
        // Idling lets the selection settle before the idle scroll state is reported to the
        // RefreshLayout around the list.
        shadowOf(Looper.getMainLooper()).idle();
        ((RefreshLayout) list.getParent()).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Lays the list out a pixel lower before the reply is in, as a frame of the pull-to-refresh does. */
    private static void layOut(ListView list) {
        // Top and bottom both move by one, so the height stays bottom - top and only the position
        // changes, which still forces a layout pass.
        list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1);
    }

    /** Waits for the shown pick-list to hold the label and taps it. */
    private static void pick(String label) {
        waitFor(() -> labels(popup()).contains(label));
        ListView list = popup().getContentView().findViewById(R.id.listview);
        // labels() reads items in adapter order, so the label's index is its adapter position; it
        // is also passed as the row id.
        int position = labels(popup()).indexOf(label);
        list.performItemClick(null, position, position);
        // Idling the main looper runs the work the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static List<String> labels(PopupWindow popup) {
        List<String> labels = new ArrayList<>();
        // A missing or hidden popup yields no labels, so waitFor keeps polling until the list
        // shows.
        if (popup != null && popup.isShowing()) {
            ListView list = popup.getContentView().findViewById(R.id.listview);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                labels.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
            }
        }
        return labels;
    }

    /** The job titles of the list's rows (the loading footer has none). */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.job_name);
            // Items without a job_name view are skipped, so the count is of jobs only.
            if (name != null) {
                titles.add(name.getText().toString());
            }
        }
        return titles;
    }

}
