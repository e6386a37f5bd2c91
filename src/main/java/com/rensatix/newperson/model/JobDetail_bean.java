/*
 * Gathers the details of one job posting into a single serializable object: employer attributes,
 * pay and work terms, requirements, contact data and publish date. The comments group the fields
 * by source record, but the class itself only stores values. Each setter assigns its argument as
 * given and each getter returns it. All fields are Strings except id, which is a Long, so every
 * field may be null.
 */
package com.rensatix.newperson.model;

import java.io.Serializable;

/**
 * Every instance field is a String or a Long, and both are serializable, so default serialization
 * covers the whole object.
 */
public class JobDetail_bean implements Serializable{
	/**
	 * Fixed at 1L; changing it makes previously serialized instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String cb20;// 职位编号
	private String acc20f;// 岗位编号
	private String gzdd;// 工作地点(工作城市)

	
	/**
	 * A boxed Long rather than long, so an unknown id can be null; unboxing a null id into a long
	 * throws NullPointerException.
	 */
	private Long id;// 岗位ID
	// 工作岗位录用信息实体
	private String aab004;// 单位名称
	private String acb200;// 岗位名称
	private String aab019;// 单位类型
	private String aab020;// 所有制类型
	private String aab054;// 单位性质
	private String aab022;// 经济类型
	private String aab056;// 单位规模
	// 工作岗位实体
	private String aac011;// 薪资待遇
	private String aac012;// 工作性质
	private String acb228;// 工作年限
	private String acb21a;// 学历
	// 工作岗位描素实体
	private String acc217;// 岗位要求及工作内容
	// 联系人信息实体
	private String aca111;// 联系人名称
	private String aca112;// 手机
	/**
	 * The publish date is kept as text, so its format is whatever the caller supplies and nothing
	 * here parses it.
	 */
	private String fbrq;// 发布日期
	/**
	 * The hiring count is stored as a String; callers must parse it before any arithmetic.
	 */
	private String acb214;// 录用人数
	
	//企业性质
	private String acb202;
	/**
	 * Kept separate from acb202; setting one leaves the other unchanged.
	 */
	private String bcb202;
	//国籍
	private String aae031;
	private String acb224;
	private String awb00b;
	private String acb21r;
	//联系电话
	private String aae006;
	private String acc214;
	
	public String getCb20() {
		return cb20;
	}
	public void setCb20(String cb20) {
		this.cb20 = cb20;
	}
	public String getAcc20f() {
		return acc20f;
	}
	public void setAcc20f(String acc20f) {
		this.acc20f = acc20f;
	}
	public String getGzdd() {
		return gzdd;
	}
	public void setGzdd(String gzdd) {
		this.gzdd = gzdd;
	}
	/**
	 * Returns the boxed id, which is null until setId is called.
	 */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getAab004() {
		return aab004;
	}
	public void setAab004(String aab004) {
		this.aab004 = aab004;
	}
	public String getAcb200() {
		return acb200;
	}
	public void setAcb200(String acb200) {
		this.acb200 = acb200;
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
	public String getAab054() {
		return aab054;
	}
	public void setAab054(String aab054) {
		this.aab054 = aab054;
	}
	public String getAab022() {
		return aab022;
	}
	public void setAab022(String aab022) {
		this.aab022 = aab022;
	}
	public String getAab056() {
		return aab056;
	}
	public void setAab056(String aab056) {
		this.aab056 = aab056;
	}
	public String getAac011() {
		return aac011;
	}
	public void setAac011(String aac011) {
		this.aac011 = aac011;
	}
	public String getAac012() {
		return aac012;
	}
	public void setAac012(String aac012) {
		this.aac012 = aac012;
	}
	public String getAcb228() {
		return acb228;
	}
	public void setAcb228(String acb228) {
		this.acb228 = acb228;
	}
	public String getAcb21a() {
		return acb21a;
	}
	public void setAcb21a(String acb21a) {
		this.acb21a = acb21a;
	}
	public String getAcc217() {
		return acc217;
	}
	public void setAcc217(String acc217) {
		this.acc217 = acc217;
	}
	public String getAca111() {
		return aca111;
	}
	public void setAca111(String aca111) {
		this.aca111 = aca111;
	}
	public String getAca112() {
		return aca112;
	}
	public void setAca112(String aca112) {
		this.aca112 = aca112;
	}
	public String getFbrq() {
		return fbrq;
	}
	public void setFbrq(String fbrq) {
		this.fbrq = fbrq;
	}
	public String getAcb214() {
		return acb214;
	}
	public void setAcb214(String acb214) {
		this.acb214 = acb214;
	}
	public String getAcb202() {
		return acb202;
	}
	public void setAcb202(String acb202) {
		this.acb202 = acb202;
	}
	public String getBcb202() {
		return bcb202;
	}
	public void setBcb202(String bcb202) {
		this.bcb202 = bcb202;
	}
	public String getAae031() {
		return aae031;
	}
	public void setAae031(String aae031) {
		this.aae031 = aae031;
	}
	public String getAcb224() {
		return acb224;
	}
	public void setAcb224(String acb224) {
		this.acb224 = acb224;
	}
	public String getAwb00b() {
		return awb00b;
	}
	public void setAwb00b(String awb00b) {
		this.awb00b = awb00b;
	}
	public String getAcb21r() {
		return acb21r;
	}
	public void setAcb21r(String acb21r) {
		this.acb21r = acb21r;
	}
	public String getAae006() {
		return aae006;
	}
	public void setAae006(String aae006) {
		this.aae006 = aae006;
	}
	public String getAcc214() {
		return acc214;
	}
	public void setAcc214(String acc214) {
		this.acc214 = acc214;
	}
	
}
