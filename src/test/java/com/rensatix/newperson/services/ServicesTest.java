/*
 * Robolectric tests cover service screens outside the job search: domestic service postings and
 * resumes, law articles, exam news and the exam site, and training classes with their application
 * form. Lists are read through the fragment that holds them, found by class with fragment(), and
 * rows are tapped with tap(), which adds the list's header count to the data row. Some tests
 * change where requests go: Resource.BASE_URL is pointed at a Server started on a free port with
 * its own handlers, or at a local port where nothing answers, or the newperson.server property is
 * swapped inside try/finally. fill() fills the training form field by field, and WebView screens
 * are checked through the HTML or URL their shadow last received.
 */
package com.rensatix.newperson.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rensatix.newperson.AppTest;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.gd.exam.BusDetailWebView;
import com.rensatix.newperson.activity.gd.exam.ExamActivity;
import com.rensatix.newperson.activity.gd.exam.ExamGoalFragment;
import com.rensatix.newperson.activity.gd.exam.ExamInfoFragment;
import com.rensatix.newperson.activity.gd.exam.ExamWebViewActivity;
import com.rensatix.newperson.activity.gd.px.DdpxActivity;
import com.rensatix.newperson.activity.gd.px.PxActivity;
import com.rensatix.newperson.activity.gd.px.PxDetailActivity;
import com.rensatix.newperson.activity.gd.px.SqActivity;
import com.rensatix.newperson.activity.gd.px.WyDetailActivity;
import com.rensatix.newperson.activity.gd.px.WypxActivity;
import com.rensatix.newperson.activity.jiazheng.JzActivity;
import com.rensatix.newperson.activity.jiazheng.QzDetailActivity;
import com.rensatix.newperson.activity.jiazheng.ZrDetailActivity;
import com.rensatix.newperson.activity.jiazheng.qzFragment;
import com.rensatix.newperson.activity.jiazheng.zrFragment;
import com.rensatix.newperson.activity.law.LawActivity;
import com.rensatix.newperson.activity.law.LawListFragment;
import com.rensatix.newperson.activity.law.LawWebViewActivity;
import com.rensatix.newperson.common.RefreshLayout;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.customview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import backend.Reply;
import backend.Server;

public class ServicesTest extends AppTest {

    @Test
    public void domesticServicePagesBothListsAndTextsOrCallsTheBarePhone() {
        JzActivity jz = start(JzActivity.class);
        zrFragment postings = fragment(jz, zrFragment.class);
        ListView zr = postings.getView().findViewById(R.id.listview);
        // Postings come ten to a page: onLoad adds the last two, and onRefresh goes back to the
        // first ten.
        waitFor(() -> rows(zr).size() == 10);
        postings.onLoad();
        waitFor(() -> rows(zr).size() == 12);
        assertEquals("许先生|3000/¥|联系电话：13900000112|工作内容:别墅每周两次全屋保洁。|发布时间：2026-12-01|截止日期：2027-01-11",
                rows(zr).get(11));
        // substring(0, 8) takes the 3-character name, the separator and the 4-character salary, 3
        // + 1 + 4 = 8, so only name and salary are compared.
        assertEquals("赵女士|面谈/¥", rows(zr).get(2).substring(0, 8));
        postings.onRefresh();
        waitFor(() -> rows(zr).size() == 10);
        ZrDetailActivity job = tap(jz, zr, 0, ZrDetailActivity.class);
        assertEquals("手机号：13900000101", text(job, R.id.sjh));
        // The detail's SMS and call buttons both use the poster's phone number.
        assertDialled(job, "smsto:13900000101", "tel:13900000101");

        // This button switches to the resumes tab.
        click(jz, R.id.gsxq);
        qzFragment resumes = fragment(jz, qzFragment.class);
        ListView qz = resumes.getView().findViewById(R.id.listview);
        waitFor(() -> rows(qz).size() == 10);
        resumes.onLoad();
        // The resumes run to eleven, so onLoad adds just one.
        waitFor(() -> rows(qz).size() == 11);
        QzDetailActivity worker = tap(jz, qz, 0, QzDetailActivity.class);
        assertEquals("出生日期：1975-03-12", text(worker, R.id.sr));
        assertDialled(worker, "smsto:13700000201", "tel:13700000201");
    }

    @Test
    public void domesticServiceListsStopTheirSpinnersOnAFailedReply() throws Exception {
        JzActivity jz = start(JzActivity.class);
        zrFragment postings = fragment(jz, zrFragment.class);
        qzFragment resumes = fragment(jz, qzFragment.class);
        waitFor(() -> rows(postings.getView().findViewById(R.id.listview)).size() == 10
                && rows(resumes.getView().findViewById(R.id.listview)).size() == 10);
        // a backend of this test's own whose two lists answer a failure reply
        Server failing = Server.start(0);
        failing.on("cb24Action_getAllList.do", f -> Reply.fail("服务出错"));
        failing.on("cc24Action_getAllList.do", f -> Reply.fail("服务出错"));
        Resource.BASE_URL = failing.baseAddress() + "/whzlsi/";
        for (Fragment list : new Fragment[] {postings, resumes}) {
            RefreshLayout layout = list.getView().findViewById(R.id.refresh_layout);
            // Refreshing is switched on first, so the wait below passes only once the failed reply
            // has turned the spinner off.
            layout.setRefreshing(true);
            ((RefreshLayout.OnRefreshListener) list).onRefresh();
            waitFor(() -> !layout.isRefreshing());
        }
    }

    @Test
    public void domesticServiceShowsOneTabAfterBeingRecreated() {
        ActivityController<JzActivity> jz = Robolectric.buildActivity(JzActivity.class).setup();
        // After recreate and a tab switch, the visible fragments are counted, and exactly one may
        // show; null entries in getFragments() are skipped.
        jz.recreate();
        click(jz.get(), R.id.gsxq);
        int shown = 0;
        for (Fragment f : jz.get().getSupportFragmentManager().getFragments()) {
            shown += f != null && f.isVisible() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void lawTypesSkipThePlaceholdersAndAnArticleOpensByItsId() {
        LawActivity law = start(LawActivity.class);
        ListView types = law.findViewById(R.id.law_type_listview);
        waitFor(() -> rows(types).size() == 4);
        // Exactly these four types are listed, in this order.
        assertEquals("[就业创业, 社会保险, 劳动关系, 人才人事]", rows(types).toString());
        types.performItemClick(null, 0, 0);
        // Idling lets the fragment transaction started by the tap commit before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        LawListFragment list = fragment(law, LawListFragment.class);
        ListView articles = list.getView().findViewById(R.id.zcfg_listview);
        waitFor(() -> rows(articles).size() == 10);
        list.onLoad();
        waitFor(() -> rows(articles).size() == 12);
        // An article without a publisher leaves the middle field empty, hence the double
        // separator.
        assertEquals("创业担保贷款实施办法||2026-11-27", rows(articles).get(1));
        assertEquals("失业人员再就业培训补贴办法|发布：市人力资源和社会保障局|2026-10-18", rows(articles).get(10));
        // The ninth data row is tapped, and its page must load the article body as HTML.
        LawWebViewActivity page = tap(law, articles, 8, LawWebViewActivity.class);
        waitFor(() -> loaded(page).contains("<p>就业见习管理办法全文。</p>"));
    }

    @Test
    public void lawRefreshClearsTheRowsOnAnEmptyPageAndEndsOnAFailure() throws Exception {
        LawActivity law = start(LawActivity.class);
        ListView types = law.findViewById(R.id.law_type_listview);
        waitFor(() -> rows(types).size() == 4);
        types.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RefreshListView articles = fragment(law, LawListFragment.class).getView().findViewById(R.id.zcfg_listview);
        waitFor(() -> rows(articles).size() == 10);

        Server emptied = Server.start(0);
        // An empty array answers the article request, and the refresh must clear all rows rather
        // than keep the old page.
        emptied.on("zcfgAction_getZcfg.do", f -> Reply.ok(new JSONArray()));
        Resource.BASE_URL = emptied.baseAddress() + "/whzlsi/";
        articles.onRefresh();
        waitFor(() -> rows(articles).isEmpty());

        Resource.BASE_URL = "http://127.0.0.1:1/whzlsi/";
        articles.onRefresh();
        // The header view is taken once and read again, so the same view's text is watched until
        // the failure empties it.
        View header = articles.getAdapter().getView(0, null, articles);
        assertEquals("正在刷新...", texts(header));
        waitFor(() -> texts(header).isEmpty());
    }

    @Test
    public void examTabsListTheirNewsAndOpenDetailsAndTheExamSite() {
        ExamActivity exam = start(ExamActivity.class);
        ExamInfoFragment info = fragment(exam, ExamInfoFragment.class);
        ListView news = info.getView().findViewById(R.id.soc_fragment_lv);
        waitFor(() -> rows(news).size() == 10);
        info.onLoad();
        waitFor(() -> rows(news).size() == 11);
        assertEquals("2027年度公务员考试报名公告|考试|2026-12-11", rows(news).get(0));
        // Row 10 is the one onLoad added.
        BusDetailWebView detail = tap(exam, news, 10, BusDetailWebView.class);
        waitFor(() -> loaded(detail).contains("教师资格考试报名通知：报名时间"));
        WebView page = detail.findViewById(R.id.bus_base_webview);
        // The detail page's WebViewClient must take over both font-size links instead of loading
        // them as pages.
        for (String size : new String[] {"14pt", "11pt"}) {
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                    "http://www.jshahrss.gov.cn/javascript:javascript:setSize('" + size + "')"));
        }

        click(exam, R.id.exam_goal_tv);
        ListView results = fragment(exam, ExamGoalFragment.class).getView().findViewById(R.id.soc_fragment_lv);
        // The results tab holds two rows, newest first.
        waitFor(() -> rows(results).size() == 2);
        assertEquals("2026年下半年职业资格考试成绩公布|成绩|2026-12-08", rows(results).get(0));

        click(exam, R.id.exam_net_tv);
        ExamWebViewActivity site = next(exam, ExamWebViewActivity.class);
        // The exam-site button opens a WebView screen on a fixed address.
        waitFor(() -> "http://www.harsks.com/News/SignUpMore.aspx".equals(
                shadowOf((WebView) site.findViewById(R.id.bus_base_webview)).getLastLoadedUrl()));
    }

    @Test
    public void examDetailSaysSoWhenItsRequestFails() {
        String shared = System.getProperty("newperson.server");
        // An address where nothing answers replaces the server property, and finally puts the old
        // value back so the change does not outlast this test.
        System.setProperty("newperson.server", "http://127.0.0.1:1");
        try {
            start(BusDetailWebView.class, new Intent(RuntimeEnvironment.getApplication(), BusDetailWebView.class)
                    .putExtra("busNewsId", "1"));
            // The failed detail request is reported with the network-delay toast.
            toast("网络延迟");
        } finally {
            System.setProperty("newperson.server", shared);
        }
    }

    @Test
    public void trainingClassTakesAnApplicationAndInstitutionsOpen() {
        PxActivity px = start(PxActivity.class);
        click(px, R.id.ddpx);
        DdpxActivity classes = next(px, DdpxActivity.class);
        ListView list = classes.findViewById(R.id.listview);
        waitFor(() -> rows(list).contains("中式烹调师|东湖烹饪培训中心"));
        // The class row is found by its text, so its place in the reply does not matter.
        PxDetailActivity detail = tap(classes, list, rows(list).indexOf("中式烹调师|东湖烹饪培训中心"), PxDetailActivity.class);
        waitFor(() -> text(detail, R.id.name).equals("2027年第一期中式烹调师培训班"));
        assertEquals("招收人数：25", text(detail, R.id.nzxyrs));
        click(detail, R.id.tijiao);
        SqActivity apply = next(detail, SqActivity.class);
        // A 15-digit id number is used, and the form accepts it.
        fill(apply, "李四", "420102900101123");
        click(apply, R.id.tijiao);
        // The form finishing shows the application was accepted.
        waitFor(apply::isFinishing);

        click(px, R.id.wybm);
        WypxActivity institutions = next(px, WypxActivity.class);
        ListView places = institutions.findViewById(R.id.listview);
        waitFor(() -> rows(places).size() == 3);
        WyDetailActivity place = tap(institutions, places, 1, WyDetailActivity.class);
        waitFor(() -> text(place, R.id.name).equals("江城技工学校"));
        // The second institution's detail shows its classroom count.
        assertEquals("教室数量：8", text(place, R.id.js));
    }

    @Test
    public void trainingApplicationChecksTheIdNumberAndEveryField() {
        SqActivity apply = start(SqActivity.class, new Intent(RuntimeEnvironment.getApplication(), SqActivity.class)
                .putExtra("id", "99"));
        // An 11-digit id number is refused with a format toast.
        fill(apply, "王五", "42010290010");
        click(apply, R.id.tijiao);
        assertEquals("身份证号格式错误", latestToast());
        // A single space counts as an empty name, so blank values are refused as well as empty
        // ones.
        fill(apply, " ", "420102900101123");
        click(apply, R.id.tijiao);
        assertEquals("姓名不能为空", latestToast());
        ((EditText) apply.findViewById(R.id.name)).setText("王五");
        ((EditText) apply.findViewById(R.id.jtzz)).setText("  ");
        click(apply, R.id.tijiao);
        assertEquals("家庭住址不能为空", latestToast());

        ((EditText) apply.findViewById(R.id.jtzz)).setText("城区和平大道1号");
        click(apply, R.id.tijiao);
        // With every field valid, class 99 gets a failure toast and the form stays open.
        waitFor(() -> "申请失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void trainingApplicationSendsTheGenderAndBirthDateOfTheIdNumber() throws Exception {
        // This server's own store is read afterwards to see what the form sent.
        Server own = Server.start(0);
        String shared = System.getProperty("newperson.server");
        System.setProperty("newperson.server", own.baseAddress());
        try {
            SqActivity apply = start(SqActivity.class, new Intent(RuntimeEnvironment.getApplication(), SqActivity.class)
                    .putExtra("id", "1"));
            fill(apply, "李娟", "42010219850612002X");
            click(apply, R.id.tijiao);
            waitFor(apply::isFinishing);
            // The last stored row is this submission.
            JSONObject row = own.store.table("pxBm").get(own.store.table("pxBm").size() - 1);
            // The expected values follow the 18-digit id layout: characters 7 to 14 give 19850612,
            // and the 17th, 2, is even, which marks a woman.
            assertEquals("女|1985-06-12", row.getString("xb") + "|" + row.getString("csrq"));
        } finally {
            System.setProperty("newperson.server", shared);
        }
    }

    private static void fill(SqActivity form, String name, String id) {
        // ids and values are parallel arrays of the same length; only the name and the id number
        // vary between calls.
        int[] ids = {R.id.name, R.id.sfz, R.id.jtzz, R.id.lxdh, R.id.whcd, R.id.jsydjzhm, R.id.pxrylb};
        String[] values = {name, id, "城区和平大道1号", "13900000301", "高中", "4201000001", "失业人员"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    /** The HTML the screen's WebView was given last ("" before any). */
    private static String loaded(Activity a) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) a.findViewById(R.id.bus_base_webview))
                .getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    private static void assertDialled(Activity detail, String sms, String tel) {
        click(detail, R.id.sms);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals(sms, intent.getDataString());
        click(detail, R.id.toPhone);
        assertEquals(tel, shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /** The added fragment of this class. */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test when no added fragment has the class.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the data row at this position (after any header) and shows the screen it opens. */
    private static <T extends Activity> T tap(Activity from, ListView list, int row, Class<T> type) {
        // Header views take the first adapter positions, so data row 8 in a list with one header
        // is position 9.
        int position = row + list.getHeaderViewsCount();
        list.performItemClick(null, position, position);
        return next(from, type);
    }

}
