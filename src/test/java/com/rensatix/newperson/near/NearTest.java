/*
 * Checks the nearby-companies map and the screens it leads to: a company's detail with its two
 * tabs, the job detail, and the list of companies that viewed the résumé. Companies are read off
 * the map itself: companies() takes the CompanyBean stored under info in each BaiduMap marker, so
 * order and paging are judged by marker order. openMap, tapMarker, openCompany and tapJob chain
 * the path from home to map to company to job.
 */
package com.rensatix.newperson.near;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.rensatix.newperson.AppTest;
import com.rensatix.newperson.MainActivity;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.login.LoginActivty;
import com.rensatix.newperson.activity.near.NearCompanyActivity;
import com.rensatix.newperson.activity.near.NearDetailActivity;
import com.rensatix.newperson.activity.near.NearJobDetailActivity;
import com.rensatix.newperson.activity.person.WhoDetailActivity;
import com.rensatix.newperson.activity.person.WhoSeeActivity;
import com.rensatix.newperson.activity.resume.BaseDataActivity;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.model.CompanyBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Near;
import backend.Reply;
import backend.Server;

public class NearTest extends AppTest {

    @Test
    public void mapShowsTheNearestCompaniesAndAMarkerOpensOne() {
        NearCompanyActivity map = openMap();
        assertEquals("江城电子科技有限公司", companies(map).get(0));
        assertTrue(companies(map).contains("东湖餐饮管理有限公司"));
        tapMarker(map, "东湖餐饮管理有限公司");
        // The marker's pop-up names the company in test_text1 and its jobs, numbered, in
        // test_text2 and test_text3.
        assertEquals("东湖餐饮管理有限公司", text(map, R.id.test_text1));
        assertEquals("1.厨师", text(map, R.id.test_text2));
        assertEquals("2.服务员", text(map, R.id.test_text3));
        click(map, R.id.tanchukang);
        NearDetailActivity detail = next(map, NearDetailActivity.class);
        click(detail, R.id.gsxq);
        click(detail, R.id.zwxq);
        assertEquals("东湖餐饮管理有限公司", text(detail, R.id.gsmc));
        // isShown also needs every parent to be visible, so gsmc must sit in the tab now on
        // screen.
        assertTrue(detail.findViewById(R.id.gsmc).isShown());
    }

    @Test
    public void mapListPagesTenAtATimeBetweenTheFirstAndLastPage() {
        NearCompanyActivity map = openMap();
        assertEquals(10, companies(map).size());
        click(map, R.id.syy);
        // The toast is read at once with no wait, as it is for xyy on the last page below.
        assertEquals("已经是第一页数据了", latestToast());
        click(map, R.id.xyy);
        waitFor(() -> companies(map).size() == 2);
        assertEquals(Arrays.asList("长江物流运输有限公司", "新港机械制造有限公司"), companies(map));
        click(map, R.id.xyy);
        assertEquals("已经是最后一页数据了", latestToast());
        click(map, R.id.syy);
        waitFor(() -> companies(map).size() == 10);
        assertEquals("江城电子科技有限公司", companies(map).get(0));
    }

    @Test
    public void nextPageWaitsForTheFixAndAFailureReplyKeepsThePage() throws Exception {
        // The activity is built directly, without waiting for markers, so xyy is tapped before any
        // page shows. The result must still be the first page.
        NearCompanyActivity map = Robolectric.buildActivity(NearCompanyActivity.class).create().start().resume().get();
        click(map, R.id.xyy);
        waitFor(() -> companies(map).size() == 10);
        assertEquals("江城电子科技有限公司", companies(map).get(0));

        // This server answers the company query only with a failure and records that it was asked.
        Server failing = Server.start(0);
        AtomicBoolean asked = new AtomicBoolean();
        failing.on("cb20Action_getCb20ByZb.do", f -> {
            asked.set(true);
            return Reply.fail("查询失败");
        });
        Resource.BASE_URL = failing.baseAddress() + "/whzlsi/";
        click(map, R.id.xyy);
        // Once the failure has been answered, the current first marker is kept to prove later that
        // the markers were drawn again.
        waitFor(asked::get);
        Marker first = baiduMap(map).getMarkers().get(0);
        // After Near.register(failing), syy must replace the markers with the first page, checked
        // against the kept marker by identity.
        Near.register(failing);
        click(map, R.id.syy);
        waitFor(() -> baiduMap(map).getMarkers().get(0) != first);
        assertEquals("江城电子科技有限公司", companies(map).get(0));
    }

    @Test
    public void aRecreatedCompanyScreenHidesTheTabItPutBack() {
        NearCompanyActivity map = openMap();
        tapMarker(map, "市第一人民医院");
        click(map, R.id.tanchukang);
        // The detail is built from the intent the map started, so it gets the same extras, and
        // setup runs it through create to resume.
        ActivityController<NearDetailActivity> detail =
                Robolectric.buildActivity(NearDetailActivity.class, shadowOf(map).getNextStartedActivity()).setup();
        click(detail.get(), R.id.gsxq);
        // recreate destroys and rebuilds the activity as a configuration change would, so
        // detail.get() is read again for the new instance.
        detail.recreate();
        click(detail.get(), R.id.zwxq);
        // After recreation, zwxq must show gsmc and hide listview, although gsxq was the tab in
        // use before.
        assertFalse(detail.get().findViewById(R.id.listview).isShown());
        assertTrue(detail.get().findViewById(R.id.gsmc).isShown());
    }

    @Test
    public void companyTabsShowTheCompanyAndItsJobsInEitherOrder() {
        NearDetailActivity detail = openCompany("市第一人民医院");
        // zwxq is tapped first here and tapJob then taps gsxq, the reverse of the map test's
        // order.
        click(detail, R.id.zwxq);
        assertEquals("公司地址：郊区解放大道1277号", text(detail, R.id.gsdz));
        NearJobDetailActivity job = tapJob(detail, "保安");
        assertFalse(detail.findViewById(R.id.gsdz).isShown());
        waitFor(() -> text(job, R.id.job_name).equals("保安"));
        assertEquals("3人", text(job, R.id.job_person));
    }

    @Test
    public void jobDetailChecksTheSignInThenFavouritesAppliesAndDials() {
        NearJobDetailActivity job = tapJob(openCompany("东湖餐饮管理有限公司"), "采购员");
        click(job, R.id.sc);
        assertEquals("请先去个人中心登录", latestToast());
        next(job, LoginActivty.class);
        // Storing only cc20.id passes the sign-in check but leaves the profile incomplete, so the
        // apply tap asks for personal data and starts BaseDataActivity.
        new SharedPreferenceHelper(job, "login").doStoreString("cc20.id", "1");
        click(job, R.id.apply);
        assertEquals("请完善个人资料", latestToast());
        next(job, BaseDataActivity.class);

        signIn();
        waitFor(() -> text(job, R.id.job_name).equals("采购员"));
        click(job, R.id.gtyx);
        // ACTION_DIAL only fills the dialer with the tel: number. It places no call and needs no
        // call permission.
        Intent dial = shadowOf(job).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02787650002", dial.getDataString());

        click(job, R.id.apply);
        PopupWindow popup = popup();
        popup.getContentView().findViewById(R.id.back).performClick();
        assertFalse(popup.isShowing());
        // The first pop-up is no longer showing, so popup() cannot return it and waits for the one
        // this tap opens.
        click(job, R.id.apply);
        ListView resumes = popup().getContentView().findViewById(R.id.listview);
        // The résumé list fills after the pop-up appears, so its count is awaited.
        waitFor(() -> resumes.getCount() == 1);
        resumes.performItemClick(null, 0, 0);
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));

        click(job, R.id.sc);
        waitFor(() -> text(job, R.id.tv_sc).equals("已收藏"));
        click(job, R.id.sc);
        waitFor(() -> text(job, R.id.tv_sc).equals("收藏职位"));
    }

    @Test
    public void whoViewedMyResumeListsTheCompaniesAndOpensOne() {
        signIn();
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_whosee);
        WhoSeeActivity views = next(home, WhoSeeActivity.class);
        ListView list = views.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("长江物流运输有限公司", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("浏览时间：2026-12-10", ((TextView) row.findViewById(R.id.time)).getText().toString());
        list.performItemClick(null, 1, 1);
        WhoDetailActivity detail = next(views, WhoDetailActivity.class);
        click(detail, R.id.zwxq);
        waitFor(() -> text(detail, R.id.gsmc).equals("东湖餐饮管理有限公司"));
        NearJobDetailActivity job = tapJob(detail, "厨师");
        waitFor(() -> text(job, R.id.job_name).equals("厨师"));
    }

    @Test
    public void jobWithoutDescriptionShowsTheRest() {
        // cb21.id is stored as 27 before the screen starts with the same value in the zwid extra.
        new SharedPreferenceHelper(RuntimeEnvironment.getApplication(), "login").doStoreString("cb21.id", "27");
        NearJobDetailActivity job = start(NearJobDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NearJobDetailActivity.class).putExtra("zwid", "27"));
        waitFor(() -> text(job, R.id.job_name).equals("前台接待"));
        // The two texts are joined with '|' so one assert covers both views: miaoshu holds no text
        // and job_person reads 1人.
        assertEquals("|1人", text(job, R.id.miaoshu) + "|" + text(job, R.id.job_person));
    }

    private static NearCompanyActivity openMap() {
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_near);
        NearCompanyActivity map = next(home, NearCompanyActivity.class);
        waitFor(() -> companies(map).size() > 0);
        return map;
    }

    private static BaiduMap baiduMap(NearCompanyActivity map) {
        return ((MapView) map.findViewById(R.id.bmapView)).getMap();
    }

    /** The names of the companies with a marker on the map, in the order they were drawn. */
    private static List<String> companies(NearCompanyActivity map) {
        List<String> names = new ArrayList<>();
        for (Marker marker : baiduMap(map).getMarkers()) {
            // Each marker carries a CompanyBean under info, and the list follows getMarkers order.
            names.add(((CompanyBean) marker.getExtraInfo().get("info")).getAab004());
        }
        return names;
    }

    private static void tapMarker(NearCompanyActivity map, String company) {
        // The index comes from companies(), which walks the same getMarkers list, so positions
        // match. An absent company gives -1 and get throws.
        Marker marker = baiduMap(map).getMarkers().get(companies(map).indexOf(company));
        baiduMap(map).performMarkerClick(marker);
        // test_text1 must name this company, so a pop-up left from an earlier marker is not taken
        // for it.
        waitFor(() -> map.findViewById(R.id.tanchukang) != null && company.equals(text(map, R.id.test_text1)));
    }

    private static NearDetailActivity openCompany(String company) {
        NearCompanyActivity map = openMap();
        tapMarker(map, company);
        click(map, R.id.tanchukang);
        return next(map, NearDetailActivity.class);
    }

    /**
     * This takes any Activity with gsxq and listview, so it serves both NearDetailActivity and
     * WhoDetailActivity.
     */
    private static NearJobDetailActivity tapJob(Activity detail, String title) {
        click(detail, R.id.gsxq);
        ListView jobs = detail.findViewById(R.id.listview);
        waitFor(() -> jobs.getCount() > 0);
        assertTrue(jobs.isShown());
        for (int i = 0; i < jobs.getCount(); i++) {
            // Rows are built with getView, so a job can be found whether or not its row is on
            // screen.
            View row = jobs.getAdapter().getView(i, null, jobs);
            if (title.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                jobs.performItemClick(null, i, i);
                return next(detail, NearJobDetailActivity.class);
            }
        }
        throw new AssertionError("no job " + title);
    }

    private static PopupWindow popup() {
        // Only a showing pop-up counts, so a dismissed earlier one is passed over.
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

}
