package com.rensatix.newperson.model;

import java.io.Serializable;

/**
 * One subsidy period built by the subsidy screen; a list of them goes into an Intent, hence
 * Serializable.
 */
public class SbXx_bean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String startTime;
	private String overTime;
	private String money;
	private String status;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getOverTime() {
		return overTime;
	}

	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
