/*
 * Holds seven private String values with one getter and one setter each. No method touches more
 * than its own field, and all values start as null until set.
 */
package com.rensatix.newperson.model;

public class GetOne_Bean {

    /**
     * Private, unlike the fields of Enterprise_bean, so access goes only through the accessors
     * below.
     */
    private String cc0bs;
    private String cc0es;
    private String cc0fs;
    private String cc0is;
    private String cc20;
    private String cc21;
    private String id;

	public String getCc0bs() {
		return cc0bs;
	}

	public void setCc0bs(String cc0bs) {
		this.cc0bs = cc0bs;
	}

	public String getCc0es() {
		return cc0es;
	}

	public void setCc0es(String cc0es) {
		this.cc0es = cc0es;
	}

	public String getCc0fs() {
		return cc0fs;
	}

	public void setCc0fs(String cc0fs) {
		this.cc0fs = cc0fs;
	}

	public String getCc0is() {
		return cc0is;
	}

	public void setCc0is(String cc0is) {
		this.cc0is = cc0is;
	}

	public String getCc20() {
		return cc20;
	}

	public void setCc20(String cc20) {
		this.cc20 = cc20;
	}

	public String getCc21() {
		return cc21;
	}

	public void setCc21(String cc21) {
		this.cc21 = cc21;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
