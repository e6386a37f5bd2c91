package com.rensatix.newperson.model;

/**
 * One work-experience row (cc0b) of a person; a null aae031 means the job is ongoing.
 */
public class Experience_bean {
	private String id;
	private String aab004;// 单位名称
	private String aae030;// 开始日期
	private String aae031;// 结束日期

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAab004() {
		return aab004;
	}

	public void setAab004(String aab004) {
		this.aab004 = aab004;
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
}
