package com.rensatix.newperson.model;

/**
 * One interview notice: the job applied for and the interview time.
 */
public class Audition_bean {
	private String acb21a;// 职位名称
	private String aab004;// 单位名称
	private String acc22m;// 面试时间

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

	public String getAcc22m() {
		return acc22m;
	}

	public void setAcc22m(String acc22m) {
		this.acc22m = acc22m;
	}
}
