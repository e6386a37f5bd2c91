package com.rensatix.newperson.model;

/**
 * A résumé row of the list, filled by hand from the list reply (the comments give the
 * reply's key).
 */
public class Resume_bean {
	private String id;
	private String name;// acc20a 简历名称
	private String createtime;// aae043 创建时间
	private String updatetime;// acc20f 更新时间
	private String jobname;// acb21a 求职岗位
	private String wantto;// aca112 职业（工种）
	private String arear;// bcb202 期望工作地点
	private String kind;// aab019
	private String goods;// acc214
	private String me;// awc00b 自我评价
	private String money;// acb214 月薪代码
	private String jobId;// aca111 工种id
	private String areaId;// acb202

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getJobname() {
		return jobname;
	}

	public void setJobname(String jobname) {
		this.jobname = jobname;
	}

	public String getWantto() {
		return wantto;
	}

	public void setWantto(String wantto) {
		this.wantto = wantto;
	}

	public void setArear(String arear) {
		this.arear = arear;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public String getMe() {
		return me;
	}

	public void setMe(String me) {
		this.me = me;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
}
