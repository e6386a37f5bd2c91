/*
 * Serializable record of one person's sign-up details, reached through a getter and setter per
 * field. It holds identity and contact text, four Date fields, six further text fields and a group
 * of school-enrolment fields. Setters store exactly what they receive with no checks, and getters
 * return the stored value. Because nothing is copied, each Date object is shared with whichever
 * caller passed it in or read it out.
 */
package com.rensatix.newperson.model;

import java.io.Serializable;
import java.util.Date;

public class Student implements Serializable {
	/**
	 * An explicit id keeps the serialized version fixed while the field list changes, so fields
	 * missing from an older stream deserialize to null.
	 */
	private static final long serialVersionUID = -5206210336475930217L;
	/**
	 * Boxed Long, so an unset id reads null.
	 */
	private Long id;
	private String xm;// 姓名
	private String sfzhm;// 身份证号码
	private String xb;// 性别
	private String mz;// 民族
	private String whcd;// 文化程度
	/**
	 * Held as a mutable java.util.Date reference. Neither the getter nor the setter copies it, so
	 * a caller that changes the object after setCsrq, for example with setTime, changes this
	 * record too.
	 */
	private Date csrq;// 出生日期
	private String jsydjzhm;// 驾驶员岗位培训证
	private String lxdh;// 联系电话
	private String zzmm;// 政治面貌
	private Date cjgzsj;// 参加工作日期
	private String ygzdw;// 用工所在单位
	private String zyjstc;// 职业技术特长
	private String jtdz;// 家庭地址
	private String ssxzqh;// 所属行政区划
	private String pxrylb;// 培训人员类别
	private Date fbrq;// 发布日期
	private String infofrom;// 信息来源
	
	/**
	 * Held as plain text; the class does not read, check or load anything this value refers to.
	 */
	private String sfzzpFront;
	private String sfzzpBack;
	private String stuCardfirst;
	private String stuCardsecond;
	private String twoInchPic;
	private String jysydjCard;
	// 在校报名信息字段
	private String xibie;//系别
	private Date rxsj;//入学时间
	private String xuezhi;//学制
	private String xuehao;//学号
	
	/**
	 * Static, so it returns the fixed id without needing an instance, and java.beans introspection
	 * skips it because it is static rather than treating it as a property.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	public String getXibie() {
		return xibie;
	}
	public void setXibie(String xibie) {
		this.xibie = xibie;
	}
	/**
	 * Returns the stored Date itself, so changes made to the returned object also change this
	 * record.
	 */
	public Date getRxsj(){
		return rxsj;
	}
	public void setRxsj(Date rxsj) {
		this.rxsj = rxsj;
	}
	public String getXuezhi() {
		return xuezhi;
	}
	public void setXuezhi(String xuezhi) {
		this.xuezhi = xuezhi;
	}
	public String getXuehao() {
		return xuehao;
	}
	public void setXuehao(String xuehao) {
		this.xuehao = xuehao;
	}
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getSfzhm() {
		return sfzhm;
	}
	public void setSfzhm(String sfzhm) {
		this.sfzhm = sfzhm;
	}
	public String getXb() {
		return xb;
	}
	public void setXb(String xb) {
		this.xb = xb;
	}
	public String getMz() {
		return mz;
	}
	public void setMz(String mz) {
		this.mz = mz;
	}
	public String getWhcd() {
		return whcd;
	}
	public void setWhcd(String whcd) {
		this.whcd = whcd;
	}
	
	public Date getCsrq() {
		return csrq;
	}
	public void setCsrq(Date csrq) {
		this.csrq = csrq;
	}
	public String getJsydjzhm() {
		return jsydjzhm;
	}
	public void setJsydjzhm(String jsydjzhm) {
		this.jsydjzhm = jsydjzhm;
	}
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	public String getZzmm() {
		return zzmm;
	}
	public void setZzmm(String zzmm) {
		this.zzmm = zzmm;
	}
	
	public Date getCjgzsj() {
		return cjgzsj;
	}
	public void setCjgzsj(Date cjgzsj) {
		this.cjgzsj = cjgzsj;
	}
	public String getYgzdw() {
		return ygzdw;
	}
	public void setYgzdw(String ygzdw) {
		this.ygzdw = ygzdw;
	}
	public String getZyjstc() {
		return zyjstc;
	}
	public void setZyjstc(String zyjstc) {
		this.zyjstc = zyjstc;
	}
	public String getJtdz() {
		return jtdz;
	}
	public void setJtdz(String jtdz) {
		this.jtdz = jtdz;
	}
	public String getSsxzqh() {
		return ssxzqh;
	}
	public void setSsxzqh(String ssxzqh) {
		this.ssxzqh = ssxzqh;
	}
	public String getPxrylb() {
		return pxrylb;
	}
	public void setPxrylb(String pxrylb) {
		this.pxrylb = pxrylb;
	}
	public Date getFbrq() {
		return fbrq;
	}
	public void setFbrq(Date fbrq) {
		this.fbrq = fbrq;
	}
	public String getInfofrom() {
		return infofrom;
	}
	public void setInfofrom(String infofrom) {
		this.infofrom = infofrom;
	}
	public String getSfzzpFront() {
		return sfzzpFront;
	}
	public void setSfzzpFront(String sfzzpFront) {
		this.sfzzpFront = sfzzpFront;
	}
	public String getSfzzpBack() {
		return sfzzpBack;
	}
	public void setSfzzpBack(String sfzzpBack) {
		this.sfzzpBack = sfzzpBack;
	}
	public String getStuCardfirst() {
		return stuCardfirst;
	}
	public void setStuCardfirst(String stuCardfirst) {
		this.stuCardfirst = stuCardfirst;
	}
	public String getStuCardsecond() {
		return stuCardsecond;
	}
	public void setStuCardsecond(String stuCardsecond) {
		this.stuCardsecond = stuCardsecond;
	}
	public String getTwoInchPic() {
		return twoInchPic;
	}
	public void setTwoInchPic(String twoInchPic) {
		this.twoInchPic = twoInchPic;
	}
	public String getJysydjCard() {
		return jysydjCard;
	}
	public void setJysydjCard(String jysydjCard) {
		this.jysydjCard = jysydjCard;
	}
	
}
