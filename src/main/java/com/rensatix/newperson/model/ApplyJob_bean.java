package com.rensatix.newperson.model;

/**
 * One row of the signed-in person's applications (cc22Action_list.do).
 */
public class ApplyJob_bean {
	private String acb210;// 岗位ID
	private String acb200;// 单位ID
	private String acb21a;// 职位名称
	private String aab004;// 单位名称
	private String aae036;// 申请时间
	private String acb224;// 岗位职责
	private String acb214;// 月薪
	private String fbrq;// 发布日期
	private String awb00b;// 单位简介
	private String aab019;// 单位性质
	private String aab056;// 单位规模
	private String aae006;// 单位地址

	public String getAcb210() {
		return acb210;
	}

	public void setAcb210(String acb210) {
		this.acb210 = acb210;
	}

	public String getAcb200() {
		return acb200;
	}

	public void setAcb200(String acb200) {
		this.acb200 = acb200;
	}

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

	public String getAcb224() {
		return acb224;
	}

	public void setAcb224(String acb224) {
		this.acb224 = acb224;
	}

	public String getAcb214() {
		return acb214;
	}

	public void setAcb214(String acb214) {
		this.acb214 = acb214;
	}

	public String getFbrq() {
		return fbrq;
	}

	public void setFbrq(String fbrq) {
		this.fbrq = fbrq;
	}

	public String getAwb00b() {
		return awb00b;
	}

	public void setAwb00b(String awb00b) {
		this.awb00b = awb00b;
	}

	public String getAab019() {
		return aab019;
	}

	public void setAab019(String aab019) {
		this.aab019 = aab019;
	}

	public String getAab056() {
		return aab056;
	}

	public void setAab056(String aab056) {
		this.aab056 = aab056;
	}

	public String getAae006() {
		return aae006;
	}

	public void setAae006(String aae006) {
		this.aae006 = aae006;
	}
}
