/*
 * Drives the login, register, profile, password and phone screens by typing into fields and
 * tapping views. Each step is checked by its toast, by the next started screen, or by what is kept
 * in the login and register preferences files. settingsOf chains logIn, a fresh home screen, the
 * personal centre and its settings. The password and phone tests end by logging in with the new
 * values to show the change held. The SMS code never appears on screen, so smsCode captures
 * System.out while the request runs and pulls out the six digits printed for that phone. pick
 * works the pick-list pop-ups by label.
 */
package com.rensatix.newperson.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.rensatix.newperson.AppTest;
import com.rensatix.newperson.MainActivity;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.login.CheckIDActivity;
import com.rensatix.newperson.activity.login.CheckPhoneActivity;
import com.rensatix.newperson.activity.login.LoginActivty;
import com.rensatix.newperson.activity.login.ModifyPasswordActivity;
import com.rensatix.newperson.activity.login.ModifyPhoneActivity;
import com.rensatix.newperson.activity.login.RegisterActivity;
import com.rensatix.newperson.activity.login.RetrievePasswordActivity;
import com.rensatix.newperson.activity.login.RsLoActivity;
import com.rensatix.newperson.activity.person.PersonCenterActivity;
import com.rensatix.newperson.activity.person.SettingActivity;
import com.rensatix.newperson.activity.person.SimplePersonCenterActivity;
import com.rensatix.newperson.activity.resume.BaseDataActivity;
import com.rensatix.newperson.activity.resume.EducationalActivity;
import com.rensatix.newperson.activity.resume.ExperienceActivity;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.model.Dictionary;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The account screens from the home screen's personal-centre entry, against the stand-in backend. */
public class AccountsTest extends AppTest {

    @Test
    public void logInStoresThePersonAndRefusesAWrongPassword() {
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_person);
        LoginActivty login = next(home, LoginActivty.class);
        type(login, R.id.sjh, "13800000001");
        type(login, R.id.mima, "654321");
        // The first tap uses a wrong password and must be refused. The same screen then retries
        // with the right one.
        click(login, R.id.longin_text);
        toast("登录失败");
        type(login, R.id.mima, "123456");
        click(login, R.id.longin_text);
        toast("登录成功");
        assertTrue(login.isFinishing());
        // The person is kept in the login preferences file under keys prefixed cc20., and four of
        // them are checked.
        SharedPreferenceHelper stored = new SharedPreferenceHelper(login, "login");
        assertEquals("1", stored.doSearchString("cc20.id"));
        assertEquals("420102199001011236", stored.doSearchString("cc20.aac002"));
        assertEquals("11", stored.doSearchString("cc20.aca110"));
        assertEquals("01", stored.doSearchString("cc20.aae022"));
        // Once signed in, the same home entry opens PersonCenterActivity rather than LoginActivty.
        click(home, R.id.home_person);
        next(home, PersonCenterActivity.class);
    }

    @Test
    public void registerChecksThePhoneTheSmsCodeAndThePasswords() throws Exception {
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_person);
        LoginActivty login = next(home, LoginActivty.class);
        click(login, R.id.togetZhanghao);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.sjh, "13800000001");
        // This is the number the login test signs in with, so a code request for it is refused.
        click(register, R.id.yzm);
        toast("该手机号已被注册");

        type(register, R.id.sjh, "13900000001");
        // The code is read from the output rather than written into the test.
        String code = smsCode("13900000001", () -> click(register, R.id.yzm));
        toast("获取成功");
        // This wrong code is built to differ from the real one: 000001 if the real code is 000000,
        // else 000000. A real 482913, for example, gives 000000.
        type(register, R.id.yzmString, code.equals("000000") ? "000001" : "000000");
        click(register, R.id.register);
        toast("验证不通过");
        type(register, R.id.yzmString, code);
        click(register, R.id.register);
        // Only after the right code does pwdLayout show and the button's text change to the
        // register label. The same button then submits the passwords.
        waitFor(() -> register.findViewById(R.id.pwdLayout).getVisibility() == View.VISIBLE);
        assertEquals("注册", text(register, R.id.register));

        // Four characters fall under the five-character minimum. abcde and abcdf then pass the
        // length check but differ.
        type(register, R.id.pass, "1234");
        type(register, R.id.qrpass, "1234");
        click(register, R.id.register);
        toast("密码不能低于5位");
        type(register, R.id.pass, "abcde");
        type(register, R.id.qrpass, "abcdf");
        click(register, R.id.register);
        toast("密码输入不一致");
        type(register, R.id.qrpass, "abcde");
        click(register, R.id.register);
        // Success opens RsLoActivity and finishes the login screen behind it. The password is kept
        // under mima in the register file, the same key the next test seeds.
        next(register, RsLoActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("abcde", new SharedPreferenceHelper(register, "register").doSearchString("mima"));
    }

    @Test
    public void registerProfileChecksTheIdNumberAndSignsTheNewPersonIn() {
        start(MainActivity.class); // copies the dictionary database the pick-lists read
        // what the register screen leaves for this one
        SharedPreferenceHelper registered = new SharedPreferenceHelper(RuntimeEnvironment.getApplication(), "register");
        registered.doStoreString("sjh", "13900000002");
        registered.doStoreString("mima", "abcde");
        RsLoActivity profile = start(RsLoActivity.class);
        assertEquals("13900000002", text(profile, R.id.sjh));
        type(profile, R.id.name, "陈晨");
        Spinner documentType = profile.findViewById(R.id.tv_id);
        documentType.setSelection(1); // another document than the ID card, its number left empty
        ((TextView) profile.findViewById(R.id.tv_birthday)).setText("1995-5-5");
        // With the second document type and no number, save gives the document-format toast.
        click(profile, R.id.save);
        toast("证件格式错误");
        documentType.setSelection(0);
        // This number and the accepted one differ only in the last character, and only the one
        // ending in 0 passes, so the check covers the final character.
        type(profile, R.id.sfz, "420102199505055671");
        click(profile, R.id.save);
        toast("证件格式错误");
        type(profile, R.id.sfz, "420102199505055670");
        click(profile, R.id.save);
        // Once the number passes, the empty nation field is refused next, then the missing
        // agreement, in that order.
        toast("民族不能为空");
        pick(profile, R.id.mz, "汉族");
        pick(profile, R.id.whcd, "大学本科");
        pick(profile, R.id.tv_recommendation_unit, "区公共就业服务中心");
        click(profile, R.id.save);
        toast("请同意用户须知");
        click(profile, R.id.rb);
        click(profile, R.id.save);
        toast("登录成功");
        next(profile, PersonCenterActivity.class);
        SharedPreferenceHelper stored = new SharedPreferenceHelper(profile, "login");
        assertEquals("陈晨", stored.doSearchString("cc20.aac003"));
        // The birthday was typed without leading zeros but is stored with the month and day padded
        // to two digits.
        assertEquals("1995-05-05", stored.doSearchString("cc20.aac006"));
        assertEquals("1", stored.doSearchString("cc20.aac004"));
        assertEquals("02", stored.doSearchString("cc20.aae022"));

        // A second save for the person now signed in is refused, and only the start and end of the
        // message are checked.
        click(profile, R.id.save);
        String refused = latestToast();
        assertTrue(refused, refused.startsWith("您已经是") && refused.endsWith("会员了"));
    }

    @Test
    public void forgottenPasswordGoesFromIdNumberToPhoneToANewPassword() {
        LoginActivty login = start(LoginActivty.class);
        click(login, R.id.tv_forget_password);
        CheckIDActivity checkId = next(login, CheckIDActivity.class);
        // An ID number that no account has gets the not-registered toast.
        type(checkId, R.id.et_id, "420102199909099999");
        click(checkId, R.id.next);
        toast("该证件号码未注册");
        type(checkId, R.id.et_id, "42010219880808452X");
        click(checkId, R.id.next);
        // peekNextStartedActivity leaves the intent queued, so next can still read it once the
        // lookup has started the phone screen.
        waitFor(() -> shadowOf(checkId).peekNextStartedActivity() != null);
        CheckPhoneActivity checkPhone = next(checkId, CheckPhoneActivity.class);
        // The account's phone, the one accepted below, is shown with its last four digits masked.
        assertEquals("1380000****", text(checkPhone, R.id.tv_original_phone));
        // A number one digit off is refused, and the exact one then passes.
        type(checkPhone, R.id.et_phone, "13800000034");
        click(checkPhone, R.id.next);
        toast("手机填写不一致");
        type(checkPhone, R.id.et_phone, "13800000033");
        click(checkPhone, R.id.next);
        RetrievePasswordActivity retrieve = next(checkPhone, RetrievePasswordActivity.class);

        click(retrieve, R.id.tv_submit);
        toast("密码不能为空");
        type(retrieve, R.id.et_first_password, "1234");
        type(retrieve, R.id.et_again_password, "1234");
        click(retrieve, R.id.tv_submit);
        toast("新密码不能低于5位");
        type(retrieve, R.id.et_first_password, "found1");
        type(retrieve, R.id.et_again_password, "found2");
        click(retrieve, R.id.tv_submit);
        toast("两次填写密码不一致");
        type(retrieve, R.id.et_again_password, "found1");
        click(retrieve, R.id.tv_submit);
        toast("密码重置成功");
        assertTrue(retrieve.isFinishing() && checkPhone.isFinishing() && checkId.isFinishing());
        logIn("13800000033", "found1");
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        // Each of these tests uses its own account, distinct from the ones the other tests change
        // or rely on.
        SettingActivity settings = settingsOf("13800000031", "654321");
        click(settings, R.id.rl_modify_password);
        ModifyPasswordActivity modify = next(settings, ModifyPasswordActivity.class);
        click(modify, R.id.tv_submit);
        toast("旧密码不能为空");
        // With a wrong old password and a short new one, the short new one is reported, so the
        // length check comes before the old password is compared.
        type(modify, R.id.et_old_password, "000000");
        type(modify, R.id.et_new_password, "1234");
        click(modify, R.id.tv_submit);
        toast("新密码不能为空或不能低于5位");
        type(modify, R.id.et_new_password, "changed1");
        click(modify, R.id.tv_submit);
        toast("原密码错误");
        type(modify, R.id.et_old_password, "654321");
        click(modify, R.id.tv_submit);
        toast("密码修改成功");
        assertTrue(modify.isFinishing());
        logIn("13800000031", "changed1");
    }

    @Test
    public void changePhoneChecksTheOldPhoneAndRefusesAPhoneInUse() {
        SettingActivity settings = settingsOf("13800000032", "123456");
        click(settings, R.id.rl_modify_phone);
        CheckPhoneActivity checkPhone = next(settings, CheckPhoneActivity.class);
        assertEquals("1380000****", text(checkPhone, R.id.tv_original_phone));
        type(checkPhone, R.id.et_phone, "13800000032");
        click(checkPhone, R.id.next);
        ModifyPhoneActivity modify = next(checkPhone, ModifyPhoneActivity.class);
        // Ten digits get the eleven-digit toast, and 13800000001 is then refused as another
        // account's phone.
        type(modify, R.id.et_new_phone, "1390000003");
        click(modify, R.id.tv_confirm);
        toast("请填写11位手机号码");
        type(modify, R.id.et_new_phone, "13800000001");
        click(modify, R.id.tv_confirm);
        toast("该手机号已被他人使用");
        type(modify, R.id.et_new_phone, "13900000032");
        click(modify, R.id.tv_confirm);
        toast("手机号修改成功");
        assertTrue(modify.isFinishing() && checkPhone.isFinishing());
        assertEquals("13900000032", new SharedPreferenceHelper(modify, "login").doSearchString("cc20.aae139"));
        logIn("13900000032", "123456");
    }

    @Test
    public void logOutClearsTheStoredLogin() {
        signIn();
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_person);
        PersonCenterActivity centre = next(home, PersonCenterActivity.class);
        // tuichu opens the settings, where rl_login_out signs out and finishes both screens.
        click(centre, R.id.tuichu);
        SettingActivity settings = next(centre, SettingActivity.class);
        click(settings, R.id.rl_login_out);
        assertTrue(settings.isFinishing() && centre.isFinishing());
        // The stored cc20.id is cleared, and the home entry then opens the login screen again.
        assertEquals("", new SharedPreferenceHelper(settings, "login").doSearchString("cc20.id"));
        click(home, R.id.home_person);
        next(home, LoginActivty.class);
    }

    @Test
    public void personalCentreShowsThePersonAndOpensBaseDataParts() {
        signIn();
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_person);
        PersonCenterActivity centre = next(home, PersonCenterActivity.class);
        assertEquals("张三", text(centre, R.id.tv_name));
        assertEquals("13800000001", text(centre, R.id.tv_phone));
        click(centre, R.id.basedata);
        SimplePersonCenterActivity parts = next(centre, SimplePersonCenterActivity.class);
        // Each entry is checked only by the class of the next started intent. nextStarted consumes
        // that intent, so the three reads see the three starts in order.
        click(parts, R.id.basedata);
        assertEquals(BaseDataActivity.class.getName(), nextStarted(parts));
        click(parts, R.id.education);
        assertEquals(EducationalActivity.class.getName(), nextStarted(parts));
        click(parts, R.id.experience);
        assertEquals(ExperienceActivity.class.getName(), nextStarted(parts));
    }

    /** Signs in through the login screen and opens the settings from the personal centre. */
    private static SettingActivity settingsOf(String phone, String password) {
        // Because logIn leaves the account stored, home_person on the freshly started home screen
        // opens the personal centre.
        logIn(phone, password);
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_person);
        PersonCenterActivity centre = next(home, PersonCenterActivity.class);
        click(centre, R.id.tuichu);
        return next(centre, SettingActivity.class);
    }

    private static void logIn(String phone, String password) {
        LoginActivty login = start(LoginActivty.class);
        type(login, R.id.sjh, phone);
        type(login, R.id.mima, password);
        click(login, R.id.longin_text);
        toast("登录成功");
    }

    /** Runs the action and reads the code the server logs for the phone (standing in for the text message). */
    private static String smsCode(String phone, Runnable action) throws Exception {
        // The original stream is kept so finally restores it even if the action or the wait fails.
        // Without that, later output would go into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The phone is inserted raw, which works because digits have no special meaning in a
        // regex. Group 1 is exactly six digits.
        Pattern sms = Pattern.compile("SMS code for " + phone + ": (\\d{6})");
        // Autoflush and UTF-8 make each line reach the buffer at once and decode the same way it
        // is read back.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            action.run();
            // The whole buffer is decoded anew on every check, since the line may be printed after
            // run returns.
            waitFor(() -> sms.matcher(new String(log.toByteArray(), StandardCharsets.UTF_8)).find());
        } finally {
            System.setOut(out);
        }
        // A fresh matcher over the final buffer takes the first match, so a logged line 'SMS code
        // for 13900000001: 482913' yields 482913.
        Matcher m = sms.matcher(new String(log.toByteArray(), StandardCharsets.UTF_8));
        assertTrue(m.find());
        return m.group(1);
    }

    /** Opens the field's pick-list and taps the entry with this label. */
    private static void pick(Activity a, int field, String label) {
        // The latest pop-up window is taken to be the one this click opened.
        click(a, field);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are Dictionary objects compared by getAAA103. Once the label matches, that row
            // is tapped and the field must then show the label.
            if (label.equals(((Dictionary) list.getAdapter().getItem(i)).getAAA103())) {
                list.performItemClick(null, i, i);
                assertEquals(label, text(a, field));
                return;
            }
        }
        throw new AssertionError(label + " is not in the list");
    }

    private static String nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Sets the text directly, without key events. The view must be an EditText or the cast fails.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

}
