/*
 * Shows one work-experience record taken from the launching Intent's extras and lets the user
 * change its dates and name, save it, or delete it after confirmation. A shared type field ("1"
 * for start, "2" for end) tells setDateTime, the date-set listener and updateDateDisplay which of
 * two year/month/day triples and which text view to use. onClick sets type before showing dialog 1
 * or 2. When the server reports success for a save or a delete, the static isok is set to "1" and
 * the screen finishes; ExperienceActivity reads that flag in onRestart to reload its list.
 */
package com.rensatix.newperson.activity.resume;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.R;
import com.rensatix.newperson.common.CommonTitle;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 工作经历详情界面，可修改或删除
 */
public class ExperienceDetailActivity extends FinalActivity implements View.OnClickListener {
    @ViewInject(id = R.id.startTime)
    private TextView startTime;
    @ViewInject(id = R.id.overTime)
    private TextView overTime;
    @ViewInject(id = R.id.name)
    private EditText name;
    @ViewInject(id = R.id.save)
    private TextView save;
    @ViewInject(id = R.id.del)
    private TextView del;
    private String id, aae030, aae031, aab004;
    /**
     * Static, so the value outlives this screen for ExperienceActivity to read. "1" means the last
     * save or delete succeeded; onCreate puts it back to "0".
     */
    public static String isok = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_experience_layout);
        initView();
        initData();
        // Resetting here means that opening and leaving the screen without a successful request
        // does not make the list reload.
        isok = "0";
    }

    void initData() {
        // Expects the id, aae030, aae031 and aab004 extras that ExperienceActivity puts in when a
        // row is tapped.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        // A stripped value keeps a trailing space, as in "yyyy-MM-dd ". A missing value becomes an
        // empty string.
        aae030 = bundle.getString("aae030") != null ? bundle.getString(
                "aae030").replace("00:00:00", "") : "";
        aae031 = bundle.getString("aae031") != null ? bundle.getString(
                "aae031").replace("00:00:00", "") : "";
        aab004 = bundle.getString("aab004");
        startTime.setText(aae030);
        overTime.setText(aae031);
        name.setText(aab004);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = GregorianCalendar.getInstance();
        Calendar calendar1 = GregorianCalendar.getInstance();
        // 日期无法解析时保留默认值
        try {
            // DateFormat.parse ignores text after the date, so the trailing space is harmless. An
            // empty string throws ParseException and leaves the triple at 0, and onClick then
            // seeds it with today because the text view is empty.
            calendar.setTime(sdf.parse(aae030));
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
        }
        try {
            calendar1.setTime(sdf.parse(aae031));
            mYear2 = calendar1.get(Calendar.YEAR);
            mMonth2 = calendar1.get(Calendar.MONTH);
            mDay2 = calendar1.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
        }
    }

    /**
     * "1" selects the start triple and startTime, and any other value selects the end triple and
     * overTime. It starts as "1" until a date view is tapped.
     */
    private String type = "1";
    /**
     * Months here are zero-based, as Calendar and DatePicker use them; updateDateDisplay adds 1
     * only for the displayed text.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    private int mYear2 = 0;
    private int mMonth2 = 0;
    private int mDay2 = 0;

    // 得到当前系统时间
    private void setDateTime() {
        // Fills only the triple that type selects, so the other date keeps its value.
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

    // 更新显示日期
    private void updateDateDisplay() {
        // Builds yyyy-MM-dd with the month shifted by one and single digits padded. For example,
        // mMonth 2 and mDay 5 give the suffix -03-05.
        if (type.equals("1")) {
            startTime
                    .setText(new StringBuilder()
                            .append(mYear)
                            .append("-")
                            .append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
                            .append("-")
                            .append((mDay < 10) ? "0" + mDay : mDay));
        } else {
            overTime
                    .setText(new StringBuilder()
                            .append(mYear2)
                            .append("-")
                            .append((mMonth2 + 1) < 10 ? "0" + (mMonth2 + 1)
                                    : (mMonth2 + 1))
                            .append("-")
                            .append((mDay2 < 10) ? "0" + mDay2 : mDay2));
        }
    }

    // 日期设置监听事件
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Both dialogs share this listener, so the value type held when the dialog was shown
        // decides which triple is written. onClick sets type just before showDialog.
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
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

    // 创建日期对话框
    @Override
    protected Dialog onCreateDialog(int id) {
        // The activity calls this only the first time each id is shown and reuses the dialog
        // afterwards, so the initial values matter just once. An id other than 1 or 2 returns
        // null.
        Dialog dialog = null;
        switch (id) {
            case 1:
                dialog = new DatePickerDialog(this, mDateSetListener, mYear,
                        mMonth, mDay);
                break;
            case 2:
                dialog = new DatePickerDialog(this, mDateSetListener, mYear2,
                        mMonth2, mDay2);
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Runs before every showing of a managed dialog, so a reused picker opens on the current
        // triple, including values set by setDateTime or an earlier pick.
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(mYear, mMonth,
                        mDay);
                break;
            case 2:
                ((DatePickerDialog) dialog).updateDate(mYear2,
                        mMonth2, mDay2);
                break;
        }
    }

    void initView() {
        CommonTitle commonTitle = new CommonTitle(this, "工作经历详情");
        commonTitle.initTitle();
        // The same layout as new_experience_layout is used here, with the delete control made
        // visible and wired up.
        del.setVisibility(View.VISIBLE);
        startTime.setOnClickListener(this);
        overTime.setOnClickListener(this);
        save.setOnClickListener(this);
        del.setOnClickListener(this);
    }

    private void delById() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("小E友情提醒您").setMessage("确认删除吗？").setIcon(R.drawable.png_mail);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AjaxParams params = new AjaxParams();
                // The delete request identifies the record by cc0b.id alone, plus the interface
                // login name and password.
                params.put("cc0b.id", id);
                params.put("name", Resource.INTERFACE_LOGINNAME);
                params.put("pwd", Resource.INTERFACE_LOGINPWD);
                FinalHttp fh = new FinalHttp();
                String urlpost = Resource.BASE_URL + "cc0bAction_delete.do";
                fh.post(urlpost, params, new AjaxCallBack<String>() {
                    // Only a reply reporting success counts as a delete; a failure reply or a
                    // network failure keeps the screen open with a message.
                    public void onSuccess(String data) {
                        if (data.contains("true")) {
                            // The flag is set before finish so that ExperienceActivity, restarted
                            // underneath, sees it in onRestart.
                            isok = "1";
                            finish();
                            Utils.getToast(ExperienceDetailActivity.this, "删除工作经历成功");
                        } else {
                            Utils.getToast(ExperienceDetailActivity.this, "服务出错");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Utils.getToast(ExperienceDetailActivity.this, "网络延迟");
                    }
                });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // The save button switches to yuanjiao4 while a request is being made. Every
                // rejection or failure branch below sets yuanjiao2 back, and success closes the
                // screen instead.
                save.setBackgroundResource(R.drawable.yuanjiao4);
                // The checks run in order, and the first one that fails shows its message and
                // stops the request. The dates compared are the texts shown, either the stripped
                // strings from initData or the padded yyyy-MM-dd from the picker.
                if (!Utils.compareDate(startTime.getText().toString(), overTime
                        .getText().toString())) {
                    Utils.getToast(ExperienceDetailActivity.this, "开始时间晚于结束时间");
                    save.setBackgroundResource(R.drawable.yuanjiao2);
                } else if (!Utils.SizeDate(startTime.getText().toString())) {
                    Utils.getToast(ExperienceDetailActivity.this, "开始时间晚于当天");
                    save.setBackgroundResource(R.drawable.yuanjiao2);
                } else if (name.getText().length() == 0) {
                    Utils.getToast(ExperienceDetailActivity.this, "单位名称不能为空");
                    save.setBackgroundResource(R.drawable.yuanjiao2);
                } else {
                    // The same login id that the list request sends as cc0b.acc200 ties the update
                    // to this person.
                    String grid = new SharedPreferenceHelper(
                            ExperienceDetailActivity.this, "login")
                            .doSearchString("cc20.id");
                    String url = Resource.BASE_URL
                            + Resource.RESUME_JINGLI_UPDATE;
                    FinalHttp finalHttp = new FinalHttp();
                    AjaxParams params = new AjaxParams();
                    params.put("name", Resource.INTERFACE_LOGINNAME);
                    params.put("pwd", Resource.INTERFACE_LOGINPWD);
                    params.put("cc0b.acc200", grid);
                    params.put("cc0b.id", id);
                    params.put("cc0b.aab004", name.getText().toString());
                    params.put("cc0b.aae030", startTime.getText().toString());
                    params.put("cc0b.aae031", overTime.getText().toString());
                    finalHttp.post(url, params, new AjaxCallBack<String>() {
                        public void onSuccess(String t) {
                            // This uses the same two-step check as the list request: the text
                            // success must appear, then the parsed success field must equal the
                            // string true.
                            if(t.contains("success")){
                                BaseJson_bean bean = JSON.parseObject(t, BaseJson_bean.class);
                                if(bean.getSuccess().equals("true")){
                                    isok="1";
                                    finish();
                                    Utils.getToast(ExperienceDetailActivity.this, "更新工作经历成功");
                                }else{
                                    Utils.getToast(ExperienceDetailActivity.this, "服务出错");
                                    save.setBackgroundResource(R.drawable.yuanjiao2);
                                }
                            }else{
                                Utils.getToast(ExperienceDetailActivity.this, "服务出错");
                                save.setBackgroundResource(R.drawable.yuanjiao2);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                              String strMsg) {
                            Utils.getToast(ExperienceDetailActivity.this, "网络延迟");
                            save.setBackgroundResource(R.drawable.yuanjiao2);
                        }
                    });
                }
                break;
            case R.id.startTime:
                type = "1";
                // Today's date is seeded only when the view is empty. Otherwise the dialog opens
                // on the parsed or previously picked date.
                if (startTime.getText().length() <= 0) {
                    setDateTime();
                }
                showDialog(1);
                break;
            case R.id.overTime:
                type = "2";
                if (overTime.getText().length() <= 0) {
                    setDateTime();
                }
                showDialog(2);
                break;
            case R.id.del:
                this.delById();
                break;
        }
    }

}
