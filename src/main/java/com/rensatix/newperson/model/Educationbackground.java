package com.rensatix.newperson.model;

/**
 * One education row (cc0f) of a person; dates are "yyyy-MM-dd" text.
 */
public class Educationbackground {
	private String id;
	private String aac045;// 学校名称
	private String aae030;// 开始日期
	private String aae031;// 结束日期
	private String aac037;// 学历代码
	private String acc01g;// 专业代码

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAac045() {
		return aac045;
	}

	public void setAac045(String aac045) {
		this.aac045 = aac045;
	}

	public String getAae030() {
		return aae030;
	}

	public void setAae030(String aae030) {
		this.aae030 = aae030;
	}

	public String getAae031() {
		return aae031;
	}

	public void setAae031(String aae031) {
		this.aae031 = aae031;
	}

	public String getAac037() {
		return aac037;
	}

	public void setAac037(String aac037) {
		this.aac037 = aac037;
	}

	public String getAcc01g() {
		return acc01g;
	}

	public void setAcc01g(String acc01g) {
		this.acc01g = acc01g;
	}
}
