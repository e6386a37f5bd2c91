/*
 * Describes one job fair: where and when it is held, who runs it, contact and address details, map
 * coordinates, counts and an introduction text. Each field has a getter and setter that store and
 * return the value without checks. Most fields are Strings or Longs that start as null. The dates
 * are java.util.Date references, and the two coordinates are primitive floats that start at 0.0.
 */
package com.rensatix.newperson.model;

import java.util.Date;

/**
 * 招聘会实体类
 */
public class JobFairModel {

	/**
	 * 工作片区：如成华区,市南区。。。
	 */
	private String aae004;
	/**
	 * 区域名称
	 */
	private String aae005;

	/**
	 * 主键
	 */
	private Long id;

	/**
	 * 招聘会名称
	 */
	private String aae014;
	/**
	 * 举办单位
	 */
	private String aae012;
	/**
	 * 举办日期
	 */
	private Date aae034;
	/**
	 * 举办地点
	 */
	private String aae013;
	/**
	 * 关联的招聘数据ID
	 */
	private String aae011;
	
	/**
	 * A String field reached only through getAae017 and setAae017; no other member reads it.
	 */
	private String aae017;
	
	/**
	 * 类型,招聘会类型综合招聘会/专场，使用限定词，不一定只有这两个？
	 */
	private String type;
	
	/**
	 * 是否有效期 	0 无效  1 有效
	 */
	private String aae019;
	
	/**
	 * 创建单位
	 */
	private String aae020;
	
	/**
	 * 创建日期
	 */
	private Date aae036;
	
	
	
	/**
	 * 招聘单位数量
	 */
	private Long acb311;
	/**
	 * 岗位数量	<publish> <num>  <dw>个工作岗位信息</dw> </num></publish>
	 */
	private String acb331;
	/**
	 * 电话	<contact-info> <tel></tel> </contact-info>
	 */
	private String acb332;
	/**
	 * 联系人(旧版)开始时间	<staytime><start></start><end></end></staytime>
	 */
	private Date acb333;
	/**
	 * 联系人(旧版)结束时间	<staytime><start></start><end></end></staytime>
	 */
	private Date acb334;
	/**
	 * 地址	<address></address>
	 */
	private String acb335;
	
	/**
	 * 邮编	<post-code></post-code>
	 */
	private String acb336;
	
	/**
	 * 联系人ID (新版)
	 */
	private String acb339;
	
	/**
	 * 纬度	<gis-info> <gis-x>11</gis-x> <gis-y>22</gis-y> </gis-info>
	 */
	private float acb33a;
	
	/**
	 * 经度	<gis-info> <gis-x>11</gis-x> <gis-y>22</gis-y> </gis-info>
	 */
	private float acb33b;
	/**
	 * 访问点击数<view-count>23</view-count>
	 */
	private Long acb33c;
	/**
	 * 简介	<gstate><![CDATA[]]></gstate>
	 */
	private String acb33d;

	public String getAae004() {
		return aae004;
	}

	public void setAae004(String aae004) {
		this.aae004 = aae004;
	}

	public String getAae005() {
		return aae005;
	}

	public void setAae005(String aae005) {
		this.aae005 = aae005;
	}

	public String getAae014() {
		return aae014;
	}

	public void setAae014(String aae014) {
		this.aae014 = aae014;
	}

	public String getAae012() {
		return aae012;
	}

	public void setAae012(String aae012) {
		this.aae012 = aae012;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so a caller that changes it also changes
	 * this fair's date.
	 */
	public Date getAae034() {
		return aae034;
	}

	/**
	 * Keeps the caller's Date reference, so later changes the caller makes to that object show
	 * through getAae034.
	 */
	public void setAae034(Date aae034) {
		this.aae034 = aae034;
	}

	public String getAae013() {
		return aae013;
	}

	public void setAae013(String aae013) {
		this.aae013 = aae013;
	}

	public String getAae011() {
		return aae011;
	}

	public void setAae011(String aae011) {
		this.aae011 = aae011;
	}

	/**
	 * Any String is accepted and returned as is; comparing it with the flag values is up to the
	 * caller.
	 */
	public String getAae019() {
		return aae019;
	}

	public void setAae019(String aae019) {
		this.aae019 = aae019;
	}

	public String getAae020() {
		return aae020;
	}

	public void setAae020(String aae020) {
		this.aae020 = aae020;
	}

	public String getAae017() {
		return aae017;
	}

	public void setAae017(String aae017) {
		this.aae017 = aae017;
	}

	public Date getAae036() {
		return aae036;
	}

	/**
	 * Like setAae034, this keeps the passed Date reference rather than a copy.
	 */
	public void setAae036(Date aae036) {
		this.aae036 = aae036;
	}

	/**
	 * Boxed Long, null until set; unboxing a null count into a long throws NullPointerException.
	 */
	public Long getAcb311() {
		return acb311;
	}

	public void setAcb311(Long acb311) {
		this.acb311 = acb311;
	}

	/**
	 * The post count is text, so callers must parse it before doing arithmetic.
	 */
	public String getAcb331() {
		return acb331;
	}

	public void setAcb331(String acb331) {
		this.acb331 = acb331;
	}

	public String getAcb332() {
		return acb332;
	}

	public void setAcb332(String acb332) {
		this.acb332 = acb332;
	}


	public String getAcb335() {
		return acb335;
	}

	public void setAcb335(String acb335) {
		this.acb335 = acb335;
	}

	public Date getAcb333() {
		return acb333;
	}

	/**
	 * Start and end are set independently, so their order is whatever the caller supplies.
	 */
	public void setAcb333(Date acb333) {
		this.acb333 = acb333;
	}

	public Date getAcb334() {
		return acb334;
	}

	public void setAcb334(Date acb334) {
		this.acb334 = acb334;
	}

	/**
	 * Primitive float, so an unset latitude reads as 0.0 and cannot be told apart from a real
	 * value of 0.0.
	 */
	public float getAcb33a() {
		return acb33a;
	}

	/**
	 * A float holds about seven significant decimal digits, which limits how precisely coordinates
	 * are stored.
	 */
	public void setAcb33a(float acb33a) {
		this.acb33a = acb33a;
	}

	public float getAcb33b() {
		return acb33b;
	}

	public void setAcb33b(float acb33b) {
		this.acb33b = acb33b;
	}

	/**
	 * Returns null if the view count was never set, so unboxing it into a long needs a null check
	 * first.
	 */
	public Long getAcb33c() {
		return acb33c;
	}

	public void setAcb33c(Long acb33c) {
		this.acb33c = acb33c;
	}

	public String getAcb33d() {
		return acb33d;
	}

	public void setAcb33d(String acb33d) {
		this.acb33d = acb33d;
	}

	/**
	 * Boxed Long id, null until setId is called.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAcb336() {
		return acb336;
	}

	public void setAcb336(String acb336) {
		this.acb336 = acb336;
	}

	public String getAcb339() {
		return acb339;
	}

	public void setAcb339(String acb339) {
		this.acb339 = acb339;
	}
	/**
	 * Returns the free-text type; no fixed set of values is enforced.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
