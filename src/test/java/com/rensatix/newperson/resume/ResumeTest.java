/*
 * Robolectric tests of the résumé screens: base data with pick-list codes, education and
 * work-experience rows checked, added, edited and deleted, list reloads that fail, the résumé list
 * and its parts, a new résumé, editing the wanted job and the preview. Navigation starts from the
 * home screen through centre(), then part() or resumes(). List screens are kept as
 * ActivityControllers so back() can replay the pause, stop, restart and resume of a real return;
 * the later waits expect the list to have changed after it. pick(), date() and delete() drive
 * popups and dialogs, and index() matches rows exactly or, for a pattern ending in "|", by prefix.
 */
package com.rensatix.newperson.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.rensatix.newperson.AppTest;
import com.rensatix.newperson.MainActivity;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.person.PersonCenterActivity;
import com.rensatix.newperson.activity.person.SimplePersonCenterActivity;
import com.rensatix.newperson.activity.resume.BaseDataActivity;
import com.rensatix.newperson.activity.resume.EducationDetailActivity;
import com.rensatix.newperson.activity.resume.EducationalActivity;
import com.rensatix.newperson.activity.resume.ExperienceActivity;
import com.rensatix.newperson.activity.resume.ExperienceDetailActivity;
import com.rensatix.newperson.activity.resume.NewEducationActivity;
import com.rensatix.newperson.activity.resume.NewExperienceActivity;
import com.rensatix.newperson.activity.resume.NewResumeActivity;
import com.rensatix.newperson.activity.resume.NewWantAcitvity;
import com.rensatix.newperson.activity.resume.ResumeDetailActivity;
import com.rensatix.newperson.activity.resume.ResumeListActivity;
import com.rensatix.newperson.activity.resume.ResumeShowActivity;
import com.rensatix.newperson.activity.resume.WantActivity;
import com.rensatix.newperson.common.Resource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Reply;
import backend.Server;

/** Person 1 is only read here; the tests that change data use the seeded person 41 and rows of their own. */
public class ResumeTest extends AppTest {
    /**
     * Phone of the account the data-changing tests sign in with; the read-only tests use
     * "13800000001".
     */
    private static final String OTHER = "13800000041";

    @Test
    public void baseDataPicksCodesAndSavesThem() {
        // part() taps the base-data row of SimplePersonCenterActivity, and next() reads the screen
        // that row started.
        BaseDataActivity base = next(part(R.id.basedata), BaseDataActivity.class);
        assertEquals("李芳", text(base, R.id.name));
        assertEquals("汉族", text(base, R.id.mz));
        // pick() opens the popup and taps each label in turn; the job intention needs two levels,
        // a category and then an entry under it.
        pick(base, R.id.mz, "回族");
        pick(base, R.id.tv_job_intention, "专业技术人员", "卫生专业技术人员");
        // After the save, signing in again and starting the base-data screen fresh shows the value
        // as loaded back, not as left on the old screen.
        click(base, R.id.save);
        toast("更新成功");
        signIn(OTHER);
        assertEquals("回族", text(start(BaseDataActivity.class), R.id.mz));
    }

    @Test
    public void educationIsCheckedAddedEditedAndDeleted() {
        SimplePersonCenterActivity simple = part(R.id.education);
        // The education list is kept as a controller so back() can bring it to the front after
        // each child screen closes.
        ActivityController<EducationalActivity> list = controller(simple, EducationalActivity.class);
        click(list.get(), R.id.newtitle);
        NewEducationActivity add = next(list.get(), NewEducationActivity.class);
        // An empty form fails on its first rule, the start date; each later save shows the next
        // failing rule: major missing, then start after end.
        click(add, R.id.save);
        assertEquals("入学时间不能为空", latestToast());
        ((EditText) add.findViewById(R.id.school)).setText("江城师范学院");
        date(add, R.id.startTime, 2012, 9, 1);
        // An end date earlier than the start gets past the save until the major is filled, then
        // trips the order check; it is corrected before the last save.
        date(add, R.id.overTime, 2010, 7, 1);
        pick(add, R.id.xueli, "大学本科");
        click(add, R.id.save);
        assertEquals("专业不能为空", latestToast());
        pick(add, R.id.zhuanye, "英语");
        click(add, R.id.save);
        assertEquals("开始时间晚于结束时间", latestToast());
        date(add, R.id.overTime, 2016, 7, 1);
        click(add, R.id.save);
        toast("新建教育背景成功");

        // Each date in a row string is followed by a space, as the list renders it; tap() returns
        // to the list and waits for the new row.
        EducationDetailActivity edit = tap(list, "江城师范学院|2012-09-01 |2016-07-01 ", EducationDetailActivity.class);
        assertEquals("大学本科", text(edit, R.id.xueli));
        assertEquals("英语", text(edit, R.id.zhuanye));
        ((EditText) edit.findViewById(R.id.school)).setText("江城师范大学");
        click(edit, R.id.save);
        toast("更新教育背景成功");

        // After the update the list shows the new school name, so the row is found under that name
        // and deleted.
        delete(tap(list, "江城师范大学|2012-09-01 |2016-07-01 ", EducationDetailActivity.class));
        toast("删除教育背景成功");
        back(list);
        // Once its row is deleted, person 41's education list must end up empty.
        waitFor(() -> rows(list.get().findViewById(R.id.list)).isEmpty());
    }

    @Test
    public void experienceIsCheckedAddedEditedAndDeleted() {
        SimplePersonCenterActivity simple = part(R.id.experience);
        ActivityController<ExperienceActivity> list = controller(simple, ExperienceActivity.class);
        click(list.get(), R.id.newtitle);
        NewExperienceActivity add = next(list.get(), NewExperienceActivity.class);
        click(add, R.id.save);
        // The experience form checks the date order before the company name, the reverse of the
        // education form.
        assertEquals("开始时间晚于结束时间", latestToast());
        date(add, R.id.startTime, 2014, 3, 1);
        date(add, R.id.overTime, 2018, 5, 31);
        click(add, R.id.save);
        assertEquals("单位名称不能为空", latestToast());
        ((EditText) add.findViewById(R.id.name)).setText("江城商贸公司");
        click(add, R.id.save);
        toast("新建工作经历成功");

        ExperienceDetailActivity edit = tap(list, "江城商贸公司|2014-03-01 |2018-05-31 ", ExperienceDetailActivity.class);
        ((EditText) edit.findViewById(R.id.name)).setText("江城商贸集团");
        click(edit, R.id.save);
        toast("更新工作经历成功");

        delete(tap(list, "江城商贸集团|2014-03-01 |2018-05-31 ", ExperienceDetailActivity.class));
        toast("删除工作经历成功");
        back(list);
        // As with education, the list must end up empty once the row is deleted.
        waitFor(() -> rows(list.get().findViewById(R.id.list)).isEmpty());
    }

    @Test
    public void partListsKeepNoGoneRowsWhenTheirReloadFails() throws Exception {
        // This test reads person 1's lists and only makes their reloads fail, so it changes no
        // data.
        signIn("13800000001");
        // a backend of this test's own, whose part lists fail after the first load
        Server own = Server.start(0);
        // BASE_URL points at the test's own server before either screen is built, so both first
        // loads come from it.
        Resource.BASE_URL = own.baseAddress() + "/whzlsi/";
        ActivityController<EducationalActivity> education = Robolectric.buildActivity(EducationalActivity.class).setup();
        ActivityController<ExperienceActivity> experience = Robolectric.buildActivity(ExperienceActivity.class).setup();
        ListView schools = education.get().findViewById(R.id.list);
        ListView jobs = experience.get().findViewById(R.id.list);
        // Both lists must have rows before failures start; otherwise the final zero counts would
        // prove nothing.
        waitFor(() -> schools.getCount() > 0 && jobs.getCount() > 0);
        // From here both list actions answer with failure replies.
        own.on("cc0fAction_list.do", f -> Reply.fail("出错"));
        own.on("cc0bAction_list.do", f -> Reply.fail("出错"));
        // as on coming back after a row was changed
        EducationDetailActivity.isok = ExperienceDetailActivity.isok = "1";
        // With isok at "1", back() makes the list reload, which gets the failure and shows the
        // service-error toast.
        back(education);
        toast("服务出错");
        back(experience);
        toast("服务出错");
        // isok is a static field shared by every test, so it is set back to "0" before the
        // assertions, which could fail and leave it set.
        EducationDetailActivity.isok = ExperienceDetailActivity.isok = "0";
        // A failed reload must leave each list empty rather than keep the rows from the first
        // load.
        assertEquals(0, schools.getCount());
        assertEquals(0, jobs.getCount());
    }

    @Test
    public void resumeListOpensEachPartOfAResume() {
        ActivityController<ResumeListActivity> list = resumes("13800000001");
        // The row holds the résumé name and the created and updated labels and times as separate
        // texts.
        ResumeDetailActivity detail = tap(list, "我的简历|创建时间：|2026-11-01 09:00:00|更新时间：|2026-11-20 10:30:00",
                ResumeDetailActivity.class);
        // The detail screen gets the résumé's id as the string extra "id".
        assertEquals("1", detail.getIntent().getStringExtra("id"));
        click(detail, R.id.basedata);
        next(detail, BaseDataActivity.class);
        click(detail, R.id.education);
        next(detail, EducationalActivity.class);
        click(detail, R.id.experience);
        next(detail, ExperienceActivity.class);
        // The list screen has its own new-résumé button as well.
        click(list.get(), R.id.newtitle);
        next(list.get(), NewResumeActivity.class);
    }

    @Test
    public void newResumeNeedsEveryRequiredFieldAndShowsInTheList() {
        ActivityController<ResumeListActivity> list = resumes(OTHER);
        click(list.get(), R.id.newtitle);
        NewResumeActivity hub = next(list.get(), NewResumeActivity.class);
        click(hub, R.id.want);
        NewWantAcitvity form = next(hub, NewWantAcitvity.class);
        ((EditText) form.findViewById(R.id.name)).setText("文员简历");
        ((EditText) form.findViewById(R.id.job_name)).setText("文员");
        pick(form, R.id.want, "办事人员和有关人员", "行政办公人员");
        // With the salary still unpicked the save stops with the incomplete-form toast; once it is
        // picked the save succeeds and finishes the form.
        click(form, R.id.save);
        assertEquals("请填写完整", latestToast());
        pick(form, R.id.money, "2000-2999");
        click(form, R.id.save);
        toast("新建简历成功");
        assertTrue(form.isFinishing());
        back(list);
        // The joined rows are searched for the name followed by "|", so a longer name beginning
        // with it does not count.
        waitFor(() -> rows(list.get().findViewById(R.id.listview)).toString().contains("文员简历|"));
    }

    @Test
    public void editingTheWantedJobKeepsTheLoadedSalaryAndRefreshesTheList() throws Exception {
        ActivityController<ResumeListActivity> list = resumes(OTHER);
        // A pattern ending in "|" lets index() match the row by its first text alone.
        ResumeDetailActivity detail = tap(list, "会计求职|", ResumeDetailActivity.class);
        click(detail, R.id.want);
        WantActivity want = next(detail, WantActivity.class);
        // The salary label appears only after the wanted-job data loads, hence the wait.
        waitFor(() -> text(want, R.id.money).equals("2000-2999"));
        // the salary code the save sends (the backend keeps a salary left out, so only the request shows it)
        Field salary = WantActivity.class.getDeclaredField("moneyString");
        // moneyString is private, so reflection opens it; it must hold "3" once the loaded salary
        // is shown.
        salary.setAccessible(true);
        assertEquals("3", salary.get(want));
        ((EditText) want.findViewById(R.id.name)).setText("");
        // An empty résumé name is rejected with a toast.
        click(want, R.id.save);
        assertEquals("简历名称不能为空", latestToast());
        ((EditText) want.findViewById(R.id.name)).setText("会计求职（修改）");
        click(want, R.id.save);
        // The screen finishes only after the save is answered, so the list is refreshed after
        // that.
        waitFor(want::isFinishing);
        back(list);
        waitFor(() -> rows(list.get().findViewById(R.id.listview)).toString().contains("会计求职（修改）|"));
    }

    @Test
    public void previewShowsThePersonTheWantedJobAndTheOwnersParts() {
        ActivityController<ResumeListActivity> list = resumes("13800000001");
        ResumeDetailActivity detail = tap(list, "我的简历|", ResumeDetailActivity.class);
        click(detail, R.id.show_resume);
        ResumeShowActivity show = next(detail, ResumeShowActivity.class);
        assertEquals("张三", text(show, R.id.name));
        assertEquals("性        别：    男", text(show, R.id.sex));
        ViewGroup wanted = show.findViewById(R.id.threeGroup);
        // The wanted-job section is filled asynchronously with a single child view.
        waitFor(() -> wanted.getChildCount() == 1);
        // children() joins each child's texts with "|", so the one child gives one string, which
        // List.toString wraps in brackets.
        assertEquals("[求职岗位：|软件工程师|意向工种：|工程技术人员|期望月薪：|7000-9999|自我评价：|认真负责，善于学习。]",
                children(wanted).toString());
        // The test does not fix which of oneGroup and twoGroup holds work experience or education,
        // so both are merged and only containment is checked.
        List<String> parts = children(show.findViewById(R.id.oneGroup));
        parts.addAll(children(show.findViewById(R.id.twoGroup)));
        assertTrue(parts.toString(), parts.containsAll(List.of("江城电子科技有限公司|2012-08-01  至 2016-06-30 ",
                "光谷软件有限公司|2016-07-01  至 今", "江城大学|2008-09-01  至 2012-07-01 |大学本科 | 计算机科学与技术")));
    }

    /** Signs in and opens the personal centre from the home screen (which installs the dictionary database). */
    private static PersonCenterActivity centre(String phone) {
        // The person is signed in before the home screen starts, so the person button opens the
        // personal centre.
        signIn(phone);
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_person);
        return next(home, PersonCenterActivity.class);
    }

    /** Person 41's base-data screen (personal centre, base-data row) with this row tapped. */
    private static SimplePersonCenterActivity part(int row) {
        // The parts always belong to person 41, the account the data-changing tests use.
        PersonCenterActivity centre = centre(OTHER);
        click(centre, R.id.basedata);
        SimplePersonCenterActivity simple = next(centre, SimplePersonCenterActivity.class);
        // The tapped row's screen is started but not read here; callers take it with next() or
        // controller().
        click(simple, row);
        return simple;
    }

    /** The résumé list of the person with this phone, from the personal centre's row. */
    private static ActivityController<ResumeListActivity> resumes(String phone) {
        PersonCenterActivity centre = centre(phone);
        click(centre, R.id.wxcx);
        return controller(centre, ResumeListActivity.class);
    }

    /** The activity that from started last, shown, with its controller for returning to it. */
    private static <T extends Activity> ActivityController<T> controller(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent, so the activity is built from it here instead
        // of through next(), after checking its type.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible;
        // idling the main looper then runs the work it posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Comes back to a list screen from the screen it opened. */
    private static void back(ActivityController<?> list) {
        // This replays the lifecycle of a screen that comes back to the front.
        list.pause().stop().restart().resume();
        // Idling runs whatever onRestart and onResume posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Returns to the list, waits for the row with these texts (or starting with them), taps it. */
    private static <T extends Activity> T tap(ActivityController<?> list, String row, Class<T> type) {
        back(list);
        // The résumé list uses R.id.listview, while the education and experience lists use
        // R.id.list.
        ListView view = list.get().findViewById(list.get() instanceof ResumeListActivity ? R.id.listview : R.id.list);
        waitFor(() -> index(rows(view), row) >= 0);
        int position = index(rows(view), row);
        view.performItemClick(null, position, position);
        return next(list.get(), type);
    }

    private static int index(List<String> rows, String row) {
        for (int i = 0; i < rows.size(); i++) {
            // && binds tighter than ||, so a row matches if it is equal, or if the pattern ends in
            // "|" and the row starts with it: "会计求职|" matches "会计求职|创建时间：|…", but a pattern
            // without the bar must equal the whole row.
            if (rows.get(i).equals(row) || row.endsWith("|") && rows.get(i).startsWith(row)) {
                return i;
            }
        }
        // -1 means no match; waits keep polling on it and pick() fails its assertion.
        return -1;
    }

    /** Taps the pick-list field, then the entries with these labels, one level after another. */
    private static void pick(Activity a, int field, String... labels) {
        click(a, field);
        for (String label : labels) {
            // Each level is read from the latest popup window, since tapping an entry can open the
            // next level's list.
            ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.listview);
            int position = index(rows(list), label);
            assertTrue(label, position >= 0);
            list.performItemClick(null, position, position);
            // Idling lets the tap's posted work run before the next level is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the date field and sets the date in its picker. */
    private static void date(Activity a, int field, int year, int month, int day) {
        click(a, field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 9 is passed as 8.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void delete(Activity detail) {
        // The delete button opens a confirmation dialog, and its positive button is pressed.
        click(detail, R.id.del);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Each child's texts, joined by "|". */
    private static List<String> children(ViewGroup group) {
        // Each entry is one child's texts joined by "|", in child order.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            rows.add(texts(group.getChildAt(i)));
        }
        return rows;
    }

}
