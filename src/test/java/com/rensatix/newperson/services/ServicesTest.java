package com.rensatix.newperson.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rensatix.newperson.AppTest;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.jiazheng.JzActivity;
import com.rensatix.newperson.activity.jiazheng.QzDetailActivity;
import com.rensatix.newperson.activity.jiazheng.ZrDetailActivity;
import com.rensatix.newperson.activity.jiazheng.qzFragment;
import com.rensatix.newperson.activity.jiazheng.zrFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ServicesTest extends AppTest {

    @Test
    public void domesticServicePagesBothListsAndTextsOrCallsTheBarePhone() {
        JzActivity jz = start(JzActivity.class);
        zrFragment postings = fragment(jz, zrFragment.class);
        ListView zr = postings.getView().findViewById(R.id.listview);
        waitFor(() -> rows(zr).size() == 10);
        postings.onLoad();
        waitFor(() -> rows(zr).size() == 12);
        assertEquals("许先生|3000/¥|联系电话：13900000112|工作内容:别墅每周两次全屋保洁。|发布时间：2026-12-01|截止日期：2027-01-11",
                rows(zr).get(11));
        assertEquals("赵女士|面谈/¥", rows(zr).get(2).substring(0, 8));
        postings.onRefresh();
        waitFor(() -> rows(zr).size() == 10);
        ZrDetailActivity job = tap(jz, zr, 0, ZrDetailActivity.class);
        assertEquals("手机号：13900000101", text(job, R.id.sjh));
        assertDialled(job, "smsto:13900000101", "tel:13900000101");

        click(jz, R.id.gsxq);
        qzFragment resumes = fragment(jz, qzFragment.class);
        ListView qz = resumes.getView().findViewById(R.id.listview);
        waitFor(() -> rows(qz).size() == 10);
        resumes.onLoad();
        waitFor(() -> rows(qz).size() == 11);
        QzDetailActivity worker = tap(jz, qz, 0, QzDetailActivity.class);
        assertEquals("出生日期：1975-03-12", text(worker, R.id.sr));
        assertDialled(worker, "smsto:13700000201", "tel:13700000201");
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
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the data row at this position (after any header) and shows the screen it opens. */
    private static <T extends Activity> T tap(Activity from, ListView list, int row, Class<T> type) {
        int position = row + list.getHeaderViewsCount();
        list.performItemClick(null, position, position);
        return next(from, type);
    }

    /** Each data row's texts, joined by "|". */
    private static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(adapter.getView(i, null, list), texts);
            rows.add(String.join("|", texts));
        }
        return rows;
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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
