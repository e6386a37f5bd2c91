package com.rensatix.newperson.model;

/**
 * A job posted at a booth, with its company nested as cb20.
 */
public class Enterprice_bean {
	private String id;
	private String acb21a;// 职位名称
	private String acb214;// 月薪代码
	private String acb224;// 职位描述
	private String aae030;// 发布日期
	private CompanyBean cb20;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAcb21a() {
		return acb21a;
	}

	public void setAcb21a(String acb21a) {
		this.acb21a = acb21a;
	}

	public String getAcb214() {
		return acb214;
	}

	public void setAcb214(String acb214) {
		this.acb214 = acb214;
	}

	public String getAcb224() {
		return acb224;
	}

	public void setAcb224(String acb224) {
		this.acb224 = acb224;
	}

	public String getAae030() {
		return aae030;
	}

	public void setAae030(String aae030) {
		this.aae030 = aae030;
	}

	public CompanyBean getCb20() {
		return cb20;
	}

	public void setCb20(CompanyBean cb20) {
		this.cb20 = cb20;
	}
}
