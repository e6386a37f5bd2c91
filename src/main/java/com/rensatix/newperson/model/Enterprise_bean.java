/*
 * Holds one enterprise record as a flat set of String fields, with one getter and one setter per
 * field. No method reads or changes anything but its own field, so the fields can be set in any
 * order and the instance shares no state. Every field starts as null and keeps whatever the last
 * setter call passed, including null or an empty string, because no setter checks or converts its
 * argument. The fields have no access modifier, so code in the same package can read or write them
 * directly without going through the accessors.
 */
package com.rensatix.newperson.model;

/**
 * Has only the implicit no-argument constructor, so a new instance has every field null until its
 * setters are called.
 */
public class Enterprise_bean {

	/**
	 * Stored as a String like every other field here, so any format check is left to the callers.
	 */
	String aaa021;
	/**
	 * aab003 主键
	 */
	String aab003;
	/**
	 * aab004 单位名称
	 */
	String aab004;
	/**
	 * aab007 单位地址
	 */
	String aab007;
	/**
	 * aab008 单位电话
	 */
	String aab008;
	/**
	 * aab009 单位邮编
	 */
	String aab009;
	/**
	 * aab013 单位法人
	 */
	String aab013;
	/**
	 * aab019 企业类型ID
	 */
	String aab019;
	/**
	 * aab020 所有制类型
	 */
	String aab020;
	/**
	 * aab022 经济类型Id
	 */
	String aab022;
	/**
	 * aab054 企业性质
	 */
	String aab054;
	/**
	 * aab056 规模
	 */
	String aab056;
	/**
	 * aab090 行政区划
	 */
	String aab090;
	/**
	 * aab301 行政区划代码
	 */
	String aab301;
	/**
	 * aae004 联系人
	 */
	String aae004;
	/**
	 * aae006 联系电话
	 */
	String aae006;
	/**
	 * aae011 备注
	 */
	String aae011;
	/**
	 * aae015	 邮箱
	 */
	String aae015;
	/**
	 * aae017	 企业网址
	 */
	String aae017;
	/**
	 * aae019	开户银行
	 */
	String aae019;
	/**
	 * aae020	银行账号
	 */
	String aae020;
	/**
	 * aae036 日期
	 */
	String aae036;
	/**
	 * acc20f 单位全称
	 */
	String acc20f;
	/**
	 * awb002	企业代码
	 */
	String awb002;
	/**
	 * awb004	组织机构代码证
	 */
	String awb004;
	/**
	 * awb00a	上级主管单位
	 */
	String awb00a;
	/**
	 * awb00b	单位邮箱
	 */
	String awb00b;
	/**
	 * awb00c	单位传真
	 */
	String awb00c;
	/**
	 * awb00d	税务登记证
	 */
	String awb00d;
	/**
	 * awb00e	单位类型
	 */
	String awb00e;
	/**
	 * awb00f through awb00k are five more String fields with no extra handling; each has its own
	 * getter and setter further down.
	 */
	String awb00f;
	String awb00g;
	String awb00h;
	String awb00j;
	String awb00k;
	/**
	 * baz001	id
	 */
	String baz001;
	/**
	 * baz002 	用户名
	 */
	String baz002;

	/*
	 * bcb209 单位简介
	 */
	String bcb209;
	/**
	 * Set and read on its own; nothing in the class ties it to fddbrsfz or any other field.
	 */
	String fddbrdh;
	/*
	 * fddbrsfz 法定代表人身份证
	 */
	String fddbrsfz;
	/*
	 * gszzzl  工商注册登记证类型
	 */
	String gszzzl;
	/**
	 * The class keeps no link between id, aab003 and baz001, so setting one of them leaves the
	 * others unchanged.
	 */
	String id;

	/*
	 * lsgx 隶属公司
	 */
	String lsgx;
	/**
	 * type	 企业id
	 */
	String type;
	/*
	 * zczj 注册资金
	 */
	String zczj;
	/**
	 * Last field; like the rest it stays null until setZyfw is called.
	 */
	String zyfw;


	/**
	 * Returns the stored reference as is, or null if setAaa021 was never called.
	 */
	public String getAaa021() {
		return aaa021;
	}

	/**
	 * Stores the argument exactly as given, with no trimming, validation or null check; every
	 * setter in this class behaves the same way.
	 */
	public void setAaa021(String aaa021) {
		this.aaa021 = aaa021;
	}

	public String getAab003() {
		return aab003;
	}

	/**
	 * Overwrites the key on every call, so a record's key can change after it was first set.
	 */
	public void setAab003(String aab003) {
		this.aab003 = aab003;
	}

	public String getAab004() {
		return aab004;
	}

	public void setAab004(String aab004) {
		this.aab004 = aab004;
	}

	public String getAab007() {
		return aab007;
	}

	public void setAab007(String aab007) {
		this.aab007 = aab007;
	}

	public String getAab008() {
		return aab008;
	}

	public void setAab008(String aab008) {
		this.aab008 = aab008;
	}

	/**
	 * Held as a String, so a postcode with leading zeros keeps them.
	 */
	public String getAab009() {
		return aab009;
	}

	public void setAab009(String aab009) {
		this.aab009 = aab009;
	}

	public String getAab013() {
		return aab013;
	}

	public void setAab013(String aab013) {
		this.aab013 = aab013;
	}

	public String getAab019() {
		return aab019;
	}

	public void setAab019(String aab019) {
		this.aab019 = aab019;
	}

	public String getAab020() {
		return aab020;
	}

	public void setAab020(String aab020) {
		this.aab020 = aab020;
	}

	public String getAab022() {
		return aab022;
	}

	public void setAab022(String aab022) {
		this.aab022 = aab022;
	}

	public String getAab054() {
		return aab054;
	}

	public void setAab054(String aab054) {
		this.aab054 = aab054;
	}

	public String getAab056() {
		return aab056;
	}

	public void setAab056(String aab056) {
		this.aab056 = aab056;
	}

	public String getAab090() {
		return aab090;
	}

	public void setAab090(String aab090) {
		this.aab090 = aab090;
	}

	/**
	 * Kept separately from aab090; setting one region value does not update the other.
	 */
	public String getAab301() {
		return aab301;
	}

	public void setAab301(String aab301) {
		this.aab301 = aab301;
	}

	public String getAae004() {
		return aae004;
	}

	public void setAae004(String aae004) {
		this.aae004 = aae004;
	}

	public String getAae006() {
		return aae006;
	}

	public void setAae006(String aae006) {
		this.aae006 = aae006;
	}

	public String getAae011() {
		return aae011;
	}

	public void setAae011(String aae011) {
		this.aae011 = aae011;
	}

	public String getAae015() {
		return aae015;
	}

	public void setAae015(String aae015) {
		this.aae015 = aae015;
	}

	public String getAae017() {
		return aae017;
	}

	public void setAae017(String aae017) {
		this.aae017 = aae017;
	}

	public String getAae019() {
		return aae019;
	}

	public void setAae019(String aae019) {
		this.aae019 = aae019;
	}

	/**
	 * As a String, the account number keeps every character it was given, leading zeros included.
	 */
	public String getAae020() {
		return aae020;
	}

	public void setAae020(String aae020) {
		this.aae020 = aae020;
	}

	/**
	 * The date is text, so its format depends entirely on what the caller passes; no parsing
	 * happens here.
	 */
	public String getAae036() {
		return aae036;
	}

	public void setAae036(String aae036) {
		this.aae036 = aae036;
	}

	public String getAcc20f() {
		return acc20f;
	}

	public void setAcc20f(String acc20f) {
		this.acc20f = acc20f;
	}

	public String getAwb002() {
		return awb002;
	}

	public void setAwb002(String awb002) {
		this.awb002 = awb002;
	}

	public String getAwb004() {
		return awb004;
	}

	public void setAwb004(String awb004) {
		this.awb004 = awb004;
	}

	public String getAwb00a() {
		return awb00a;
	}

	public void setAwb00a(String awb00a) {
		this.awb00a = awb00a;
	}

	public String getAwb00b() {
		return awb00b;
	}

	public void setAwb00b(String awb00b) {
		this.awb00b = awb00b;
	}

	public String getAwb00c() {
		return awb00c;
	}

	public void setAwb00c(String awb00c) {
		this.awb00c = awb00c;
	}

	public String getAwb00d() {
		return awb00d;
	}

	public void setAwb00d(String awb00d) {
		this.awb00d = awb00d;
	}

	public String getAwb00e() {
		return awb00e;
	}

	public void setAwb00e(String awb00e) {
		this.awb00e = awb00e;
	}

	public String getAwb00f() {
		return awb00f;
	}

	public void setAwb00f(String awb00f) {
		this.awb00f = awb00f;
	}

	public String getAwb00g() {
		return awb00g;
	}

	public void setAwb00g(String awb00g) {
		this.awb00g = awb00g;
	}

	public String getAwb00h() {
		return awb00h;
	}

	public void setAwb00h(String awb00h) {
		this.awb00h = awb00h;
	}

	public String getAwb00j() {
		return awb00j;
	}

	public void setAwb00j(String awb00j) {
		this.awb00j = awb00j;
	}

	public String getAwb00k() {
		return awb00k;
	}

	public void setAwb00k(String awb00k) {
		this.awb00k = awb00k;
	}

	public String getBaz001() {
		return baz001;
	}

	public void setBaz001(String baz001) {
		this.baz001 = baz001;
	}

	public String getBaz002() {
		return baz002;
	}

	public void setBaz002(String baz002) {
		this.baz002 = baz002;
	}

	public String getBcb209() {
		return bcb209;
	}

	public void setBcb209(String bcb209) {
		this.bcb209 = bcb209;
	}

	public String getFddbrdh() {
		return fddbrdh;
	}

	public void setFddbrdh(String fddbrdh) {
		this.fddbrdh = fddbrdh;
	}

	public String getFddbrsfz() {
		return fddbrsfz;
	}

	/**
	 * Stores the number unchanged; no masking or formatting is applied on the way in or out.
	 */
	public void setFddbrsfz(String fddbrsfz) {
		this.fddbrsfz = fddbrsfz;
	}

	public String getGszzzl() {
		return gszzzl;
	}

	public void setGszzzl(String gszzzl) {
		this.gszzzl = gszzzl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLsgx() {
		return lsgx;
	}

	public void setLsgx(String lsgx) {
		this.lsgx = lsgx;
	}

	/**
	 * Returns whatever String setType stored; the class defines no set of allowed values.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Registered capital is held as text, so any comparison or arithmetic needs the caller to
	 * parse it first.
	 */
	public String getZczj() {
		return zczj;
	}

	public void setZczj(String zczj) {
		this.zczj = zczj;
	}

	public String getZyfw() {
		return zyfw;
	}

	/**
	 * Last setter of the class; like the others it only assigns the field.
	 */
	public void setZyfw(String zyfw) {
		this.zyfw = zyfw;
	}
}
