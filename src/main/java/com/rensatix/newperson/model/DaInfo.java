package com.rensatix.newperson.model;

/**
 * Archive record of a person.
 */
public class DaInfo {
	private String aae020;// 档案所在地

	public String getAae020() {
		return aae020;
	}

	public void setAae020(String aae020) {
		this.aae020 = aae020;
	}
}
