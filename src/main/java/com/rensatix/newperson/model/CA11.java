package com.rensatix.newperson.model;

/**
 * A work type of the local database (table CA11), a tree by parentid ("0" = top level);
 * haschild is "Y" when it has children. FinalDb fills the fields by name.
 */
public class CA11 {
	private int id;
	private String aca110;
	private String label;
	private String parentid;
	private String haschild;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAca110() {
		return aca110;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getParentid() {
		return parentid;
	}

	public String getHaschild() {
		return haschild;
	}

	public void setHaschild(String haschild) {
		this.haschild = haschild;
	}
}
