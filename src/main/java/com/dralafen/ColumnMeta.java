package com.dralafen;

import com.ixravik.extt.pub.envelope.Message;
import com.ixravik.lib.core.cache.util.RowData;

import java.io.Serializable;

/**
 * The SNMP message header around a PDU: SEQUENCE { version, community, PDU } for SNMPv1 (type 0) and
 * SNMPv2c (type 1); for SNMPv3 (type 3) the global data, the security parameters and the scoped PDU
 * are read (not encrypted messages).
 */
public class ColumnMeta implements Serializable {

	/** The buffer shared with the PDU. */
	public BerBuffer buffer;
	/** Community (v1/v2c) or user name (v3). */
	public String text;
	/** Charset of the community, when it is not plain bytes. */
	public String charset;
	/** Version code: 0 = v1, 1 = v2c, 3 = v3. */
	public int type;
	public String valueType;
	public boolean valid;
	boolean compressed;

	Message message;
	ClassRegistry registry;

	// SNMPv3 header fields
	int sequence;
	int maxSize = 65507;
	int flags;
	int securityModel = 3;
	byte[] engineId = new byte[0];
	int engineBoots;
	int engineTime;
	byte[] userName = new byte[0];
	byte[] authParams = new byte[0];
	byte[] privParams = new byte[0];
	byte[] contextEngineId = new byte[0];
	byte[] contextName = new byte[0];

	/** A header for a new outgoing message; it shares the message's buffer. */
	public ColumnMeta(Message message) {
		this.message = message;
		this.buffer = message.wire;
		this.text = "";
	}

	/**
	 * Reads the header of a received message; the PDU header is read too, so that
	 * getMessage().readMessage() reads the rest.
	 */
	public ColumnMeta(byte[] data, ClassRegistry registry) throws AddressFormatException {
		this.registry = registry;
		this.buffer = new BerBuffer(data);
		try {
			if (!buffer.isSequenceTag())
				throw new AddressFormatException("not a SEQUENCE");
			buffer.readLength();
			if (!buffer.isIntegerTag())
				throw new AddressFormatException("no version");
			type = buffer.readInt();
			if (type == 3) {
				readV3Header();
			} else {
				if (!buffer.isOctetStringTag())
					throw new AddressFormatException("no community");
				byte[] community = buffer.readBytes();
				text = new String(community, 0);
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new AddressFormatException("truncated header");
		}
		message = new Message(this);
		message.readHeader();
	}

	private void readV3Header() throws AddressFormatException {
		if (!buffer.isSequenceTag())
			throw new AddressFormatException("no global data");
		buffer.readLength();
		buffer.readByte();
		sequence = buffer.readInt();
		buffer.readByte();
		maxSize = buffer.readInt();
		if (!buffer.isOctetStringTag())
			throw new AddressFormatException("no flags");
		byte[] f = buffer.readBytes();
		flags = f.length > 0 ? f[0] & 0xFF : 0;
		buffer.readByte();
		securityModel = buffer.readInt();
		if (!buffer.isOctetStringTag())
			throw new AddressFormatException("no security parameters");
		BerBuffer usm = new BerBuffer(buffer.readBytes());
		if (usm.isSequenceTag()) {
			usm.readLength();
			usm.readByte();
			engineId = usm.readBytes();
			usm.readByte();
			engineBoots = usm.readInt();
			usm.readByte();
			engineTime = usm.readInt();
			usm.readByte();
			userName = usm.readBytes();
			text = new String(userName, 0);
			usm.readByte();
			authParams = usm.readBytes();
			usm.readByte();
			privParams = usm.readBytes();
		}
		if ((flags & 2) != 0)
			throw new AddressFormatException("encrypted scoped PDU");
		if (!buffer.isSequenceTag())
			throw new AddressFormatException("no scoped PDU");
		buffer.readLength();
		buffer.readByte();
		contextEngineId = buffer.readBytes();
		buffer.readByte();
		contextName = buffer.readBytes();
	}

	/**
	 * Writes the header before the PDU already in the buffer and leaves the buffer holding exactly
	 * the encoded message. Only v1 and v2c messages are written.
	 */
	public boolean handle(ArgSink sink) {
		if (type == 3) {
			TaskRunner.logError("SNMPv3 messages are not written");
			return false;
		}
		if (charset != null) {
			try {
				byte[] b = text.getBytes(charset);
				buffer.writeByteArray(b, b.length);
			} catch (java.io.UnsupportedEncodingException e) {
				buffer.writeString(text);
			}
		} else {
			buffer.writeString(text);
		}
		buffer.writeShortTag(type);
		buffer.fillZeros();
		buffer.compact();
		return true;
	}

	public Message getMessage() {
		return message;
	}

	public void copyTo(ColumnMeta other) {
		other.text = text;
		other.charset = charset;
		other.type = type;
		other.valueType = valueType;
		other.valid = valid;
		other.compressed = compressed;
		other.sequence = sequence;
		other.maxSize = maxSize;
		other.flags = flags;
		other.securityModel = securityModel;
		other.engineId = engineId;
		other.engineBoots = engineBoots;
		other.engineTime = engineTime;
		other.userName = userName;
		other.authParams = authParams;
		other.privParams = privParams;
		other.contextEngineId = contextEngineId;
		other.contextName = contextName;
	}

	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}

	/** The PDU type of the message. */
	public int getType() {
		return message == null ? 0 : message.getFlags();
	}

	public int getVersion() {
		return type;
	}

	public int getSequence() {
		return sequence;
	}

	public int getFlags() {
		return flags;
	}

	public int getTimestamp() {
		return engineTime;
	}

	public int getBoots() {
		return engineBoots;
	}

	public byte[] getEngineId() {
		return engineId;
	}

	/** The security parameters (v3). */
	public RowData getRow() {
		return new RowData(engineId, engineBoots, engineTime, userName, authParams, privParams);
	}

	/** Context engine id (v3). */
	public byte[] getPayload() {
		return contextEngineId;
	}

	public void setPayload(byte[] b) {
		contextEngineId = b == null ? new byte[0] : b;
	}

	/** Context name (v3). */
	public byte[] getRawPayload() {
		return contextName;
	}

	public void setData(byte[] b) {
		contextName = b == null ? new byte[0] : b;
	}

	/** Maximum message size (v3). */
	public int getValue() {
		return maxSize;
	}

	public void setValue(int value) {
		maxSize = value;
	}

	/** User name (v3). */
	public byte[] getBytes() {
		return userName;
	}

	public void setBytes(byte[] b) {
		userName = b == null ? new byte[0] : b;
		text = new String(userName, 0);
	}
}
