package com.rensatix.newperson.model;

/**
 * One medical card payment. The amounts are decimal text; the list shows akc252 - akc255.
 */
public class Ybskmx {
	private String aka130;// 类别
	private String akc255;// 支付金额
	private String akc252;// 总金额
	private String akb020;// 地点
	private String aae040;// 时间

	public String getAka130() {
		return aka130;
	}

	public void setAka130(String aka130) {
		this.aka130 = aka130;
	}

	public String getAkc255() {
		return akc255;
	}

	public void setAkc255(String akc255) {
		this.akc255 = akc255;
	}

	public String getAkc252() {
		return akc252;
	}

	public void setAkc252(String akc252) {
		this.akc252 = akc252;
	}

	public String getAkb020() {
		return akb020;
	}

	public void setAkb020(String akb020) {
		this.akb020 = akb020;
	}

	public String getAae040() {
		return aae040;
	}

	public void setAae040(String aae040) {
		this.aae040 = aae040;
	}
}
