/*
 * Plain mutable holder of seven text fields, each with one getter and setter and no checks. Values
 * are returned exactly as stored, and each field reads null until it is set.
 */
package com.rensatix.newperson.model;

public class Ybjg {
	/**
	 * Held as text, so a numeric value has to be parsed before any sum or comparison; as strings,
	 * "100" sorts before "99".
	 */
	private String aae001;
	private String akc080;
	private String akc087;
	private String akc085;
	private String akc093;
	private String akc081;
	private String akc082;

	public String getAae001() {
		return aae001;
	}

	public void setAae001(String aae001) {
		this.aae001 = aae001;
	}

	public String getAkc080() {
		return akc080;
	}

	public void setAkc080(String akc080) {
		this.akc080 = akc080;
	}

	public String getAkc087() {
		return akc087;
	}

	public void setAkc087(String akc087) {
		this.akc087 = akc087;
	}

	public String getAkc085() {
		return akc085;
	}

	public void setAkc085(String akc085) {
		this.akc085 = akc085;
	}

	public String getAkc093() {
		return akc093;
	}

	public void setAkc093(String akc093) {
		this.akc093 = akc093;
	}

	public String getAkc081() {
		return akc081;
	}

	public void setAkc081(String akc081) {
		this.akc081 = akc081;
	}

	public String getAkc082() {
		return akc082;
	}

	public void setAkc082(String akc082) {
		this.akc082 = akc082;
	}

}
