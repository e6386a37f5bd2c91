package com.rensatix.newperson.model;

/**
 * Envelope of every server reply. fastjson hands a nested object or array in obj over as its
 * JSON text, so obj is parsed again by the caller.
 */
public class BaseJson_bean {
	private String success;// "true" or "false"
	private String obj;
	private String errorcode;// 注册失败时的错误码

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getObj() {
		return obj;
	}

	public void setObj(String obj) {
		this.obj = obj;
	}

	public String getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}
}
