/*
 * Maps a server result-code string to a toast message shown through Utils.getToast on the given
 * activity. Codes not listed produce no toast. A null code throws NullPointerException, because a
 * String switch dereferences its argument. Some codes share text, such as 204 and 205.
 */
package com.rensatix.newperson.utils;

import android.app.Activity;

import com.rensatix.newperson.common.Utils;

public class netCode {

    public static void showMsgByCode(Activity act,String errorcode) {
        switch (errorcode){
            case "203" : Utils.getToast(act,"验证码过期"); break;
            case "204" : Utils.getToast(act, "验证码错误"); break;
            case "205" : Utils.getToast(act, "验证码错误"); break;
            case "207" : Utils.getToast(act,"两分钟内只能请求一次");break;
            case "411001" : Utils.getToast(act,"用户名不能为空"); break;
            case "411002" : Utils.getToast(act,"身份证号码不能为空"); break;
            case "411003" : Utils.getToast(act,"登陆密码不能为空"); break;
            case "411004" : Utils.getToast(act,"民族不能为空"); break;
            case "411005" : Utils.getToast(act,"户口性质不能为空"); break;
            case "411006" : Utils.getToast(act,"文化程度不能为空"); break;
            case "411007" : Utils.getToast(act,"人员类别不能为空"); break;
            case "411008" : Utils.getToast(act,"技术等级不能为空"); break;
            case "411009" : Utils.getToast(act,"手机号码不能为空"); break;
            case "411010" : Utils.getToast(act,"电子邮箱不能为空"); break;
            case "411011" : Utils.getToast(act,"您已经是就业E通会员了"); break;
            case "412001" : Utils.getToast(act,"用户名不能为空"); break;
            case "412002" : Utils.getToast(act,"密码不能为空"); break;
            case "412003" : Utils.getToast(act,"用户名不存在或密码错误"); break;
            // This message embeds the code's own digits, so the user sees which code arrived.
            case "1000000" : Utils.getToast(act,"操作异常1000000"); break;
            case "412005" : Utils.getToast(act,"账号已冻结"); break;
        }
    }

}
