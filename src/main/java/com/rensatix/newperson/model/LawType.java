package com.rensatix.newperson.model;

import java.io.Serializable;

/**
 * A law category; passed to the article list in a Bundle, hence Serializable.
 */
public class LawType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String typeId;
	private String typeName;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
