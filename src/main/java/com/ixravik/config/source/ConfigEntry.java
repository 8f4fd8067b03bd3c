package com.ixravik.config.source;

/**
 * One record of an XML list read by XmlEntryLoader (keyed by address): the first value and the
 * second value (user and password for the config readers), and the field name.
 */
public class ConfigEntry {

	private String item;
	private String desc;
	private String fieldName;

	public void setItem(String item) {
		this.item = item;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/** The first value of the record (its item). */
	public String getFirstValue() {
		return item;
	}

	/** The second value of the record (its description). */
	public String getSecondValue() {
		return desc;
	}
}
