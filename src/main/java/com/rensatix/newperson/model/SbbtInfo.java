/*
 * Serializable record of one payment entry for a person within a unit, carrying amounts, bases,
 * periods and an agency name, each held as a String with a getter and setter. Nothing converts or
 * checks the values, so amounts go in and come out as text, and any sum or comparison has to parse
 * them first. The getters and setters are listed in a different order from the fields, but each
 * pair reads and writes only its own field.
 */
package com.rensatix.newperson.model;

import java.io.Serializable;

public class SbbtInfo implements Serializable {
    /**
     * Fixed at 1, so the serialized form keeps the same version id after the field list changes.
     * Java serialization then still reads older streams, leaving fields absent from a stream at
     * null and skipping fields the class no longer has.
     */
    private static final long serialVersionUID = 1L;
    private String aab004;// 单位名称
    private String aac002;// 身份证号码
    private String aac003;// 姓名
    /**
     * Amounts are text, so comparing them as strings orders them by characters, not by value:
     * "100.00" sorts before "99.00" because '1' is less than '9'. Parse them before adding or
     * comparing.
     */
    private String acc16c;// 养老缴费金额
    private String acc16d;// 养老缴费基数
    private String acc16e;// 失业缴费金额
    private String acc16f;// 失业缴费基数
    private String acc16g;// 工伤缴费金额
    private String acc16h;// 工伤缴费基数
    private String acc16m;// 个人累计缴费年限
    private String acc16n;// 账户人月合计
    private String acc16o;// 补缴金额
    private String acc16p;// 医疗缴费金额
    private String acc16q;// 个人缴费本月金额
    private String acc16r;// 单位缴费本月金额
    private String acc16s;// 共账本金
    private String acc16t;// 共账利息
    private String acc16u;// 账户平帐入账金额
    private String acc16v;// 账户平账入当前余额
    private String acc12s;// 公积金缴费合计
    private String adc310;// 医疗补助待遇
    /**
     * Periods are text too, and the class enforces no layout, so any check on a year-month belongs
     * to the code that sets it.
     */
    private String aae001;// 缴费开始年月
    /**
     * Holds whatever text is set; nothing here derives it from the period fields or keeps it in
     * step with them.
     */
    private String quarter;// 季度
    private String leibie;// 养生保险类型
    private String aae019;// 缴费基数
    private String aae020;// 大额互助基数
    private String aae036;// 缴费年月
    private String aae005;// 经办机构

    public String getAcc16f() {
        return acc16f;
    }

    /**
     * Like every setter here, it stores the argument as is, so null, empty or non-numeric text is
     * kept and later returned unchanged.
     */
    public void setAcc16f(String acc16f) {
        this.acc16f = acc16f;
    }

    public String getAcc16d() {
        return acc16d;
    }

    public void setAcc16d(String acc16d) {
        this.acc16d = acc16d;
    }

    public String getAcc16g() {
        return acc16g;
    }

    public void setAcc16g(String acc16g) {
        this.acc16g = acc16g;
    }

    public String getAcc16q() {
        return acc16q;
    }

    public void setAcc16q(String acc16q) {
        this.acc16q = acc16q;
    }

    public String getAcc16r() {
        return acc16r;
    }

    public void setAcc16r(String acc16r) {
        this.acc16r = acc16r;
    }

    public String getAcc16s() {
        return acc16s;
    }

    public void setAcc16s(String acc16s) {
        this.acc16s = acc16s;
    }

    public String getAcc16t() {
        return acc16t;
    }

    public void setAcc16t(String acc16t) {
        this.acc16t = acc16t;
    }

    public String getAcc16u() {
        return acc16u;
    }

    public void setAcc16u(String acc16u) {
        this.acc16u = acc16u;
    }

    public String getAcc16v() {
        return acc16v;
    }

    public void setAcc16v(String acc16v) {
        this.acc16v = acc16v;
    }

    public String getAac002() {
        return aac002;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public String getAac003() {
        return aac003;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public String getAab004() {
        return aab004;
    }
    public void setAab004(String aab004) {
        this.aab004 = aab004;
    }
    public String getAcc16m() {
        return acc16m;
    }
    public void setAcc16m(String acc16m) {
        this.acc16m = acc16m;
    }
    public String getAcc16n() {
        return acc16n;
    }
    public void setAcc16n(String acc16n) {
        this.acc16n = acc16n;
    }
    public String getAcc16c() {
        return acc16c;
    }
    public void setAcc16c(String acc16c) {
        this.acc16c = acc16c;
    }
    public String getAcc16o() {
        return acc16o;
    }
    public void setAcc16o(String acc16o) {
        this.acc16o = acc16o;
    }
    public String getAcc16p() {
        return acc16p;
    }
    public void setAcc16p(String acc16p) {
        this.acc16p = acc16p;
    }
    public String getAcc16e() {
        return acc16e;
    }
    public void setAcc16e(String acc16e) {
        this.acc16e = acc16e;
    }
    public String getAcc16h() {
        return acc16h;
    }
    public void setAcc16h(String acc16h) {
        this.acc16h = acc16h;
    }
    public String getAae001() {
        return aae001;
    }
    public void setAae001(String aae001) {
        this.aae001 = aae001;
    }
    public String getQuarter() {
        return quarter;
    }
    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }
    public String getAcc12s() {
        return acc12s;
    }
    public void setAcc12s(String acc12s) {
        this.acc12s = acc12s;
    }
    public String getLeibie() {
        return leibie;
    }
    public void setLeibie(String leibie) {
        this.leibie = leibie;
    }
    public String getAae019() {
        return aae019;
    }
    public void setAae019(String aae019) {
        this.aae019 = aae019;
    }
    public String getAae020() {
        return aae020;
    }
    public void setAae020(String aae020) {
        this.aae020 = aae020;
    }
    public String getAae036() {
        return aae036;
    }
    public void setAae036(String aae036) {
        this.aae036 = aae036;
    }
    public String getAae005() {
        return aae005;
    }
    public void setAae005(String aae005) {
        this.aae005 = aae005;
    }
    public String getAdc310() {
        return adc310;
    }
    public void setAdc310(String adc310) {
        this.adc310 = adc310;
    }
}
