package com.rensatix.newperson.model;

/**
 * A code row of the local dictionary database (table Dictionary): AAA100 is the kind,
 * AAA102 the code and AAA103 its label. FinalDb fills the fields by name.
 */
public class Dictionary {
	private int dicId;
	private String AAA100;
	private String AAA101;
	private String AAA102;
	private String AAA103;

	public int getDicId() {
		return dicId;
	}

	public String getAAA100() {
		return AAA100;
	}

	public String getAAA101() {
		return AAA101;
	}

	public String getAAA102() {
		return AAA102;
	}

	public void setAAA102(String AAA102) {
		this.AAA102 = AAA102;
	}

	public String getAAA103() {
		return AAA103;
	}

	public void setAAA103(String AAA103) {
		this.AAA103 = AAA103;
	}
}
