/*
 * Carries a summary of one job posting, such as employer, post, place, education and head count,
 * as six String fields with plain accessors. Each setter stores its argument unchanged and each
 * getter returns it, null until set.
 */
package com.rensatix.newperson.model;

public class FavouriteJob_bean {
    /**
     * 招聘企业名称
     */
	String aab004;
    /**
     * 岗位名称
     */
	String acb200;
    /**
     * 工作地点
     */
	String acb210;
    /**
     * 学历
     */
	String acb21a;
    /**
     * 招聘数量
     */
	String acc2c0;
	/**
	 * Sixth field, reached through its own accessors or directly from code in the same package.
	 */
	String acc2c1;
	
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

	public String getAcc2c0() {
		return acc2c0;
	}
	public void setAcc2c0(String acc2c0) {
		this.acc2c0 = acc2c0;
	}

	public String getAcc2c1() {
		return acc2c1;
	}

	public void setAcc2c1(String acc2c1) {
		this.acc2c1 = acc2c1;
	}

}
