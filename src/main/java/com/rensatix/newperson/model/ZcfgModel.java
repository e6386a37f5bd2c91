package com.rensatix.newperson.model;

/**
 * One law article row of a category.
 */
public class ZcfgModel {
	private String zcfgId;
	private String title;// 标题
	private String writer;// 作者
	private String source;// 来源
	private String pubDate;// 发布日期

	public String getZcfgId() {
		return zcfgId;
	}

	public void setZcfgId(String zcfgId) {
		this.zcfgId = zcfgId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWriter() {
		return writer;
	}

	public void setWriter(String writer) {
		this.writer = writer;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
}
