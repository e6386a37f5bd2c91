package com.rensatix.newperson.model;

import java.io.Serializable;

/**
 * A company (cb20). The map screen puts it into a marker's Bundle, hence Serializable;
 * awb00a and awb00k are Baidu BD-09 coordinates.
 */
public class CompanyBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String aab004;// 单位名称
	private String awb00b;// 单位简介
	private String aab019;// 单位类型
	private String aab056;// 单位规模
	private String aae006;// 单位地址
	private double awb00a;// 经度
	private double awb00k;// 纬度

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

	public double getAwb00a() {
		return awb00a;
	}

	public void setAwb00a(double awb00a) {
		this.awb00a = awb00a;
	}

	public double getAwb00k() {
		return awb00k;
	}

	public void setAwb00k(double awb00k) {
		this.awb00k = awb00k;
	}
}
