package com.rensatix.newperson.rsxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rensatix.newperson.AppTest;
import com.rensatix.newperson.MainActivity;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.person.jsydj.JsydjActivity;
import com.rensatix.newperson.activity.person.wuxian.WuXianActivity;
import com.rensatix.newperson.activity.person.yhzc.ChaxunActivity;
import com.rensatix.newperson.activity.person.yhzc.YhzcActivity;
import com.rensatix.newperson.activity.rsxx.RsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HrQueriesTest extends AppTest {

    @Test
    public void hubOpensTheThreeQueries() {
        RsActivity hub = hub();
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
        waitFor(() -> text(jsydj, R.id.da).equals("档案所在地：市人才交流服务中心档案室")
                && ((ViewGroup) jsydj.findViewById(R.id.group)).getChildCount() == 2);
        assertEquals("姓名：张三", text(jsydj, R.id.name));
        assertEquals("就业状态：单位就业", text(jsydj, R.id.type));
        assertEquals("就业地点：江城电子科技有限公司", text(jsydj, R.id.company));
        ViewGroup group = jsydj.findViewById(R.id.group);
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
        assertTrue(own.isFinishing() && chaxun.isFinishing());
        JsydjActivity other = next(chaxun, JsydjActivity.class);
        waitFor(() -> text(other, R.id.type).equals("就业状态：失业"));
        assertEquals("姓名：李四", text(other, R.id.name));
        assertEquals("就失创业登记证：4201020067890", text(other, R.id.number));
        assertEquals("档案所在地：江岸区就业服务中心档案室", text(other, R.id.da));
    }

    /** The HR-information hub, opened from the home screen by the signed-in person. */
    private static RsActivity hub() {
        signIn();
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_rs);
        return next(home, RsActivity.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the view and its children, joined by "|". */
    static String texts(View v) {
        List<String> texts = new ArrayList<>();
        collect(v, texts);
        return String.join("|", texts);
    }

    private static void collect(View v, List<String> texts) {
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
