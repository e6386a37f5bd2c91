/*
 * Shows one education entry received through intent extras, lets the user change its dates,
 * school, degree and major, and posts either the edited entry or a delete request to the server.
 * initData fills the views and two year/month/day pairs, and the date pickers read and write these
 * pairs. The shared type field tells the single date listener which pair it is filling. Degree and
 * major share one popup, with zhonglei telling click which field to fill. After a successful save
 * or delete, the static isok flag is set to "1" before finish, and EducationalActivity reads it in
 * onRestart to reload its list.
 */
package com.rensatix.newperson.activity.resume;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.DictionaryDBUtil;
import com.rensatix.newperson.common.MyPopupWindow;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.Dictionary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class EducationDetailActivity extends FinalActivity implements View.OnClickListener, MyPopupWindow.Callback {

    @ViewInject(id = R.id.del)
    private TextView del;
    /**
     * Static so EducationalActivity can read it after this screen has finished; "1" means the last
     * save or delete succeeded.
     */
    public static String isok = "0";
    /**
     * Start-date pair. The month is zero-based, as Calendar and DatePicker use it, so
     * updateDateDisplay adds 1 before showing it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * End-date pair, kept the same way as the start pair.
     */
    private int mYear2;
    private int mMonth2;
    private int mDay2;
    /**
     * "1" selects the start-date pair; any other value selects the end-date pair. onClick sets it
     * before showDialog, and setDateTime, mDateSetListener and updateDateDisplay all read it.
     */
    private String type = "1";
    @ViewInject(id = R.id.startTime)
    private TextView startTime;
    @ViewInject(id = R.id.overTime)
    private TextView overTime;
    @ViewInject(id = R.id.xueli)
    private TextView xueli;
    @ViewInject(id = R.id.zhuanye)
    private TextView zhuanye;
    @ViewInject(id = R.id.save)
    private TextView save;
    /**
     * Sent as cc0f.id in both the update and the delete request.
     */
    private String id;
    private String aae030;
    private String aae031;
    private String aac045;
    private String aac037;
    private String acc01g;
    @ViewInject(id = R.id.school)
    private EditText school;
    /**
     * Only the value 1 fills the degree field in click; any other value, including the initial 0,
     * fills the major field.
     */
    private int zhonglei = 0;// 1学历2专业
    /**
     * Holds the dictionary code that is sent on save, while the xueli view shows the matching
     * label; click keeps the two in step.
     */
    private String xueliString = "";
    private String zhuanyeString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_education_layout);
        // Cleared on each launch so the flag reports only what happens during this visit.
        isok = "0";
        initView();
        initData();
    }

    void initView() {
        CommonTitle commonTitle = new CommonTitle(this, "教育背景详情");
        commonTitle.initTitle();
        // 设置listen
        startTime.setOnClickListener(this);
        overTime.setOnClickListener(this);
        xueli.setOnClickListener(this);
        zhuanye.setOnClickListener(this);
        save.setOnClickListener(this);
        del.setVisibility(View.VISIBLE);
        del.setOnClickListener(this);

    }

    void initData() {
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        // Drops the time text, so a value such as "2010-09-01 00:00:00" becomes "2010-09-01 " with
        // a trailing space. SimpleDateFormat.parse still reads the date part of that.
        aae030 = bundle.getString("aae030").replace("00:00:00", "");
        aae031 = bundle.getString("aae031").replace("00:00:00", "");
        aac045 = bundle.getString("aac045");
        acc01g = bundle.getString("acc01g");
        aac037 = bundle.getString("aac037");

        DictionaryDBUtil dbUtil = new DictionaryDBUtil(this);

        startTime.setText(aae030);
        overTime.setText(aae031);
        school.setText(aac045);
        // The view shows the label looked up from the dictionary, and the raw code is kept for the
        // request.
        xueli.setText(dbUtil.getEducationStr_byCode(aac037));
        xueliString = aac037;
        zhuanye.setText(dbUtil.getZhuanye_byCode(acc01g));
        zhuanyeString = acc01g;

        // If parsing fails, the exception is swallowed and the fields of that date and any after
        // it stay 0. The start date's fields are set before the end date is parsed, so an
        // unreadable end date leaves the start picker at the start date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = GregorianCalendar.getInstance();
        Calendar c2 = GregorianCalendar.getInstance();
        try {
            c.setTime(sdf.parse(aae030));
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            c2.setTime(sdf.parse(aae031));
            mYear2 = c2.get(Calendar.YEAR);
            mMonth2 = c2.get(Calendar.MONTH);
            mDay2 = c2.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
        }

    }

    /**
     * Fills only the pair selected by type with today's date. onClick calls it only when the
     * tapped field is empty, so an empty field opens its picker on today.
     */
    private void setDateTime() {
        final Calendar c = Calendar.getInstance();
        if (type.equals("1")) {
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            mYear2 = c.get(Calendar.YEAR);
            mMonth2 = c.get(Calendar.MONTH);
            mDay2 = c.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Formats the active pair as yyyy-MM-dd with zero padding. For example, mYear 2015, mMonth 8
     * and mDay 3 give "2015-09-03".
     */
    private void updateDateDisplay() {
        if (type.equals("1")) {
            startTime.setText(
                    new StringBuilder().append(mYear).append("-").append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1)).append("-")
                            .append((mDay < 10) ? "0" + mDay : mDay));

        } else {
            overTime.setText(
                    new StringBuilder().append(mYear2).append("-").append((mMonth2 + 1) < 10 ? "0" + (mMonth2 + 1) : (mMonth2 + 1)).append("-")
                            .append((mDay2 < 10) ? "0" + mDay2 : mDay2));

        }
    }

    /**
     * Both pickers share this listener, and onDateSet receives no dialog id, so it relies on type
     * to know which pair to store.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (type.equals("1")) {
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
            } else {
                mYear2 = year;
                mMonth2 = monthOfYear;
                mDay2 = dayOfMonth;
            }
            updateDateDisplay();
        }
    };

    /**
     * Id 1 builds the start picker and id 2 the end picker, matching the showDialog calls in
     * onClick; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            case 2:
                return new DatePickerDialog(this, mDateSetListener, mYear2, mMonth2, mDay2);

        }
        return null;
    }

    /**
     * Managed dialogs are created once and then reused, so each showing pushes the current pair
     * into the cached picker. This way a reset from setDateTime or an earlier pick appears.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
                break;
            case 2:
                ((DatePickerDialog) dialog).updateDate(mYear2, mMonth2, mDay2);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // The button background changes while the input is checked and sent. Every failure
                // branch puts back yuanjiao2, and on success the activity finishes instead.
                save.setBackgroundResource(R.drawable.yuanjiao4);
                // The checks run in order and stop at the first failure, so only one message is
                // shown per tap.
                if (startTime.getText().length() == 0) {
                    Utils.getToast(this, "入学时间不能为空");
                    save.setBackgroundResource(R.drawable.yuanjiao2);
                } else if (overTime.getText().length() == 0) {
                    Utils.getToast(this, "毕业时间不能为空");
                    save.setBackgroundResource(R.drawable.yuanjiao2);
                } else if (school.getText().length() == 0) {
                    Utils.getToast(this, "学校名称不能为空");
                    save.setBackgroundResource(R.drawable.yuanjiao2);
                } else if (xueli.getText().length() == 0) {
                    Utils.getToast(this, "学历不能为空");
                    save.setBackgroundResource(R.drawable.yuanjiao2);
                } else if (zhuanye.getText().length() == 0) {
                    Utils.getToast(this, "专业不能为空");
                    save.setBackgroundResource(R.drawable.yuanjiao2);
                } else if (!Utils.compareDate(startTime.getText().toString(), overTime.getText().toString())) {
                    Utils.getToast(this, "开始时间晚于结束时间");
                    save.setBackgroundResource(R.drawable.yuanjiao2);
                } else if (!Utils.SizeDate(startTime.getText().toString())) {
                    Utils.getToast(this, "开始时间晚于当天");
                    save.setBackgroundResource(R.drawable.yuanjiao2);
                } else {

                    String url = Resource.BASE_URL + Resource.UPDATE_EDUCATIONAL;
                    SharedPreferenceHelper sph = new SharedPreferenceHelper(this, "login");
                    // The account id stored under "cc20.id" in the "login" preferences, sent as
                    // cc0f.acc200 to tie the entry to that account.
                    String grid = sph.doSearchString("cc20.id");

                    FinalHttp fh = new FinalHttp();
                    AjaxParams params = new AjaxParams();
                    params.put("cc0f.acc200", grid);
                    params.put("cc0f.id", id);
                    params.put("name", Resource.INTERFACE_LOGINNAME);
                    params.put("pwd", Resource.INTERFACE_LOGINPWD);
                    params.put("cc0f.aae030", startTime.getText().toString());
                    params.put("cc0f.aae031", overTime.getText().toString());
                    params.put("cc0f.aac045", school.getText().toString());
                    // The request sends the stored codes, not the labels shown in the views.
                    params.put("cc0f.aac037", xueliString);
                    params.put("cc0f.acc01g", zhuanyeString);
                    fh.post(url, params, new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            // The reply must contain "success" before it is parsed, and then its
                            // success field must equal "true". Both kinds of failure show the same
                            // message and restore the button.
                            if (t.contains("success")) {
                                BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
                                if (bean.getSuccess().equals("true")) {
                                    // Set before finish so that EducationalActivity sees it when
                                    // it comes back to the front.
                                    isok = "1";
                                    finish();
                                    Utils.getToast(EducationDetailActivity.this, "更新教育背景成功");

                                } else {
                                    Utils.getToast(EducationDetailActivity.this, "服务出错");
                                    save.setBackgroundResource(R.drawable.yuanjiao2);
                                }

                            } else {
                                Utils.getToast(EducationDetailActivity.this, "服务出错");
                                save.setBackgroundResource(R.drawable.yuanjiao2);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            Utils.getToast(EducationDetailActivity.this, "网络延迟");
                            save.setBackgroundResource(R.drawable.yuanjiao2);
                        }
                    });
                }
                break;

            case R.id.startTime:
                type = "1";
                // A non-empty field keeps the pair from initData or from an earlier pick; only an
                // empty field resets the pair to today.
                if (startTime.getText().length() > 0) {

                } else {
                    setDateTime();
                }
                showDialog(1);
                break;
            case R.id.overTime:
                type = "2";
                if (overTime.getText().length() > 0) {

                } else {
                    setDateTime();
                }
                showDialog(2);
                break;
            case R.id.xueli:
                zhonglei = 1;

                List<Dictionary> dictionaryList = new ArrayList<Dictionary>();
                if (dictionaryList.size() == 0) {
                    DictionaryDBUtil dbUtil = new DictionaryDBUtil(this);
                    String education = dbUtil.getDictionaryInfo(DictionaryDBUtil.DB_MARK_EDUCATION);
                    // On each tap, degree options are read from the local dictionary store as a
                    // JSON array and parsed into Dictionary items.
                    dictionaryList.addAll(JSONArray.parseArray(education, Dictionary.class));
                }

                // The inflated layout is never attached to the screen; the popup anchors on this
                // screen's own window, whose token it needs.
                View parent = LayoutInflater.from(this).inflate(R.layout.new_education_layout, null);
                // This activity is passed as the MyPopupWindow.Callback, so the chosen item comes
                // back through click.
                MyPopupWindow myPopupWindow = new MyPopupWindow(this, parent, dictionaryList,
                        this);
                myPopupWindow.getWindow();
                break;
            case R.id.zhuanye:
                zhonglei = 2;

                List<Dictionary> dictionaryList1 = new ArrayList<Dictionary>();
                if (dictionaryList1.size() == 0) {
                    DictionaryDBUtil dbUtil = new DictionaryDBUtil(this);
                    String zhuanye = dbUtil.getDictionaryInfo(DictionaryDBUtil.DB_MARK_ZHUANYE);
                    // Major options are loaded the same way as the degree options, from their own
                    // dictionary entry.
                    dictionaryList1.addAll(JSONArray.parseArray(zhuanye, Dictionary.class));
                }

                View parent1 = LayoutInflater.from(this).inflate(R.layout.new_education_layout, null);
                MyPopupWindow myPopupWindow1 = new MyPopupWindow(this, parent1,
                        dictionaryList1, this);
                myPopupWindow1.getWindow();
                break;
            case R.id.del:
                delById();
                break;
            default:
                break;
        }

    }

    /**
     * Nothing is sent until the user confirms; only the positive button posts the delete with the
     * entry id. Success is judged by whether the reply text contains "true" anywhere, without
     * parsing the JSON.
     */
    private void delById() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("小E友情提醒您").setMessage("确认删除吗？").setIcon(R.drawable.png_mail);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                AjaxParams params = new AjaxParams();
                params.put("cc0f.id", id);
                params.put("name", Resource.INTERFACE_LOGINNAME);
                params.put("pwd", Resource.INTERFACE_LOGINPWD);
                FinalHttp fh = new FinalHttp();
                String urlpost = Resource.BASE_URL + "cc0fAction_delete.do";

                fh.post(urlpost, params, new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        if (t.contains("true")) {
                            isok = "1";
                            finish();
                            Utils.getToast(EducationDetailActivity.this, "删除教育背景成功");
                        } else {
                            Utils.getToast(EducationDetailActivity.this, "服务出错");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        Utils.getToast(EducationDetailActivity.this, "网络延迟");
                    }
                });

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog, so the entry and isok stay unchanged.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void click(Dictionary bean) {
        if (zhonglei == 1) {
            xueli.setText(bean.getAAA103());
            xueliString = bean.getAAA102();
        } else {
            zhuanye.setText(bean.getAAA103());
            zhuanyeString = bean.getAAA102();
        }
    }

}
