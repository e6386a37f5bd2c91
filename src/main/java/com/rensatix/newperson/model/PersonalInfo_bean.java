package com.rensatix.newperson.model;

/**
 * The person (cc20) returned by login; the callers copy each value into the "login"
 * preferences.
 */
public class PersonalInfo_bean {
	private String id;
	private String aac002;// 身份证号
	private String aac003;// 姓名
	private String aac004;// 性别
	private String aac005;// 民族
	private String aac006;// 出生日期
	private String aac009;// 户口性质
	private String aac011;// 文化程度
	private String aae015;// 电子邮箱
	private String aae139;// 手机号
	private String acc20t;// 人员类别
	private String jsdj;// 技术等级
	private String unit;// 推荐单位代码
	private String aca110;// 意向工种

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getAac004() {
		return aac004;
	}

	public void setAac004(String aac004) {
		this.aac004 = aac004;
	}

	public String getAac005() {
		return aac005;
	}

	public void setAac005(String aac005) {
		this.aac005 = aac005;
	}

	public String getAac006() {
		return aac006;
	}

	public void setAac006(String aac006) {
		this.aac006 = aac006;
	}

	public String getAac009() {
		return aac009;
	}

	public void setAac009(String aac009) {
		this.aac009 = aac009;
	}

	public String getAac011() {
		return aac011;
	}

	public void setAac011(String aac011) {
		this.aac011 = aac011;
	}

	public String getAae015() {
		return aae015;
	}

	public void setAae015(String aae015) {
		this.aae015 = aae015;
	}

	public String getAae139() {
		return aae139;
	}

	public void setAae139(String aae139) {
		this.aae139 = aae139;
	}

	public String getAcc20t() {
		return acc20t;
	}

	public void setAcc20t(String acc20t) {
		this.acc20t = acc20t;
	}

	public String getJsdj() {
		return jsdj;
	}

	public void setJsdj(String jsdj) {
		this.jsdj = jsdj;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getAca110() {
		return aca110;
	}

	public void setAca110(String aca110) {
		this.aca110 = aca110;
	}
}
