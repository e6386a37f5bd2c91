/*
 * Holds five String fields describing a job post, each behind a plain getter and setter that store
 * and return it unchanged.
 */
package com.rensatix.newperson.model;

public class Job_Bean {

    //岗位名称
    private String acb200;
    //岗位招聘人数
    private String acb210;
    //岗位学历要求
    private String acb21a;
    //岗位招聘截止时间
    private String acb21A;
    //岗位工作所在地
    private String gzdd;

	public String getAcb200() {
		return acb200;
	}

	public void setAcb200(String acb200) {
		this.acb200 = acb200;
	}

	public String getAcb210() {
		return acb210;
	}

	public void setAcb210(String acb210) {
		this.acb210 = acb210;
	}

	public String getAcb21a() {
		return acb21a;
	}

	public void setAcb21a(String acb21a) {
		this.acb21a = acb21a;
	}

	/**
	 * acb21A differs from acb21a only in letter case. Java treats them as two separate fields,
	 * each with its own accessor pair, so they must not be mixed up.
	 */
	public String getAcb21A() {
		return acb21A;
	}

	public void setAcb21A(String acb21A) {
		this.acb21A = acb21A;
	}

	public String getGzdd() {
		return gzdd;
	}

	public void setGzdd(String gzdd) {
		this.gzdd = gzdd;
	}
}
