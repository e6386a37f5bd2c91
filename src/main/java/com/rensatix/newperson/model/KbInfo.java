/*
 * Describes one training class: the organising unit, session name, course, start and end times,
 * planned number of trainees, level and hours, each with plain accessors. Only id is primitive and
 * starts at 0; the other fields start as null.
 */
package com.rensatix.newperson.model;

/**
 * 课表的持久化类
 */

public class KbInfo {
    //主键
    private long id;
    //单位名称，如四川大学，北京大学等
    private  String dwmc;
    //排序班期名称，如2017年，第一次，2017/09/19~2017/10/09
    private String pxbqmc;
    //拟开设培训专业，小类  如软件工程
    private String nkspxkc;
    //拟开班时间 上学时间
    private String nkbsj;
    //结束时间 要到结束时间
    private String jssj;
    //拟招学员人数
    private Long nzxyrs;
    //所属公司
    private String pxzymc;
    //E路通编号
    private String etodz;
    //培训等级 高级中级初级
    private String pxdj;
    //补缴学时
    private String bxxs;

	/**
	 * Returns a primitive long, so a record whose id was never set reads as 0 rather than null.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDwmc() {
		return dwmc;
	}

	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}

	public String getPxbqmc() {
		return pxbqmc;
	}

	public void setPxbqmc(String pxbqmc) {
		this.pxbqmc = pxbqmc;
	}

	public String getNkspxkc() {
		return nkspxkc;
	}

	public void setNkspxkc(String nkspxkc) {
		this.nkspxkc = nkspxkc;
	}

	public String getNkbsj() {
		return nkbsj;
	}

	public void setNkbsj(String nkbsj) {
		this.nkbsj = nkbsj;
	}

	/**
	 * jssj and nkbsj are separate Strings, and nothing here checks their order.
	 */
	public String getJssj() {
		return jssj;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}

	/**
	 * Boxed Long, so the planned trainee count may be null; unboxing it into a long without a
	 * check throws NullPointerException.
	 */
	public Long getNzxyrs() {
		return nzxyrs;
	}

	public void setNzxyrs(Long nzxyrs) {
		this.nzxyrs = nzxyrs;
	}

	public String getPxzymc() {
		return pxzymc;
	}

	public void setPxzymc(String pxzymc) {
		this.pxzymc = pxzymc;
	}

	public String getEtodz() {
		return etodz;
	}

	public void setEtodz(String etodz) {
		this.etodz = etodz;
	}

	public String getPxdj() {
		return pxdj;
	}

	public void setPxdj(String pxdj) {
		this.pxdj = pxdj;
	}

	public String getBxxs() {
		return bxxs;
	}

	public void setBxxs(String bxxs) {
		this.bxxs = bxxs;
	}


}
