/*
 * Collects static helpers used across screens. These cover date formatting and comparison,
 * activity and fragment navigation, toasts and logging, code-to-label lookups, Hyphenate account
 * registration and login, and Chinese ID number checks. The ID check sends a 15-character number
 * to a birth-date test only. An 18-character number gets a birth-date test followed by a weighted
 * check-digit test. Both birth-date tests parse through one shared non-lenient formatter.
 * Registration runs on a worker thread and hands off to login, which opens the news screen on
 * success.
 */
package com.rensatix.newperson.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.rensatix.newperson.R;
import com.rensatix.newperson.activity.news.NewsActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    // 18位身份证校验的加权因子
    private static int[] idCardWeights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1};
    /**
     * Maps sum % 11 (0 to 10) to the expected last digit, where 10 stands for a final X; for
     * example, a remainder of 2 requires X.
     */
    private static int[] ValideCode = {1, 0, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
    static {
        sdf.setLenient(false);// 不存在的月、日（如13月、2月30日）不顺延，解析失败
    }

    /**
     * 获取当前时间
     *
     * @param format 时间格式
     * @return 返回当前时间
     */
    public static String getCurrentTime(String format) {
        Date date = new Date();
        // Builds a new formatter on each call using the default locale; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        String currentTime = sdf.format(date);
        return currentTime;
    }

    /**
     * 加载进度条方法
     */
    public static GifView initLoadAnimationView(View gifView) {
        // Returns null when the view is null or is not a GifView, because the failed cast is
        // caught below.
        GifView gf = null;
        try {
            if (gifView != null) {
                gf = (GifView) gifView;
                gf.setGifImage(R.drawable.loaddog);
                gf.setShowDimension(285, 220);
                gf.setGifImageType(GifView.GifImageType.WAIT_FINISH);

            }

        } catch (Exception e) {
            gf = null;
        }
        return gf;
    }

    /**
     * 三个参数，从哪里跳转 跳转的Activity 是否结束
     *
     * @param act      当前Activity
     * @param toClass  要跳转的Activity
     * @param isFinish 跳转后是否关闭当前Activity true为关闭
     * @param bundle   传递的参数
     */
    public static void activitySkip(Activity act, Class<?> toClass,
                                    boolean isFinish, Bundle bundle) {
        // A null activity makes this a no-op. An empty bundle is not attached, and any exception
        // while starting the activity is silently swallowed.
        if (act != null) {
            try {
                Intent it = new Intent();
                it.setClass(act, toClass);
                if (bundle != null && !bundle.isEmpty()) {
                    it.putExtras(bundle);
                }
                act.startActivity(it);
                // finish() runs after startActivity, so the new screen is already launched when
                // this one closes.
                if (isFinish) {
                    act.finish();
                }
            } catch (Exception e) {
            }
        }

    }


    public static void fragmentSkip(FragmentActivity act, Fragment to) {

        FragmentManager mainFragmentManager;
        mainFragmentManager = act.getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = mainFragmentManager
                .beginTransaction();

        // Uses add rather than replace, so the current fragment stays underneath; the host layout
        // must contain law_layout.
        fragmentTransaction.add(R.id.law_layout, to);

        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // The back-stack entry lets the back key pop this fragment instead of leaving the
        // activity.
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentTime() {
        // The pattern has two spaces between the date and the time.
        return getCurrentTime("yyyy-MM-dd  HH:mm:ss");
    }

    public static void getToast(Activity act, String msg) {
        Toast.makeText(act, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 获取手机的宽度
     *
     * @param act 哪个活动调用的宽度
     * @return 返回手机宽度
     */
    @SuppressWarnings("deprecation")
    public static int getPhoneWidth(Activity act) {
        return act.getWindowManager().getDefaultDisplay().getWidth();
    }

    public static void logPrint(String content) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            // Null content is skipped without logging; the timestamp goes into the log tag, not
            // the message.
            if (content == null) {
                return;
            }
            Log.i(sdf.format(curDate) + "打印日志", content);
        } catch (Exception e) {
            // Reports its own failure by calling itself with a non-null message.
            logPrint("日志打印方法异常" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 判断出生日期和当前时间进行比较 若当前时间大于出生时间则为true
     */
    public static boolean SizeDate(String dateStr1) {
        // Formats today as yyyy-MM-dd and checks whether dateStr1 is strictly earlier, so a birth
        // date equal to today gives false.
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(date);
        return compareDate(dateStr1, time);
    }

    /**
     * 比较两个时间大小
     */
    public static boolean compareDate(String dateStr1, String dateStr2) {
        boolean result = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        // Null or empty input cannot be parsed below, so it lands in the catch and the result
        // stays false.
        if (dateStr1 == null || dateStr1.length() <= 0) {
            dateStr1 = "";
        }
        if (dateStr2 == null || dateStr2.length() <= 0) {
            dateStr2 = "";
        }
        try {
            // This formatter is lenient, so out-of-range parts roll over; for example, 2000-13-01
            // parses as 2001-01-01. Only a strict before counts, so equal dates give false.
            Date date1 = dateFormat.parse(dateStr1);
            Date date2 = dateFormat.parse(dateStr2);
            if (date1.before(date2)) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getSalarByNumber(String num) {
        // Codes 1 to 8 map to salary bands; null or any other code returns "0".
        String res = "0";
        if (num != null) {
            if (num.equals("1")) {
                res = "0-999";
            } else if (num.equals("2")) {
                res = "1000-1999";
            } else if (num.equals("3")) {
                res = "2000-2999";
            } else if (num.equals("4")) {
                res = "3000-3999";
            } else if (num.equals("5")) {
                res = "4000-4999";
            } else if (num.equals("6")) {
                res = "5000-6999";
            } else if (num.equals("7")) {
                res = "7000-9999";
            } else if (num.equals("8")) {
                res = "1万元以上";
            }
        }
        return res;
    }

    //单位登记类型
    public static String aab019Value(String keyValue) {
        String value = "";
        // Switching on a null string throws NullPointerException, and unknown codes return an
        // empty string.
        switch (keyValue) {
            case "10":
                value = "企业";
                break;
            case "20":
                value = "事业";
                break;
            case "30":
                value = "机关";
                break;
            case "40":
                value = "社会团体";
                break;
            case "41":
                value = "基金会";
                break;
            case "42":
                value = "律师事务所";
                break;
            case "43":
                value = "会计师事务所";
                break;
            case "44":
                value = "驻华代表机构";
                break;
            case "45":
                value = "外国常驻新闻机构";
                break;
            case "46":
                value = "外国企业常驻代表机构";
                break;
            case "50":
                value = "民办非企业单位";
                break;
            case "60":
                value = "城镇个体工商户";
                break;
            case "90":
                value = "其他";
                break;
        }
        return value;
    }

    //职工人数所属类型
    public static String aab056Value(String keyValue) {
        String value = "";
        // Same rules as aab019Value: null throws, and unknown codes give an empty string.
        switch (keyValue) {
            case "1":
                value = "3000人以上";
                break;
            case "2":
                value = "1000--2999人";
                break;
            case "3":
                value = "500--999人";
                break;
            case "4":
                value = "100--499人";
                break;
            case "5":
                value = "10--99人";
                break;
            case "6":
                value = "10人以下";
                break;
            case "9":
                value = "其他";
                break;
        }
        return value;
    }

    /**
     * 环信注册用户
     */
    public static void hxzc(final String username, final String pwd, final Activity activity) {
        // createAccount blocks, so registration runs on a new thread; the login call that follows
        // is asynchronous and reports through callbacks.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().createAccount(username, pwd);//同步方法
                    //登录
                    Utils.hxdl(username, pwd, activity);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    Log.d("main", String.valueOf(e.getErrorCode()));
                    // Error code 203 still proceeds to login with the same credentials; every
                    // other error is only logged.
                    if (e.getErrorCode() == 203) {
                        Utils.hxdl(username, pwd, activity);
                    }
                }
            }
        }).start();
    }

    public static void hxdl(final String userName, final String password, final Activity activity) {
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Loads groups and conversations, then opens NewsActivity with request code 1, so
                // the caller's onActivityResult receives code 1.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Intent intent = new Intent(activity, NewsActivity.class);
                activity.startActivityForResult(intent, 1);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", String.valueOf(code));
                // On code 206 it logs out and retries the same login, and this repeats for as long
                // as 206 comes back.
                if (code == 206) {
                    EMClient.getInstance().logout(true, new EMCallBack() {
                        public void onSuccess() {
                            Utils.hxdl(userName, password, activity);
                        }

                        public void onProgress(int progress, String status) {
                        }

                        public void onError(int code, String message) {
                        }
                    });
                }
            }
        });
    }

    public static boolean IdCardValidate(String idCard) {
        boolean flag = false;
        // trim() runs before any null check, so a null idCard throws NullPointerException; lengths
        // other than 15 or 18 return false.
        idCard = idCard.trim();
        if (idCard.length() == 15) {
            // A 15-character number has no check digit, so only its birth date is tested.
            flag = isValidityBrithBy15IdCard(idCard);
        } else if (idCard.length() == 18) {
            String[] a_idCard = (" " + idCard).split("");// 下标1..18对应18位号码
            if (isValidityBrithBy18IdCard(idCard) && isTrueValidateCodeBy18IdCard(a_idCard)) {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * 判断18位身份证的合法性
     */
    public static boolean isTrueValidateCodeBy18IdCard(String[] a_idCard) {
        boolean flag = false;
        int sum =0;
        int valCodePosition;
        try{
            // A final x or X is rewritten to "10" in the caller's array, so it can be compared
            // numerically with ValideCode.
            if(a_idCard[18].toLowerCase().equals("x")||a_idCard[18].toLowerCase().equals("X")){
                a_idCard[18] = "10";
            }
            // Weights the first 17 digits. For example, seventeen 1s give a sum of 100; 100 % 11
            // is 1 and ValideCode[1] is 0, so the last digit must be 0. A non-digit or a short
            // array throws, the exception is caught, and the method returns false.
            for (int i = 1; i < 18; i++) {
                sum += idCardWeights[i - 1] * Integer.parseInt(a_idCard[i]);
            }
            valCodePosition = sum % 11;
            if (Integer.parseInt(a_idCard[18]) == ValideCode[valCodePosition]) {
                flag = true;
            }
        }catch (Exception e){
        }
        return flag;
    }

    /**
     * 验证18位身份证号码中的生日是否是有效生日
     */
    public static boolean isValidityBrithBy18IdCard(String idCard18) {
        // Characters 7 to 14 hold year, month and day, and the strict formatter rejects impossible
        // dates such as month 13 or 30 February.
        String year = idCard18.substring(6, 10);
        String month = idCard18.substring(10, 12);
        String day = idCard18.substring(12, 14);

        String dateStr = year + "/" + month + "/" + day;
        boolean flag = false;
        try {
            sdf.parse(dateStr);
            flag = true;
        } catch (ParseException e) {
        }

        return flag;
    }

    /**
     * 验证15位身份证号码中的生日是否是有效生日
     */
    public static boolean isValidityBrithBy15IdCard(String idCard15) {
        // Characters 7 to 12 hold a two-digit year, month and day. The year is passed as-is to the
        // four-letter year pattern, so this check mainly rejects impossible months and days.
        String year = idCard15.substring(6, 8);
        String month = idCard15.substring(8, 10);
        String day = idCard15.substring(10, 12);

        String dateStr = year + "/" + month + "/" + day;
        boolean flag = false;
        try {
            sdf.parse(dateStr);
            flag = true;
        } catch (ParseException e) {
        }

        return flag;
    }
}
