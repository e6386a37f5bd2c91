package com.rensatix.newperson.model;

/**
 * One feedback question with its reply; all values are shown as they come.
 */
public class Problem_bean {
	private String describe;// 问题描述
	private String createdOn;// 提问时间
	private String status;// 回复状态
	private String replyCon;// 回复内容

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReplyCon() {
		return replyCon;
	}

	public void setReplyCon(String replyCon) {
		this.replyCon = replyCon;
	}
}
