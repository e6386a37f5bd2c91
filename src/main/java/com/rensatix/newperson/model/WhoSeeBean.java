/*
 * Plain holder of four text values, a unit name, a course name, a count and a date, with matching
 * getters and setters.
 */
package com.rensatix.newperson.model;

/**
 * 查看了素材库
 * 
 */
public class WhoSeeBean {

	private String aab004;// 单位名称
	/**
	 * 课程名称
	 */
	private String acb200;
	/**
	 * The count is kept as text, so "10" sorts before "9" unless it is parsed first.
	 */
	private String cnt;
	private String view_date;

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

	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public String getView_date() {
		return view_date;
	}

	public void setView_date(String view_date) {
		this.view_date = view_date;
	}

}
