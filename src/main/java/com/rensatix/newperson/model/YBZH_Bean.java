package com.rensatix.newperson.model;

/**
 * A social insurance account of the logged-in person.
 */
public class YBZH_Bean {
	private String aac003;// 姓名
	private String aac001;// 个人编号
	private String aab001;// 单位编号
	private String aab004;// 单位名称

	public String getAac003() {
		return aac003;
	}

	public void setAac003(String aac003) {
		this.aac003 = aac003;
	}

	public String getAac001() {
		return aac001;
	}

	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}

	public String getAab001() {
		return aab001;
	}

	public void setAab001(String aab001) {
		this.aab001 = aab001;
	}

	public String getAab004() {
		return aab004;
	}

	public void setAab004(String aab004) {
		this.aab004 = aab004;
	}
}
