/*
 * Robolectric tests of the lists reached from the personal centre: applied jobs, favourites,
 * interview notices, the feedback questions with paging and adding, plus the QR code screen and a
 * failing backend. Most tests go through open(), which signs in, starts PersonCenterActivity,
 * clicks a row and returns the screen it started. List contents are compared as row strings from
 * the shared rows helper, a row's texts joined by "|" as the expected strings show. The seeded
 * backend data supplies the expected rows.
 */
package com.rensatix.newperson.person;

import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rensatix.newperson.AppTest;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.person.AddProblemActivity;
import com.rensatix.newperson.activity.person.ApplyActivity;
import com.rensatix.newperson.activity.person.CollectionActivity;
import com.rensatix.newperson.activity.person.CreatIcCodeActivity;
import com.rensatix.newperson.activity.person.InterviewActivity;
import com.rensatix.newperson.activity.person.PersonCenterActivity;
import com.rensatix.newperson.activity.person.ProblemDetailActivity;
import com.rensatix.newperson.activity.person.ReflectProblemListActivity;
import com.rensatix.newperson.common.RefreshLayout;
import com.rensatix.newperson.common.Resource;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import backend.Reply;
import backend.Server;

public class PersonalListsTest extends AppTest {

    @Test
    public void appliedJobsListTheApplications() {
        ApplyActivity apply = open(R.id.apply, ApplyActivity.class);
        // The list fills from the backend after the screen opens, so the check polls until the
        // expected row appears.
        waitFor(() -> rows(apply.findViewById(R.id.listview))
                .contains("软件工程师|公司名称：江城电子科技有限公司|申请时间：2026-12-05"));
    }

    @Test
    public void favouritesListTheJobs() {
        CollectionActivity favourites = open(R.id.wdsc, CollectionActivity.class);
        // The expected row ends in "|", so its last text is empty.
        waitFor(() -> rows(favourites.findViewById(R.id.listview)).contains("临床医生|公司名称：市第一人民医院|"));
    }

    @Test
    public void qrCodeHoldsThePersonsId() throws Exception {
        CreatIcCodeActivity qr = open(R.id.qr_code, CreatIcCodeActivity.class);
        // The QR image is read back from the ImageView's BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // getPixels copies the ARGB pixels row by row with stride w, the layout RGBLuminanceSource
        // expects; a 200 by 200 bitmap gives 40000 ints.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // ZXing binarises the luminance and decodes the code, whose text must be "1", the
        // signed-in person's id.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("1", text);
    }

    @Test
    public void interviewNoticesListOnlyApplicationsWithAnInterview() {
        InterviewActivity interviews = open(R.id.mstz, InterviewActivity.class);
        ListView list = interviews.findViewById(R.id.listview);
        // Waiting for at least one row keeps the later assertions from reading a list that has not
        // loaded yet.
        waitFor(() -> list.getCount() > 0);
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.contains("软件工程师|公司名称：江城电子科技有限公司|面试时间：2026-12-10"));
        assertTrue(rows.toString(), rows.contains("护士|公司名称：市第一人民医院|面试时间：2026-12-15"));
        // The seeded application without an interview must be absent, checked against the whole
        // joined text of all rows.
        assertFalse(rows.toString().contains("厨师"));
    }

    @Test
    public void feedbackListsQuestionsOpensOneAndAddsOne() {
        ReflectProblemListActivity feedback = open(R.id.yjfk, ReflectProblemListActivity.class);
        ListView list = feedback.findViewById(R.id.listview);
        String seeded = "问题描述： 简历保存后在哪里查看？|提问时间： 2026-11-20 09:15:00|回复状态： 已回复";
        // tap() waits for the seeded row, clicks it and returns the detail screen, whose reply
        // text is then checked.
        ProblemDetailActivity detail = tap(feedback, seeded, ProblemDetailActivity.class);
        assertEquals("登录后在个人中心的“我的简历”中查看。", text(detail, R.id.tv_reply_con));
        // scrolled to the end, the list loads the next page once
        list.setSelection(list.getCount() - 1);
        // setSelection takes effect on a later layout pass, so the wait makes sure the last row is
        // visible before the scroll event is sent.
        waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        ((RefreshLayout) feedback.findViewById(R.id.refresh_layout)).onScrollStateChanged(list, SCROLL_STATE_IDLE);
        // The RefreshLayout is told that scrolling stopped at the end; the question polled for
        // here is only on the following page.
        waitFor(() -> rows(list).toString().contains("申请职位后多久会有回复？"));
        // The list size must equal the size of a HashSet of its rows, so the page is appended with
        // no repeated rows; a second load of the same page would add equal strings.
        assertEquals(rows(list).size(), new HashSet<>(rows(list)).size());

        click(feedback, R.id.xinzeng);
        // The request intent is kept because receiveResult needs that same intent to route the
        // result back to feedback.
        Intent request = shadowOf(feedback).peekNextStartedActivityForResult().intent;
        AddProblemActivity add = next(feedback, AddProblemActivity.class);
        ((EditText) add.findViewById(R.id.et_problem)).setText("能否在手机上修改密码？");
        click(add, R.id.submit);
        // The form finishes only after the backend answers, so the test waits for isFinishing.
        waitFor(add::isFinishing);
        // Robolectric does not deliver the result by itself; this hands feedback the add screen's
        // result code, after which the new question is expected in the list.
        shadowOf(feedback).receiveResult(request, shadowOf(add).getResultCode(), null);
        waitFor(() -> rows(list).toString().contains("能否在手机上修改密码？"));
        // The new question must come first and unanswered, while the seeded question stays in the
        // list.
        assertTrue(rows(list).toString(), rows(list).get(0).startsWith("问题描述： 能否在手机上修改密码？"));
        assertTrue(rows(list).get(0).endsWith("回复状态： 未回复"));
        assertTrue(rows(list).contains(seeded));
    }

    @Test
    public void feedbackListShowsAFailureReply() throws Exception {
        // A server on a free port (0) answers the feedback query with a failure reply.
        Server failing = Server.start(0);
        failing.on("quesFeedAction_findQueFeeds.do", f -> Reply.fail("查询失败"));
        signIn();
        PersonCenterActivity centre = start(PersonCenterActivity.class);
        // BASE_URL changes only after the personal centre has started, so only requests made after
        // this, the feedback list among them, go to the failing server.
        Resource.BASE_URL = failing.baseAddress() + "/whzlsi/";
        click(centre, R.id.yjfk);
        next(centre, ReflectProblemListActivity.class);
        // The failure reply must surface as the generic server-error toast, not as the reply's own
        // message.
        toast("服务器异常");
    }

    /**
     * Each call signs in and starts a fresh personal centre, so a test can open only one screen
     * through it.
     */
    private static <T extends Activity> T open(int row, Class<T> type) {
        signIn();
        PersonCenterActivity centre = start(PersonCenterActivity.class);
        click(centre, row);
        return next(centre, type);
    }

    /** Waits for the list's row with these texts, taps it and shows the screen it opens. */
    private static <T extends Activity> T tap(Activity from, String row, Class<T> type) {
        ListView list = from.findViewById(R.id.listview);
        waitFor(() -> rows(list).contains(row));
        // The position is the row's index in the current rows; performItemClick gets it as both
        // position and id, with no view.
        int position = rows(list).indexOf(row);
        list.performItemClick(null, position, position);
        return next(from, type);
    }

}
