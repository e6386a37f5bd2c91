package com.rensatix.newperson.model;

import java.util.Date;

/**
 * One exam news row. editTime is a Date so the list can format it; fastjson reads epoch
 * milliseconds or "yyyy-MM-dd HH:mm:ss" into it.
 */
public class BusinessModel {
	private String id;
	private String title;// 标题
	private Date editTime;// 发布时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getEditTime() {
		return editTime;
	}

	public void setEditTime(Date editTime) {
		this.editTime = editTime;
	}
}
