/*
 * Holds the eight string fields of one list record, each set by its own setter with no check, so
 * null is accepted. The class offers no getters, and any field left unset stays null.
 */
package com.ixravik.config.source;

/**
 * One record of an XML list read by XmlRecordLoader or XmlDocumentCache.
 */
public class CacheEntry {

	private String code;
	private String value;
	private String desc;
	private String item;
	private String detail;
	private String note;
	private String remark;
	private String comment;

	public void setCode(String code) {
		this.code = code;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
