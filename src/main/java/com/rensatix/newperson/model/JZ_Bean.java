package com.rensatix.newperson.model;

import java.io.Serializable;

/**
 * One domestic-service row: a household's posting (cb24) or a worker's resume (cc24); each
 * screen reads its own fields. Passed to the detail screen in a Bundle, hence Serializable.
 */
public class JZ_Bean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String aac002;// 身份证号
	private String aac003;// 姓名
	private String aac004;// 性别
	private String aac006;// 出生日期
	private String aac017;// 婚姻状况
	private String aac026;// 家庭住址
	private String aae004;// 联系人
	private String aae005;// 联系电话
	private String aae006;// 地址
	private String aae013;// 工作班次
	private String aae030;// 发布日期
	private String aae031;// 截止日期
	private String acb21h;// 月最低收入
	private String acb21i;// 薪酬
	private String acb221;// 最低年龄
	private String acb222;// 最高年龄
	private String acb228;// 是否提供食宿
	private String acb22a;// 工作内容
	private String acb245;// 家庭人口
	private String acb246;// 老人
	private String acb247;// 小孩
	private String acb248;// 居住面积
	private String acb251;// 家政类别
	private String acc034;// 薪资
	private String acc201;// 专兼职
	private String acc252;// 工作内容
	private String bac027;// 人员类别

	public String getAac002() {
		return aac002;
	}

	public void setAac002(String aac002) {
		this.aac002 = aac002;
	}

	public String getAac003() {
		return aac003;
	}

	public void setAac003(String aac003) {
		this.aac003 = aac003;
	}

	public String getAac004() {
		return aac004;
	}

	public void setAac004(String aac004) {
		this.aac004 = aac004;
	}

	public String getAac006() {
		return aac006;
	}

	public void setAac006(String aac006) {
		this.aac006 = aac006;
	}

	public String getAac017() {
		return aac017;
	}

	public void setAac017(String aac017) {
		this.aac017 = aac017;
	}

	public String getAac026() {
		return aac026;
	}

	public void setAac026(String aac026) {
		this.aac026 = aac026;
	}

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

	public String getAae006() {
		return aae006;
	}

	public void setAae006(String aae006) {
		this.aae006 = aae006;
	}

	public String getAae013() {
		return aae013;
	}

	public void setAae013(String aae013) {
		this.aae013 = aae013;
	}

	public String getAae030() {
		return aae030;
	}

	public void setAae030(String aae030) {
		this.aae030 = aae030;
	}

	public String getAae031() {
		return aae031;
	}

	public void setAae031(String aae031) {
		this.aae031 = aae031;
	}

	public String getAcb21h() {
		return acb21h;
	}

	public void setAcb21h(String acb21h) {
		this.acb21h = acb21h;
	}

	public String getAcb21i() {
		return acb21i;
	}

	public void setAcb21i(String acb21i) {
		this.acb21i = acb21i;
	}

	public String getAcb221() {
		return acb221;
	}

	public void setAcb221(String acb221) {
		this.acb221 = acb221;
	}

	public String getAcb222() {
		return acb222;
	}

	public void setAcb222(String acb222) {
		this.acb222 = acb222;
	}

	public String getAcb228() {
		return acb228;
	}

	public void setAcb228(String acb228) {
		this.acb228 = acb228;
	}

	public String getAcb22a() {
		return acb22a;
	}

	public void setAcb22a(String acb22a) {
		this.acb22a = acb22a;
	}

	public String getAcb245() {
		return acb245;
	}

	public void setAcb245(String acb245) {
		this.acb245 = acb245;
	}

	public String getAcb246() {
		return acb246;
	}

	public void setAcb246(String acb246) {
		this.acb246 = acb246;
	}

	public String getAcb247() {
		return acb247;
	}

	public void setAcb247(String acb247) {
		this.acb247 = acb247;
	}

	public String getAcb248() {
		return acb248;
	}

	public void setAcb248(String acb248) {
		this.acb248 = acb248;
	}

	public String getAcb251() {
		return acb251;
	}

	public void setAcb251(String acb251) {
		this.acb251 = acb251;
	}

	public String getAcc034() {
		return acc034;
	}

	public void setAcc034(String acc034) {
		this.acc034 = acc034;
	}

	public String getAcc201() {
		return acc201;
	}

	public void setAcc201(String acc201) {
		this.acc201 = acc201;
	}

	public String getAcc252() {
		return acc252;
	}

	public void setAcc252(String acc252) {
		this.acc252 = acc252;
	}

	public String getBac027() {
		return bac027;
	}

	public void setBac027(String bac027) {
		this.bac027 = bac027;
	}
}
