package com.ixravik.lib.core.cache.util;

/**
 * The SNMPv3 security parameters of a received message (user-based security model), as the message
 * header reads them: the authoritative engine (its id, boots and time), the user name, and the
 * authentication and privacy parameters.
 */
public class RowData {

	/** The authoritative engine of the message: its id, boots and time. */
	public static class Descriptor {

		byte[] bytes;
		int label;
		int detail;

		Descriptor(byte[] engineId, int boots, int time) {
			bytes = engineId;
			label = boots;
			detail = time;
		}

		/** Engine id. */
		public byte[] getBytes() {
			return bytes;
		}

		/** Engine boots. */
		public int getLabel() {
			return label;
		}

		/** Engine time. */
		public int getDetail() {
			return detail;
		}
	}

	Descriptor descriptor;
	byte[] text;
	byte[] headerBytes;
	byte[] trailerBytes;

	public RowData(byte[] engineId, int boots, int time, byte[] userName, byte[] authParams, byte[] privParams) {
		descriptor = new Descriptor(engineId, boots, time);
		text = userName;
		headerBytes = authParams;
		trailerBytes = privParams;
	}

	public Descriptor getDescriptor() {
		return descriptor;
	}

	/** User name. */
	public byte[] getText() {
		return text;
	}

	/** Authentication parameters. */
	public byte[] getHeaderBytes() {
		return headerBytes;
	}

	/** Privacy parameters. */
	public byte[] getTrailerBytes() {
		return trailerBytes;
	}
}
