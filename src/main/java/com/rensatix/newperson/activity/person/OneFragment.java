/*
 * Shows one job posting and lets the signed-in user collect it, phone the employer, or apply with
 * one of their resumes. onCreateView finds the views, then posts a detail request whose reply
 * fills them, stores the employer phone and sets the collected state in bl_sc. The collect, apply
 * and contact clicks share one gate: an empty "cc20.id" preference sends the user to LoginActivty,
 * and an empty "cc20.aac002" sends them to BaseDataActivity. The apply path loads the user's
 * resumes into list and shows them in a centred popup, and picking one posts the application. hxdl
 * separately logs in to the EMClient chat service and opens ChatActivity.
 */
package com.rensatix.newperson.activity.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.login.LoginActivty;
import com.rensatix.newperson.activity.news.ChatActivity;
import com.rensatix.newperson.activity.resume.BaseDataActivity;
import com.rensatix.newperson.adapters.CommonAdapter;
import com.rensatix.newperson.adapters.ViewHolder;
import com.rensatix.newperson.common.DictionaryDBUtil;
import com.rensatix.newperson.common.Resource;
import com.rensatix.newperson.common.SharedPreferenceHelper;
import com.rensatix.newperson.common.Utils;
import com.rensatix.newperson.model.BaseJson_bean;
import com.rensatix.newperson.model.CompanyBean;
import com.rensatix.newperson.model.JobDetail_bean;
import com.rensatix.newperson.model.Resume_bean;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Reads login state from the "login" preferences and its start values from the host activity's
 * intent extras, so the host's intent is expected to carry extras.
 */
public class OneFragment extends Fragment implements View.OnClickListener {


    private TextView job_name;
    private TextView job_person;// 招聘人数
    private TextView job_education;// 学历
    private TextView job_experience;// 工作经验
    private TextView job_fuli;// 福利

    private TextView miaoshu;// 描述
    private TextView time;// 时间
    /**
     * Set only from the "zwid" extra and sent as "cb21.id" when a collection is removed; it stays
     * null if the extra is absent.
     */
    private String zwid;// 发布职位id
    private TextView adress;// 地址
    private TextView apply;

    protected PopupWindow popupWindow;
    private BaseAdapter myAdapter;

    private TextView tv_sc;
    private LinearLayout sc;
    /**
     * True while the job counts as collected. initData sets it from the detail reply's message and
     * the two collect callbacks flip it, and onClick reads it to choose between adding and
     * removing.
     */
    private boolean bl_sc = false;
    private ImageView iv_sc;
    private TextView pay;// 月薪
    View contentView1;
    SharedPreferenceHelper helper;
    TextView gtyx;
    /**
     * Filled by the detail reply before its success flag is checked, and read by the gtyx click;
     * it stays null until that reply arrives.
     */
    private String contactPhone; // 企业联系方式
    private String qyid;
    private View view;
    /**
     * Holds the same list object the popup adapter is built on, so the apply click clears it and
     * refills it before the popup is created.
     */
    private List<Resume_bean> list = new ArrayList<Resume_bean>();

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in a field because initView looks up every widget through it.
        view = inflater.inflate(R.layout.job_fragment_layout, container, false);
        // initView must run before initData, since the detail callback writes into the TextViews
        // that initView assigns.
        initView();
        initData();
        return view;
    }

    void initView() {
        gtyx = (TextView) view.findViewById(R.id.gtyx);
        gtyx.setOnClickListener(this);
        helper = new SharedPreferenceHelper(getActivity(), "login");
        // Comes from the activity's intent rather than from fragment arguments, so every fragment
        // in the same activity sees the same extras.
        Bundle bundle = getActivity().getIntent().getExtras();
        job_name = (TextView) view.findViewById(R.id.job_name);
        job_person = (TextView) view.findViewById(R.id.job_person);
        job_education = (TextView) view.findViewById(R.id.job_education);
        job_experience = (TextView) view.findViewById(R.id.job_experience);
        job_fuli = (TextView) view.findViewById(R.id.job_fuli);

        miaoshu = (TextView) view.findViewById(R.id.miaoshu);

        time = (TextView) view.findViewById(R.id.time);
        // The time label is only overwritten when the "data" extra exists, and the "zwid" check
        // below follows the same rule.
        if (bundle.getString("data") != null) {
            time.setText(bundle.getString("data"));
        }
        if (bundle.getString("zwid") != null) {
            zwid = bundle.getString("zwid");
        }

        adress = (TextView) view.findViewById(R.id.adress);

        apply = (TextView) view.findViewById(R.id.apply);
        apply.setOnClickListener(this);
        tv_sc = (TextView) view.findViewById(R.id.tv_sc);
        iv_sc = (ImageView) view.findViewById(R.id.iv_sc);
        sc = (LinearLayout) view.findViewById(R.id.sc);
        sc.setOnClickListener(this);
        pay = (TextView) view.findViewById(R.id.pay);
    }

    /**
     * Posts the interface credentials plus the "cb21.id" preference to the job detail URL, then
     * fills the views from the reply on the main thread.
     */
    void initData() {

        // Recreates the same preference helper initView already made, so either one reads the same
        // "login" file.
        helper = new SharedPreferenceHelper(getActivity(), "login");
        String url = Resource.BASE_URL + Resource.JOB_BYID;
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("name", Resource.INTERFACE_LOGINNAME);
        params.put("pwd", Resource.INTERFACE_LOGINPWD);
        params.put("cb21.id", helper.doSearchString("cb21.id"));
// 为用户登录之后的信息ID
        if (!helper.doSearchString("cc20.id").equals("")) {
            // Added only for a logged-in user. Without it the request still runs, but the reply
            // cannot report this user's collected state.
            params.put("acc200", helper.doSearchString("cc20.id"));
        }
        finalHttp.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {

                // Parsed before any check, so a reply body that is not a JSON object makes this
                // line throw before anything else in the callback runs.
                String message = JSONObject.parseObject(t).getString("message");

                // The substring test accepts any reply containing "success". The getActivity check
                // skips the update once the fragment has been detached, because the dictionary
                // lookup below needs a Context.
                if (t.contains("success") && getActivity() != null) {
                    BaseJson_bean base_bean = JSON.parseObject(t,
                            BaseJson_bean.class);

                    JSONObject jsonObject = JSONObject.parseObject(base_bean
                            .getObj());
                    JSONObject cb20 = jsonObject.getJSONObject("cb20");
                    // Read from the raw "cb20" object before the success flag is checked, so a
                    // phone number is kept even when the flag is not "true".
                    contactPhone = cb20.getString("aae139");
                    // The view fields are filled only when the "success" field is exactly the
                    // string "true".
                    if (base_bean.getSuccess().equals("true")) {

                        JobDetail_bean job_bean = JSON.parseObject(base_bean
                                .getObj(), JobDetail_bean.class);
                        CompanyBean company_bean = JSON.parseObject(job_bean.getCb20(), CompanyBean.class);

                        // A reply with an acb21r of 5 shows "5人".
                        job_person.setText(job_bean.getAcb21r() + "人");

                        DictionaryDBUtil dictionaryBean = new DictionaryDBUtil(getActivity());
                        // 获取学历
                        String education = dictionaryBean.getEducationStr_byCode(job_bean.getAac011());


                        // The dictionary returns an empty string when no education matches the
                        // code, and that case shows "不限".
                        if (!education.equals("")) {
                            job_education.setText(education);
                        } else {
                            job_education.setText("不限");
                        }
                        // A null acc217 shows "不限"; a value of 3 shows "3年". An empty string is
                        // not null, so it would show just "年".
                        if (job_bean.getAcc217() != null) {
                            job_experience.setText(job_bean.getAcc217() + "年");
                        } else {
                            job_experience.setText("不限");
                        }
                        job_fuli.setText(job_bean.getAcc214());
                        job_name.setText(job_bean.getAcb21a());
                        // The description arrives with HTML line breaks. Each "<br>" becomes a
                        // newline, so "a<br>b" shows on two lines, and a null description shows as
                        // empty.
                        miaoshu.setText(job_bean.getAcb224() == null ? "" : job_bean.getAcb224().replace("<br>", "\n"));
                        // The raw acb214 value is turned into display text by
                        // Utils.getSalarByNumber and then has "/¥" appended.
                        pay.setText(Utils.getSalarByNumber(job_bean.getAcb214()) + "/¥");
                        adress.setText(company_bean.getAae006());
                        // A message of "1" marks this job as already collected by the user. Any
                        // other message leaves bl_sc false, with the layout's default label and
                        // icon.
                        if (message != null && message.equals("1")) {
                            bl_sc = true;
                            tv_sc.setText("已收藏");
                            iv_sc.setImageResource(R.drawable.ysc);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
            }

        });
    }

    /**
     * Logs in to EMClient using the "cc20.id" preference as the user name, then opens ChatActivity
     * with the "cb20.id" preference as the chat partner.
     */
    public void hxdl() {
        EMClient.getInstance().login(helper.doSearchString("cc20.id"), "123456", new EMCallBack() {
            //回调
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded into the chat client before the chat screen
                // opens, so the screen finds existing history.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("main", "登录聊天服务器成功！");
                startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", helper.doSearchString("cb20.id")));
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // Only the error code is logged, and the chat screen is not opened.
                Log.d("main", String.valueOf(code));
            }
        });
    }

    /**
     * Routes clicks from the fragment's own views and from the popup's back button; all of them
     * share this one listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sc:
                // The login check comes before the profile check, so a user who is not logged in
                // is never sent to BaseDataActivity.
                if (helper.doSearchString("cc20.id").equals("")) {
                    Utils.getToast(getActivity(), "请先去个人中心登录");
                    Utils.activitySkip(getActivity(), LoginActivty.class, false, null);
                    return;
                }
                if (helper.doSearchString("cc20.aac002").equals("")) {
                    Utils.getToast(getActivity(), "请完善个人资料");
                    Utils.activitySkip(getActivity(), BaseDataActivity.class, false, null);
                    return;
                }

                // Disabled until the request finishes, so a second tap cannot send a duplicate add
                // or remove. Every success and failure branch below turns it back on.
                sc.setEnabled(false);
                if (bl_sc) {
                    // 取消收藏
                    FinalHttp fh1 = new FinalHttp();
                    AjaxParams params1 = new AjaxParams();
                    params1.put("name", Resource.INTERFACE_LOGINNAME);
                    params1.put("pwd", Resource.INTERFACE_LOGINPWD);
                    params1.put("cc20.id", helper.doSearchString("cc20.id"));
                    // Removal identifies the job by zwid from the intent, while adding below uses
                    // the "cb21.id" preference, so both must name the same job for the toggle to
                    // match.
                    params1.put("cb21.id", zwid);
                    String url = Resource.BASE_URL + "cc2cAction_deleteByAcc200AndAcb210.do";
                    fh1.post(url, params1, new AjaxCallBack<String>() {

                        @Override
                        public void onSuccess(String t) {
                            Utils.logPrint("t:" + t);
                            // A reply without "success", or with a success flag other than "true",
                            // leaves bl_sc and the icon unchanged and only shows a toast.
                            if (t.contains("success")) {
                                BaseJson_bean base_bean = JSON.parseObject(t, BaseJson_bean.class);
                                if (base_bean.getSuccess().equals("true")) {
                                    bl_sc = false;
                                    tv_sc.setText("收藏职位");
                                    iv_sc.setImageResource(R.drawable.sc);
                                    sc.setEnabled(true);
                                } else {
                                    sc.setEnabled(true);
                                    Utils.getToast(getActivity(), "取消失败");
                                }
                            } else {
                                sc.setEnabled(true);
                                Utils.getToast(getActivity(), "取消失败");
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                              String strMsg) {
                            sc.setEnabled(true);
                            Utils.getToast(getActivity(), "网络异常");
                        }
                    });
                } else {
                    // 未收藏,点击收藏
                    FinalHttp fh1 = new FinalHttp();
                    AjaxParams params1 = new AjaxParams();
                    params1.put("name", Resource.INTERFACE_LOGINNAME);
                    params1.put("pwd", Resource.INTERFACE_LOGINPWD);
                    // Sends the user, job and company ids from the "login" preferences under
                    // cc2c-prefixed keys.
                    params1.put("cc2c.cc20.id", helper.doSearchString("cc20.id"));
                    params1.put("cc2c.cb21.id", helper.doSearchString("cb21.id"));
                    params1.put("cc2c.cb20.id", helper.doSearchString("cb20.id"));
                    String url = Resource.BASE_URL + Resource.ADD_SCZW_URL;
                    fh1.post(url, params1, new AjaxCallBack<String>() {

                        @Override
                        public void onSuccess(String t) {
                            if (t.contains("success")) {
                                BaseJson_bean base_bean = JSON.parseObject(t, BaseJson_bean.class);
                                if (base_bean.getSuccess().equals("true")) {
                                    // State, label and icon change together, so the next tap takes
                                    // the removal branch.
                                    bl_sc = true;
                                    tv_sc.setText("已收藏");
                                    iv_sc.setImageResource(R.drawable.ysc);
                                    sc.setEnabled(true);
                                    Utils.getToast(getActivity(), "收藏成功");
                                } else {
                                    sc.setEnabled(true);

                                    Utils.getToast(getActivity(), "收藏失败");
                                }
                            } else {
                                sc.setEnabled(true);

                                Utils.getToast(getActivity(), "收藏失败");
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                              String strMsg) {
                            sc.setEnabled(true);

                            Utils.getToast(getActivity(), "网络异常");
                        }
                    });
                }
                break;
            case R.id.apply:
                // Cleared before the new request so repeated taps do not stack duplicate resumes.
                // The popup keeps showing the old rows until the reply rebuilds the list.
                if (list.size() > 0) {
                    list.clear();
                }
                if (helper.doSearchString("cc20.id").equals("")) {
                    Utils.getToast(getActivity(), "请先去个人中心登录");
                    Utils.activitySkip(getActivity(), LoginActivty.class, false, null);
                    return;
                }
                if (helper.doSearchString("cc20.aac002").equals("")) {
                    Utils.getToast(getActivity(), "请完善个人资料");
                    Utils.activitySkip(getActivity(), BaseDataActivity.class, false, null);
                    return;
                }
                // Final because the anonymous callback below captures it.
                final String id = helper.doSearchString("cc20.id");
                // 查询用户的简历列表
                AjaxParams params = new AjaxParams();
                params.put("cc21.cc20.id", id);
                params.put("name", "test");
                params.put("pwd", "test");
                // Sends fixed credential strings rather than the Resource interface values used by
                // the other requests.
                String urlpost = Resource.BASE_URL + Resource.RESUME_LIST;
                FinalHttp fh = new FinalHttp();
                fh.post(urlpost, params, new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {
                        // Any occurrence of "false" in the body, including one inside a field
                        // value, skips the whole list and no popup appears.
                        if (!data.contains("false")) {
                            BaseJson_bean base_bean = JSON.parseObject(data, BaseJson_bean.class);
                            // 成功
                            JSONArray resObj = JSONArray.parseArray(
                                    base_bean.getObj());

                            // Each array entry becomes one Resume_bean. Its "id" is later sent as
                            // "cc21.id" when that resume is chosen in the popup.
                            int size = resObj.size();
                            for (int i = 0; i < size; i++) {
                                Resume_bean resume = new Resume_bean();
                                JSONObject obj = resObj.getJSONObject(i);
                                resume.setId(obj.getString("id"));
                                resume.setName(obj.getString("acc20a"));
                                resume.setCreatetime(obj.getString("aae043"));
                                resume.setUpdatetime(obj.getString("acc20f"));// 更新时间
                                resume.setJobname(obj.getString("acb21a"));
                                resume.setWantto(obj.getString("aca112"));
                                resume.setArear(obj.getString("bcb202"));
                                resume.setKind(obj.getString("aab019"));
                                resume.setGoods(obj.getString("acc214"));
                                resume.setMe(obj.getString("awc00b"));
                                resume.setMoney(obj.getString("acb214"));
                                resume.setJobId(obj.getString("aca111"));
                                resume.setAreaId(obj.getString("acb202"));
                                list.add(resume);
                            }
                            // Runs even when the array is empty, which shows a popup with no rows.
                            showResumePopup();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                    }
                });

                break;
            // Shares the same login and profile gates as collecting and applying.
            case R.id.gtyx:
                if (helper.doSearchString("cc20.id").equals("")) {
                    Utils.getToast(getActivity(), "请先去个人中心登录");
                    Utils.activitySkip(getActivity(), LoginActivty.class, false, null);
                    return;
                }
                if (helper.doSearchString("cc20.aac002").equals("")) {
                    Utils.getToast(getActivity(), "请完善个人资料");
                    Utils.activitySkip(getActivity(), BaseDataActivity.class, false, null);
                    return;
                }
                // 联系方式存在
                if (!TextUtils.isEmpty(contactPhone)) {
                    // ACTION_DIAL opens the dialer with the number filled in, and the user still
                    // has to press call. The number is used exactly as the server sent it.
                    Uri data = Uri.parse("tel:" + contactPhone);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "企业未填写联系方式", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.back:
                // This id belongs to the popup's back button, whose listener is set only in
                // showResumePopup, so popupWindow already exists when this runs.
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a focusable popup over the activity window, dims the window behind it, and posts an
     * application for the resume the user taps.
     */
    void showResumePopup() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popup_layout, null);
        // 我的背景布局
        contentView1 = LayoutInflater.from(getActivity()).inflate(
                R.layout.job_fragment_layout, null);

        int width = getActivity().getWindowManager().getDefaultDisplay()
                .getWidth();
        int height = getActivity().getWindowManager().getDefaultDisplay()
                .getHeight();
        // Sized from the display. On a 1080×1920 screen, 1080×6/10 gives 648 and 1920×5/10 gives
        // 960, so the popup is 648×960. Integer division truncates any remainder.
        popupWindow = new PopupWindow(contentView, width * 6 / 10,
                height * 5 / 10, true);
        popupWindow.setAnimationStyle(R.style.Animation_ZoomLight);

        // 设置背景半透明
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        // Dims the whole activity window. The dismiss listener below resets alpha to 1, so every
        // way of closing the popup undims it.
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        popupWindow.setContentView(contentView);
        // 定义标题栏
        ImageView back = (ImageView) contentView.findViewById(R.id.back);
        back.setOnClickListener(this);
        TextView title_text = (TextView) contentView
                .findViewById(R.id.title_text);
        title_text.setText("请选择要投递的简历");
        // 定义listView
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        // The adapter is built on the shared list field, and each row shows only the resume name.
        myAdapter = new CommonAdapter<Resume_bean>(getActivity(), list,
                R.layout.list_item_layout) {

            @Override
            public void convert(ViewHolder holder, Resume_bean item) {
                holder.setTextViewText(R.id.name, item.getName());
            }
        };

        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // 投递简历的id
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reads the same "login" preferences as the fragment-level helper, through a local
                // instance.
                final SharedPreferenceHelper helper = new SharedPreferenceHelper(
                        getActivity(), "login");
                Resume_bean bean = (Resume_bean) parent.getAdapter().getItem(
                        position);
                FinalHttp finalHttp = new FinalHttp();
                String url = Resource.BASE_URL + Resource.ADD_SQZW_URL;
                AjaxParams ajaxParams = new AjaxParams();
                ajaxParams.put("name", Resource.INTERFACE_LOGINNAME);
                ajaxParams.put("pwd", Resource.INTERFACE_LOGINPWD);
                ajaxParams.put("cc20.id", helper.doSearchString("cc20.id"));
                // The chosen resume's id goes as "cc21.id", and the job id from the "cb21.id"
                // preference goes under the key "results".
                ajaxParams.put("cc21.id", bean.getId());
                ajaxParams.put("results", helper.doSearchString("cb21.id"));
                finalHttp.post(url, ajaxParams, new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        // If the reply lacks "success", or the network call fails, the popup stays
                        // open and no toast appears, so the user can pick again.
                        if (t.contains("success")) {
                            BaseJson_bean baseBean = JSON.parseObject(t, BaseJson_bean.class);
                            if (baseBean.getSuccess().equals("true")) {
                                // Dismissing also fires the dismiss listener, which sets alpha to
                                // 1 again. The explicit reset that follows has the same effect.
                                popupWindow.dismiss();
                                // 隐藏背景半透明
                                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                lp.alpha = 1f;
                                getActivity().getWindow().setAttributes(lp);
                                Utils.getToast(getActivity(), "申请成功");
                            } else {
                                popupWindow.dismiss();
                                // 隐藏背景半透明
                                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                                lp.alpha = 1f;
                                getActivity().getWindow().setAttributes(lp);
                                Utils.getToast(getActivity(), "申请失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                    }
                });
            }
        });
        // popupWindow消失的事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup closes, whether by back button,
                // outside tap or a finished application.
                WindowManager.LayoutParams lp = getActivity().getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // 居中显示
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
