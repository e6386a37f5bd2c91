package com.rensatix.newperson.model;

/**
 * One row of the signed-in person's applications (cc22Action_list.do).
 */
public class ApplyJob_bean {
	private String acb21a;// 职位名称
	private String aab004;// 单位名称
	private String aae036;// 申请时间

	public String getAcb21a() {
		return acb21a;
	}

	public void setAcb21a(String acb21a) {
		this.acb21a = acb21a;
	}

	public String getAab004() {
		return aab004;
	}

	public void setAab004(String aab004) {
		this.aab004 = aab004;
	}

	public String getAae036() {
		return aae036;
	}

	public void setAae036(String aae036) {
		this.aae036 = aae036;
	}

}
