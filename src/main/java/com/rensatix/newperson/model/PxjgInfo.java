/*
 * Mutable record keyed by id, with one public getter and setter per field and no other logic.
 * Setters store what they receive with no check on null, empty text or range, and getters return
 * the stored value unchanged. Fields use three kinds of type: text, boxed Long counts and
 * primitive float amounts. The difference matters when a value was never set: text and Long fields
 * then read null, while float fields read 0.0.
 */
package com.rensatix.newperson.model;

public class PxjgInfo {
	/**
	 * Boxed, so an unset id reads null rather than 0, and code that unboxes it to long throws
	 * NullPointerException.
	 */
	private Long id;
	private String zclx;
	private String dwmc;
	private String frxm;
	private String etodz;
	private String gszzzl;
	private String lsgx;
	private String sshy;
	private String zgbm;
	private String jfly;
	private String ssxzqh;
	private String bxxkzh;
	private String bxxs;
	private String pxjgxz;
	private String zsdx;
	/**
	 * These four counts are boxed Long, so null stands for "not given" and stays distinct from an
	 * explicit 0.
	 */
	private Long jzgzs;
	private Long glryzs;
	private Long zzjszs;
	private Long jzjszs;
	/**
	 * Primitive float, so "not given" and 0 cannot be told apart because both read 0.0. A float
	 * keeps about seven significant digits, so large values lose their tail: 123456789 stored here
	 * reads back as 123456792.0.
	 */
	private float xymj;
	private float xsmj;
	private float zczj;
	private float xxzygdzczz;
	private String sbdjzhm;
	private String lxr;
	private String lxdh;
	private String dzyx;
	private String lxdz;
	private String cdsyxs;
	/**
	 * The same float rules hold here as for the four fields above: a default of 0.0 and about
	 * seven significant digits.
	 */
	private float zsymj;
	private float sxcd;
	/**
	 * Boxed like the counts above, so it reads null until set.
	 */
	private Long js;
	private String xybxtjjjnpxkzqk;


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getZclx() {
		return zclx;
	}

	public void setZclx(String zclx) {
		this.zclx = zclx;
	}

	public String getDwmc() {
		return dwmc;
	}

	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}

	public String getFrxm() {
		return frxm;
	}

	public void setFrxm(String frxm) {
		this.frxm = frxm;
	}

	public String getEtodz() {
		return etodz;
	}

	public void setEtodz(String etodz) {
		this.etodz = etodz;
	}

	public String getGszzzl() {
		return gszzzl;
	}

	public void setGszzzl(String gszzzl) {
		this.gszzzl = gszzzl;
	}

	public String getLsgx() {
		return lsgx;
	}

	public void setLsgx(String lsgx) {
		this.lsgx = lsgx;
	}

	public String getSshy() {
		return sshy;
	}

	public void setSshy(String sshy) {
		this.sshy = sshy;
	}

	public String getZgbm() {
		return zgbm;
	}

	public void setZgbm(String zgbm) {
		this.zgbm = zgbm;
	}

	public String getJfly() {
		return jfly;
	}

	public void setJfly(String jfly) {
		this.jfly = jfly;
	}

	public String getSsxzqh() {
		return ssxzqh;
	}

	public void setSsxzqh(String ssxzqh) {
		this.ssxzqh = ssxzqh;
	}

	public String getBxxkzh() {
		return bxxkzh;
	}

	public void setBxxkzh(String bxxkzh) {
		this.bxxkzh = bxxkzh;
	}

	public String getBxxs() {
		return bxxs;
	}

	public void setBxxs(String bxxs) {
		this.bxxs = bxxs;
	}

	public String getPxjgxz() {
		return pxjgxz;
	}

	public void setPxjgxz(String pxjgxz) {
		this.pxjgxz = pxjgxz;
	}

	public String getZsdx() {
		return zsdx;
	}

	public void setZsdx(String zsdx) {
		this.zsdx = zsdx;
	}

	public Long getJzgzs() {
		return jzgzs;
	}

	public void setJzgzs(Long jzgzs) {
		this.jzgzs = jzgzs;
	}

	public Long getGlryzs() {
		return glryzs;
	}

	public void setGlryzs(Long glryzs) {
		this.glryzs = glryzs;
	}

	public Long getZzjszs() {
		return zzjszs;
	}

	public void setZzjszs(Long zzjszs) {
		this.zzjszs = zzjszs;
	}

	public Long getJzjszs() {
		return jzjszs;
	}

	public void setJzjszs(Long jzjszs) {
		this.jzjszs = jzjszs;
	}

	public float getXymj() {
		return xymj;
	}

	/**
	 * Accepts any float, including negative values, NaN and infinity, since nothing is checked.
	 */
	public void setXymj(float xymj) {
		this.xymj = xymj;
	}

	public float getXsmj() {
		return xsmj;
	}

	public void setXsmj(float xsmj) {
		this.xsmj = xsmj;
	}

	public float getZczj() {
		return zczj;
	}

	public void setZczj(float zczj) {
		this.zczj = zczj;
	}

	public float getXxzygdzczz() {
		return xxzygdzczz;
	}

	public void setXxzygdzczz(float xxzygdzczz) {
		this.xxzygdzczz = xxzygdzczz;
	}

	public String getSbdjzhm() {
		return sbdjzhm;
	}

	public void setSbdjzhm(String sbdjzhm) {
		this.sbdjzhm = sbdjzhm;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getDzyx() {
		return dzyx;
	}

	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}

	public String getLxdz() {
		return lxdz;
	}

	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}

	public String getCdsyxs() {
		return cdsyxs;
	}

	public void setCdsyxs(String cdsyxs) {
		this.cdsyxs = cdsyxs;
	}

	public float getZsymj() {
		return zsymj;
	}

	public void setZsymj(float zsymj) {
		this.zsymj = zsymj;
	}

	public float getSxcd() {
		return sxcd;
	}

	public void setSxcd(float sxcd) {
		this.sxcd = sxcd;
	}

	public Long getJs() {
		return js;
	}

	public void setJs(Long js) {
		this.js = js;
	}

	public String getXybxtjjjnpxkzqk() {
		return xybxtjjjnpxkzqk;
	}

	public void setXybxtjjjnpxkzqk(String xybxtjjjnpxkzqk) {
		this.xybxtjjjnpxkzqk = xybxtjjjnpxkzqk;
	}
}
