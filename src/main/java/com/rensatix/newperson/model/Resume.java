/*
 * Mutable holder of one resume entry keyed by a text id, with plain getters and setters. Every
 * field is a String, the dates included, so no date format or code value is checked when a value
 * is set.
 */
package com.rensatix.newperson.model;

public class Resume {
	/**
	 * Text rather than a number, so ids compare by characters: "10" sorts before "9".
	 */
	private String id;
	/**
	 * Dates are kept exactly as entered, so comparing two of them as text orders them correctly
	 * only when both use the same fixed-width layout.
	 */
	private String acc20a;// 开始日期
	private String aae043;// 结束日期
	private String acc20f;// 发证日期
	private String acb21a;// 行业属性
	private String aca111;// 岗位分类
	private String aca112;// 职业（工种）
	private String acb214;// 任职状态
	private String awc00b;// 企业属性

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAcc20a() {
		return acc20a;
	}
	public void setAcc20a(String acc20a) {
		this.acc20a = acc20a;
	}
	public String getAae043() {
		return aae043;
	}
	public void setAae043(String aae043) {
		this.aae043 = aae043;
	}
	public String getAcc20f() {
		return acc20f;
	}
	public void setAcc20f(String acc20f) {
		this.acc20f = acc20f;
	}
	public String getAcb21a() {
		return acb21a;
	}
	public void setAcb21a(String acb21a) {
		this.acb21a = acb21a;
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
	public String getAcb214() {
		return acb214;
	}
	public void setAcb214(String acb214) {
		this.acb214 = acb214;
	}
	public String getAwc00b() {
		return awc00b;
	}
	public void setAwc00b(String awc00b) {
		this.awc00b = awc00b;
	}
}
