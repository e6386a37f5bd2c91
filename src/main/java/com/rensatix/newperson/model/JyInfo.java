/*
 * Holds one education record of a student as fifteen String fields with plain accessors. It is
 * serializable, so the record can be stored or sent as a whole. Setters store their arguments
 * unchanged and getters return them, null until set. No method relates one field to another.
 */
package com.rensatix.newperson.model;

import java.io.Serializable;

public class JyInfo  implements Serializable {

	/**
	 * Fixed at 1L; changing it makes earlier serialized forms unreadable by this class.
	 */
	private static final long serialVersionUID = 1L;
	//学生姓名
	private String aac003;
	//教育简历记录
	private String aae006;
	//教育开始时间
	private String aae036;
	//教育结束时间
	private String aae043;
	//获得学历的名称
	private String aaea36;
	//学习的学校名称
	private String aae020;
	//该条记录是否是目前情况
	private String aae100;
	//学校类型（留学，正规等）
	private String acc032;
	//当前状态（在校，未毕业，已计迭代）
	private String acc03a;
	//当前类型（全日制，业余制）
	private String acc03d;
	//学生学号
	private String adc310;
	//学生身份证号码
	private String aac002;
	//学生简历标记
	private String aab004;
	//学生性别标记
	private String aac011;
	//学生信息标记
	private String adc001;


	public String getAcc032() {
		return acc032;
	}
	public void setAcc032(String acc032) {
		this.acc032 = acc032;
	}
	public String getAdc001() {
		return adc001;
	}
	public void setAdc001(String adc001) {
		this.adc001 = adc001;
	}
	public String getAac011() {
		return aac011;
	}
	public void setAac011(String aac011) {
		this.aac011 = aac011;
	}
	public String getAab004() {
		return aab004;
	}
	public void setAab004(String aab004) {
		this.aab004 = aab004;
	}
	public String getAae006() {
		return aae006;
	}
	public void setAae006(String aae006) {
		this.aae006 = aae006;
	}
	public String getAae036() {
		return aae036;
	}
	/**
	 * Start and end times are both Strings set independently; comparing them needs the caller to
	 * parse them.
	 */
	public void setAae036(String aae036) {
		this.aae036 = aae036;
	}
	public String getAae043() {
		return aae043;
	}
	public void setAae043(String aae043) {
		this.aae043 = aae043;
	}
	public String getAaea36() {
		return aaea36;
	}
	public void setAaea36(String aaea36) {
		this.aaea36 = aaea36;
	}

	public String getAae020() {
		return aae020;
	}
	public void setAae020(String aae020) {
		this.aae020 = aae020;
	}
	public String getAae100() {
		return aae100;
	}
	/**
	 * Any String is stored; the class does not define which values mark the current record.
	 */
	public void setAae100(String aae100) {
		this.aae100 = aae100;
	}
	public String getAcc03a() {
		return acc03a;
	}
	public void setAcc03a(String acc03a) {
		this.acc03a = acc03a;
	}
	public String getAcc03d() {
		return acc03d;
	}
	public void setAcc03d(String acc03d) {
		this.acc03d = acc03d;
	}
	/**
	 * Returns the ID-card number exactly as stored, without masking.
	 */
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
	public String getAdc310() {
		return adc310;
	}
	public void setAdc310(String adc310) {
		this.adc310 = adc310;
	}


}
