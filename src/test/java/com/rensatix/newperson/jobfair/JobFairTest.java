/*
 * Walks the job-fair screens reached from the home screen: the fair list, a fair's detail page,
 * the booth page of companies, then a company screen and a booth job screen. The helpers chain
 * fairList into fairDetail into companiesPage, so each deeper test replays the whole path from
 * MainActivity. Web pages are checked both by the URL the WebView loaded last and by fetching that
 * URL over HTTP. The JavaScript bridges are reached through the objects the WebView registered as
 * JobFair and JobFairDetail.
 */
package com.rensatix.newperson.jobfair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rensatix.newperson.AppTest;
import com.rensatix.newperson.EnterpriseInfo;
import com.rensatix.newperson.MainActivity;
import com.rensatix.newperson.R;
import com.rensatix.newperson.StationInfo;
import com.rensatix.newperson.activity.jobfair.JobFairActivity;
import com.rensatix.newperson.activity.jobfair.JobFairCompanyActivity;
import com.rensatix.newperson.activity.jobfair.JobFairDetailActivity;
import com.rensatix.newperson.activity.search.JobDetailActivity;
import com.rensatix.newperson.common.Resource;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Reply;
import backend.Server;

public class JobFairTest extends AppTest {

    @Test
    public void fairListShowsTheValidFairsSoonestFirst() {
        JobFairActivity list = fairList();
        ListView rows = list.findViewById(R.id.jobfair_listview);
        // There must be exactly two rows, and row 0 is the fair whose start text is the date, two
        // spaces, then the start and end times joined by 至.
        assertEquals(2, rows.getCount());
        assertEquals("2026年冬季大型综合招聘会", rowText(rows, 0, R.id.jobfair_title));
        assertEquals("2026-12-19  09:00至12:00", rowText(rows, 0, R.id.startTime_tv));
        assertEquals("市人才市场一楼大厅", rowText(rows, 0, R.id.address_tv));
        assertEquals("医疗与物流行业专场招聘会", rowText(rows, 1, R.id.jobfair_title));
        // Passing a null view with position 0 runs the list's item listener the way a tap on the
        // first row would.
        rows.performItemClick(null, 0, 0);
        JobFairDetailActivity detail = next(list, JobFairDetailActivity.class);
        assertEquals("2026-12-19  09:00至12:00", detail.getIntent().getStringExtra("jobFairStartDate"));
    }

    @Test
    public void fairListReportsAReplyWithAFieldMissing() throws Exception {
        Server broken = Server.start(0);
        // The reply's one object holds only acb331, so every other fair field is missing. The
        // expected result is the service-error toast with ZPH_Load_gif hidden.
        broken.on(Resource.ZPH_LIST_INFO, f -> Reply.ok(new JSONArray().fluentAdd(new JSONObject().fluentPut("acb331", "招聘会"))));
        // This is set before JobFairActivity starts, so the request the activity makes on start
        // goes to this server.
        Resource.BASE_URL = broken.baseAddress() + "/whzlsi/";
        JobFairActivity list = start(JobFairActivity.class);
        toast("服务出错,管理员正在处理！");
        assertEquals(View.GONE, list.findViewById(R.id.ZPH_Load_gif).getVisibility());
    }

    @Test
    public void fairDetailPageGetsTheFairAndTheUser() throws Exception {
        // Signing in first gives getUserInfo a stored user, and it returns just the cc20.id pair
        // as JSON.
        signIn();
        JobFairDetailActivity detail = fairDetail();
        WebView web = detail.findViewById(R.id.jobFair_detail_wv);
        String url = shadowOf(web).getLastLoadedUrl();
        // The served HTML, fetched by page, must call the JobFair bridge. The URL used is whatever
        // the WebView loaded last.
        assertTrue(page(url).contains("JobFair.turnToCompanyDetail()"));
        // The cast succeeds only if the object registered under JobFairDetail is the activity
        // itself.
        JobFairDetailActivity page = (JobFairDetailActivity) shadowOf(web).getJavascriptInterface("JobFairDetail");
        JSONObject fair = JSON.parseObject(page.getJobFairInfo());
        assertEquals(1, fair.getIntValue("id"));
        assertEquals("市公共就业服务中心", fair.getString("aae020"));
        assertEquals("2026-12-19  09:00至12:00", page.getJobFairStartDate());
        assertEquals("{\"cc20.id\":\"1\"}", page.getUserInfo());
        ((JobFairDetailActivity) shadowOf(web).getJavascriptInterface("JobFair")).turnToCompanyDetail();
        // The call goes through the object registered as JobFair, as the page's script reaches it,
        // and it must start the companies screen.
        next(detail, JobFairCompanyActivity.class);
    }

    @Test
    public void companiesPageListsTheFairsBooths() throws Exception {
        JobFairCompanyActivity market = companiesPage();
        WebView web = market.findViewById(R.id.onlineJobFairWebView);
        assertEquals(Resource.WEB_URL + "html/onlinejobs/onlineJobs_CompanyDetail.html", shadowOf(web).getLastLoadedUrl());
        String html = page(shadowOf(web).getLastLoadedUrl());
        assertTrue(html.contains("JobFair.turnToEnterpriseInfo(") && html.contains("JobFair.turnToStationInfo("));
        // Compared by identity: the JobFair bridge must be this activity, not another object.
        assertTrue(shadowOf(web).getJavascriptInterface("JobFair") == market);

        // a link to another site opens in the browser; a page of the app's server opens here
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.com/jobs.html");
        // The outside URL must leave as the data of a started intent, while the WebView keeps its
        // last loaded URL.
        assertEquals("http://www.example.com/jobs.html", shadowOf(market).getNextStartedActivity().getDataString());
        assertEquals(Resource.WEB_URL + "html/onlinejobs/onlineJobs_CompanyDetail.html", shadowOf(web).getLastLoadedUrl());
        // A URL under WEB_URL is instead loaded in the same WebView, so the last loaded URL
        // becomes that URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Resource.WEB_URL + "html/onlinejobs/jobs.html");
        assertEquals(Resource.WEB_URL + "html/onlinejobs/jobs.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void companyScreenShowsTheCompanyAndItsFairJobs() {
        JobFairCompanyActivity market = companiesPage();
        market.turnToEnterpriseInfo("1");
        EnterpriseInfo company = next(market, EnterpriseInfo.class);
        ListView jobs = company.findViewById(R.id.listview);
        // Both the two-row job list and a non-empty gsmc are awaited before anything is read.
        waitFor(() -> jobs.getCount() == 2 && text(company, R.id.gsmc).length() > 0);
        assertEquals("江城电子科技有限公司", text(company, R.id.gsmc));
        assertEquals("专业从事电子产品研发与制造。\n员工五百余人。", text(company, R.id.gsjs));
        assertEquals("软件工程师", rowText(jobs, 0, R.id.job_name));
        jobs.performItemClick(null, 0, 0);
        JobDetailActivity detail = next(company, JobDetailActivity.class);
        click(detail, R.id.zwxq);
        assertEquals("负责应用软件开发与维护。\n熟悉Java优先。", text(detail, R.id.miaoshu));
        assertEquals("2026-12-12", text(detail, R.id.time));
        waitFor(() -> text(detail, R.id.job_person).equals("3人"));
    }

    @Test
    public void boothJobShowsJobAndCompanyAppliesWithTheBoothAndFavourites() {
        signIn();
        JobFairCompanyActivity market = companiesPage();
        // The three ids are passed as strings. The wait below names the job and the company the
        // booth screen must show.
        market.turnToStationInfo("5", "2", "4");
        StationInfo booth = next(market, StationInfo.class);
        waitFor(() -> text(booth, R.id.job_name).equals("服务员") && text(booth, R.id.gsmc).length() > 0);
        assertEquals("东湖餐饮管理有限公司", text(booth, R.id.gsmc));
        assertEquals("地址：城区中山路12号", text(booth, R.id.adress));

        // the résumé pop-up's back button closes the pop-up, not the screen
        PopupWindow popup = resumePopUp(booth);
        popup.getContentView().findViewById(R.id.back).performClick();
        assertFalse(popup.isShowing());
        assertFalse(booth.isFinishing());

        // The first pop-up was dismissed, so resumePopUp opens a new one, and its list must hold
        // one résumé.
        ListView resumes = resumePopUp(booth).getContentView().findViewById(R.id.listview);
        assertEquals(1, resumes.getCount());
        resumes.performItemClick(null, 0, 0);
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // Two taps on the same view flip tv_sc from one label to the other and back.
        click(booth, R.id.sc);
        waitFor(() -> text(booth, R.id.tv_sc).equals("已收藏"));
        click(booth, R.id.sc);
        waitFor(() -> text(booth, R.id.tv_sc).equals("收藏职位"));
        click(booth, R.id.back);
        assertTrue(booth.isFinishing());
    }

    /**
     * The latest pop-up before tapping apply is kept and compared by identity, so only a pop-up
     * opened by this tap is returned.
     */
    private static PopupWindow resumePopUp(StationInfo booth) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(booth, R.id.apply);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static JobFairActivity fairList() {
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_jobfair);
        JobFairActivity list = next(home, JobFairActivity.class);
        ListView rows = list.findViewById(R.id.jobfair_listview);
        // Waits for an adapter and at least one row, so callers can read and tap rows at once.
        waitFor(() -> rows.getAdapter() != null && rows.getCount() > 0);
        return list;
    }

    private static JobFairDetailActivity fairDetail() {
        JobFairActivity list = fairList();
        ((ListView) list.findViewById(R.id.jobfair_listview)).performItemClick(null, 0, 0);
        return next(list, JobFairDetailActivity.class);
    }

    private static JobFairCompanyActivity companiesPage() {
        JobFairDetailActivity detail = fairDetail();
        detail.turnToCompanyDetail();
        return next(detail, JobFairCompanyActivity.class);
    }

    /** The page at url as the server serves it (status 200). */
    private static String page(String url) throws Exception {
        // This is a plain HTTP request made outside the app, so the test sees what the server
        // sends, not what the WebView renders. Any status other than 200 fails.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String rowText(ListView list, int row, int id) {
        // getView with a null convertView builds a fresh row from the adapter, so any row can be
        // read whether or not it is on screen.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

}
