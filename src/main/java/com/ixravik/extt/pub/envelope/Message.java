package com.ixravik.extt.pub.envelope;

import com.dralafen.AddressFormatException;
import com.dralafen.AddressValue;
import com.dralafen.ArgSink;
import com.dralafen.BerBuffer;
import com.dralafen.Channel;
import com.dralafen.ColumnMeta;
import com.dralafen.Ipv4Address;
import com.dralafen.NullValue;
import com.dralafen.PacketListener;
import com.dralafen.TaskRunner;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

/// A message made of a header, a few counters, an optional address/time
/// section and a list of tagged records, read from and written to a
/// <code>BerBuffer</code>.
///

public class Message implements Serializable
{
	public ColumnMeta header;
	public BerBuffer wire;
	public InetAddress address;
	public AddressValue addressValue;
	public PacketListener tsig;
	public String hostname;
	public int port;
	public byte flags;
	public int queryCount, answerCount, additionalCount;
	public Key questionName;
	public InetAddress serverAddress;
	public int questionType, responseClass;
	public long ttl;
	public Vector records;
	public boolean recursive;
	public int extraFlags, udpSize;
	public boolean compress;
	public Channel options;
	public long startTime, sentTime, endTime;
	public String comment;

	///
	/// Creates a new message with a fresh buffer and a header bound to it.
	///
	public Message()
	{

		this.address = null;
		this.hostname = null;
		this.compress = false;
		this.options = null;
		this.comment = "";
		wire = new BerBuffer();
		this.header = new ColumnMeta(this);
		records = new Vector();
		this.questionName = new Key(TaskRunner.defaultKey);

	}

	///
	/// Creates a new message and stores the given options.
	/// @param options Channel to keep with the Message
	///
	public Message(Channel options)
	{
		this();
		this.options = options;
	}

	///
	/// Creates a new message with a specific header, sharing the header's buffer.
	/// @param header Header to use
	///
	public Message(ColumnMeta header)
	{

		this.address = null;
		this.hostname = null;
		this.compress = false;
		this.options = null;
		this.comment = "";
		records = new Vector();
		this.questionName = new Key(TaskRunner.defaultKey);
		this.header = header;
		wire = header.buffer;
	}

	///
	/// Adds a record for the given name with an empty value.
	/// @param name Key to add.
	///
	public void addQuestion(Key name)
	{
		TaggedPair tp = new TaggedPair();
		tp.name = name;
		tp.value = new NullValue();
		records.addElement(tp);
	}

	///
	/// Inserts a record at a particular location in the record list.
	/// @param index Location to place the record
	/// @param record Record to place at the specified location
	///
	public void insertRecord(int index, TaggedPair record)
	{
		records.insertElementAt(record, index);
	}

	///
	/// Adds a record to this message's list of records.
	/// @param record The record to add to the message
	///
	public void addRecord(TaggedPair record)
	{
		records.addElement(record);
	}

	///
	/// Creates a duplicate of this message.
	/// @return Duplicated <code>Message</code>
	///
	public Message copy()
	{

		Message out = new Message();
		out.hostname = hostname;
		out.port = port;
		out.startTime = startTime;
		out.sentTime = sentTime;
		out.endTime = endTime;
		out.extraFlags = extraFlags;
		out.udpSize = udpSize;
		out.address = address;
		out.addressValue = addressValue;
		out.serverAddress = serverAddress;
		this.header.copyTo(out.header);
		if (wire.buffer != null)
		{
			out.wire.buffer = new byte[wire.buffer.length];
			System.arraycopy(wire.buffer, 0, out.wire.buffer, 0, wire.buffer.length);
		}
		out.flags = flags;
		out.queryCount = queryCount;
		out.answerCount = answerCount;
		out.additionalCount = additionalCount;
		out.questionName = questionName;
		out.questionType = questionType;
		out.responseClass = responseClass;
		out.ttl = ttl;
		Enumeration copy = records.elements();
		while ((copy).hasMoreElements())
		{
			TaggedPair record = (TaggedPair) copy.nextElement();
			TaggedPair newRecord = new TaggedPair(record.getName(), record.getValue());
			out.addRecord(newRecord);
		}
		return out;
	}

	///
	/// Reads the body of the message.
	/// Assumes <code>readHeader</code> has already been called.
	/// @return <code>true</code> on success
	/// @see #readHeader
	///
	public boolean readMessage() throws AddressFormatException
	{

		try
		{
			if (flags != -92)
			{
				if (!wire.isIntegerTag())
					return logError(decodeString(""));
				answerCount = wire.readInt();
				if (!wire.isIntegerTag())
					return logError(decodeString(""));
				additionalCount = wire.readInt();
			}
			else
			{
				// flags -92: the body carries name, server address, two ints and a time value
				if (!wire.isOidTag())
					return logError(decodeString(""));
				questionName = Key.fromValue(wire.readOid());
				if (!wire.isApplicationTag())
					return logError(decodeString(""));
				try
				{
					serverAddress = InetAddress.getByName(Ipv4Address.formatAddress(wire.readBytes()));
				}

				catch (UnknownHostException e)
				{
				}
				catch (SecurityException e)
				{
				}
				if (!wire.isIntegerTag())
					return logError(decodeString(""));
				questionType = wire.readInt();
				if (!wire.isIntegerTag())
					return logError(decodeString(""));
				responseClass = wire.readInt();
				if (!wire.isTimeTicksTag())
					return logError(decodeString(""));
				ttl = wire.readInt() & 4294967295L;
			}
			if (!wire.isSequenceTag())
			{
				TaskRunner.logError(decodeString(""));
				throw new AddressFormatException(decodeString(""));
			}
			wire.readEntries(records);
			return true;
		}

		catch (ArrayIndexOutOfBoundsException e)
		{
			TaskRunner.logError(decodeString(""));
			throw new AddressFormatException(decodeString(""));
		}
	}

	///
	/// Reads the "header" section of the <code>Message</code>.
	/// @see #readMessage
	/// @throws AddressFormatException when an error occurs.
	///
	public void readHeader() throws AddressFormatException
	{

		try
		{
			flags = wire.readByte();
			wire.readLength();
			if (flags != -92)
			{
				if (!wire.isIntegerTag())
				{
					TaskRunner.logInfo(decodeString(""));
					throw new AddressFormatException(decodeString(""));
				}
				queryCount = wire.readInt();
			}
		}

		catch (ArrayIndexOutOfBoundsException e)
		{
			TaskRunner.logInfo(decodeString(""));
			throw new AddressFormatException(decodeString(""));
		}
	}

	///
	/// Encodes the message and hands it to the header for the given sink.
	/// Retries with a grown buffer while the buffer is too small.
	/// @param stream Sink to write to
	/// @return <code>true</code> on success
	///
	public boolean writeTo(ArgSink stream)
	{

		while (true)
		{
			try
			{
				wire.reset();
				wire.writeEntries(records);
				wire.fillZeros();
				if (flags != -92)
				{
					wire.writeShortTag(additionalCount);
					wire.writeShortTag(answerCount);
					wire.writeShortTag(queryCount);
				}
				else
				{
					if (getHeaderCode() > 0)
					{
						TaskRunner.logWarn(decodeString(""));
						return false;
					}
					wire.writeTimeTicksTag((int) ttl);
					wire.writeShortTag(responseClass);
					wire.writeShortTag(questionType);
					Ipv4Address server = null;
					if (serverAddress != null)
						server = new Ipv4Address(serverAddress.getAddress());
					else
						server = new Ipv4Address(decodeString(""));
					wire.writeValue(server);
					wire.writeValue(questionName);
				}
				wire.fillWithByte(flags);
				if (!header.handle(stream))
					return false;
				return true;
			}

			catch (IndexOutOfBoundsException e)
			{
				if (!wire.grow())
					return false;
			}
			catch (NullPointerException e)
			{
				return logError(e.getMessage());
			}
		}
	}

	public boolean logError(String message)
	{
		TaskRunner.logError(message);
		return false;
	}

	///
	/// Removes the record at position <code>additionalCount - 1</code>, if that count is positive.
	/// @see #getRecord
	/// @see #removeRecord
	/// @see #addRecord
	///
	public void removeLastRecord()
	{
		if (additionalCount > 0)
			records.removeElementAt(additionalCount - 1);
	}

	///
	/// Accesses the InetAddress held by the address value.
	/// @return InetAddress of the message's destination, or null.
	///
	public InetAddress getAddress()
	{
		if (addressValue == null)
			return null;
		InetAddress ipaddress = null;
		try
		{
			ipaddress = (InetAddress) addressValue.getValue();
		}

		catch (ClassCastException e)
		{
			TaskRunner.logError(decodeString("") + e);
		}
		return ipaddress;
	}

	///
	/// Accesses the server address read from or set on this message.
	/// @return Server InetAddress
	///
	public InetAddress getServerAddress()
	{
		return (serverAddress);
	}

	///
	/// Accesses the flags byte of this message.
	/// @see #setFlags
	/// @return Message flags
	///
	public byte getFlags()
	{
		return flags;
	}

	///
	/// Accesses the name text of the header of this Message.
	/// @return Name text of the header
	///
	public String getHeaderName()
	{
		return header.text;
	}

	///
	/// Accesses the payload contained in the header of this Message.
	/// @see #setHeaderPayload
	/// @return Payload bytes of the header
	///
	public byte[] getPayload()
	{
		return header.getPayload();
	}

	///
	/// Accesses the raw payload contained in the header of this Message.
	/// @see #setHeaderData
	/// @return Raw payload bytes of the header
	///
	public byte[] getRawPayload()
	{
		return header.getRawPayload();
	}

	///
	/// Accesses the wire bytes of this Message.
	/// @see #setWireBytes
	/// @return Wire bytes
	///
	public byte[] getWireBytes()
	{
		return (wire.buffer);
	}

	///
	/// Accesses the comment of this Message.
	/// @see #setComment
	/// @return Comment of this Message
	///
	public String getComment()
	{
		return comment;
	}

	///
	/// Writes the message, returning the length of the encoded bytes.
	/// @return Length of message or <code>-1</code> if there is no buffer.
	///
	public int getEncodedLength(ArgSink sink)
	{
		writeTo(sink);
		if (wire.buffer != null)
		{
			return (wire.buffer.length);
		}
		return (-1);
	}

	///
	/// Accesses the question Key of this message.
	/// @see #setQuestionName
	/// @return The question Key.
	///
	public Key getQuestionName()
	{
		return questionName;
	}

	public int getAdditionalCount()
	{
		return additionalCount;
	}

	///
	/// Creates a description string for this message.
	/// @return Description String, empty when the answer count is zero
	///
	public String describe()
	{
		StringBuffer sb = new StringBuffer();
		if (answerCount != 0)
		{
			sb.append(decodeString(""));
			sb.append(AddressFormatException.codeName((byte) answerCount).toString());
			sb.append(decodeString("") + additionalCount + "\n");
			if (additionalCount > 0)
			{
				sb.append(decodeString("") + getRecordName(additionalCount - 1) + "\n");
			}
		}
		return sb.toString();
	}

	public int getAnswerCount()
	{
		return answerCount;
	}

	///
	/// Same as <code>getAdditionalCount</code>.
	/// @see #getAdditionalCount
	///
	public int getQueryCount()
	{
		return getAdditionalCount();
	}

	///
	/// Accesses the header of this Message.
	/// @return Header of this Message
	///
	public ColumnMeta getHeader()
	{
		return (header);
	}

	///
	/// Same as <code>getAnswerCount</code>.
	/// @see #getAnswerCount
	///
	public int getAnswerTotal()
	{
		return getAnswerCount();
	}

	///
	/// Accesses the PacketListener attached to this Message.
	/// @see #setPacketListener
	/// @return the PacketListener attached to this message
	///
	public PacketListener getTsig()
	{
		return (tsig);
	}

	///
	/// Accesses the destination hostname of this Message.
	/// @see #setHostname
	/// @return destination hostname
	///
	public String getHostname()
	{
		return (hostname);
	}

	///
	/// Accesses the destination port of this Message.
	/// @see #setPort
	/// @return destination port
	///
	public int getPort()
	{
		return (port);
	}

	///
	/// Accesses the field querycount of the <code>Message</code> instance.
	/// @see #setQueryCount
	/// @return querycount value
	///
	public int getQueryCountValue()
	{
		return (queryCount);
	}

	///
	/// @see #setUdpSize
	///
	public int getUdpSize()
	{
		return (udpSize);
	}

	///
	/// Computes the time between start and end of this message.
	/// @return Elapsed time, or <code>-1</code> if either time is unset.
	///
	public long getElapsedTime()
	{
		if (startTime <= 0 || endTime <= 0 || startTime <= 0)
			return (-1);
		return (endTime - startTime);
	}

	///
	/// Accesses the value of the header of this <code>Message</code>.
	/// @see #setHeaderValue
	/// @return Header value
	///
	public int getHeaderValue()
	{
		return header.getValue();
	}

	///
	/// @see #setResponseClass
	///
	public int getResponseClass()
	{
		return responseClass;
	}

	///
	/// Accesses the extra flags of this Message.
	/// @see #setExtraFlags
	/// @return Extra flags
	///
	public int getExtraFlags()
	{
		return (extraFlags);
	}

	///
	/// Accesses the address value of this <code>Message</code>.
	/// @see #setAddressValue
	/// @return address value
	///
	public AddressValue getAddressValue()
	{
		return (addressValue);
	}

	///
	/// @see #setQuestionType
	///
	public int getQuestionType()
	{
		return questionType;
	}

	///
	/// @see #setTtl
	///
	public long getTtl()
	{
		return ttl;
	}

	///
	/// Accesses the header information of the header in byte form.
	/// @see #setHeaderBytes
	/// @return Header information bytes
	///
	public byte[] getHeaderPayload()
	{
		return header.getBytes();
	}

	///
	/// Retrieves the Vector of records of the message.
	/// @return The Vector of records
	///
	public Vector getRecords()
	{
		return records;
	}

	///
	/// Returns the type code of the header.
	/// @see #setHeaderCode
	/// @return Type code of the header
	///
	public int getHeaderCode()
	{
		return header.type;
	}

	///
	/// Accesses title text of the header of this <code>Message</code>.
	/// @see #setHeaderTitle
	/// @return Title of header of this <code>Message</code>
	///
	public String getHeaderTitle()
	{
		return header.valueType;
	}

	///
	/// Describes all records, one per line; for header types 1 and 3 a
	/// non-zero record status is prefixed.
	///
	public String describeRecords()
	{
		StringBuffer sb = new StringBuffer();
		switch (this.header.type)
		{
		case 0:
		{
			Enumeration e = records.elements();
			while (e.hasMoreElements())
			{
				TaggedPair tp = (TaggedPair) e.nextElement();
				sb.append(tp.describe());
				sb.append("\n");
			}
			break;
		}
		case 1:
		case 3:
		{
			Enumeration e = records.elements();
			while (e.hasMoreElements())
			{
				TaggedPair tp = (TaggedPair) e.nextElement();
				int status;
				if ((status = tp.getStatus()) != 0)
				{
					sb.append(decodeString("") + AddressFormatException.codeName((byte) status));
				}
				sb.append(tp.describe());
				sb.append("\n");
			}
			break;
		}
		default:
		{
			sb.append(decodeString(""));
			break;
		}
		}
		return sb.toString();
	}

	///
	/// removes the record at the specified position
	/// @see #insertRecord
	/// 
	public void removeRecordAt(int index)
	{
		records.removeElementAt(index);
	}

	///
	/// Removes a record from the record list.
	/// @param record The record to be removed.
	/// @see #getRecords
	/// @see #getRecord
	///
	public void removeRecord(TaggedPair record)
	{
		records.removeElement(record);
	}

	///
	/// Sets the InetAddress of this <code>Message</code> and rebuilds the address value.
	/// @param addr InetAddress of this <code>Message</code>
	/// @see #getAddress
	///
	public void setAddress(InetAddress addr)
	{
		this.address = addr;
		if (addr == null)
		{
			addressValue = null;
		}
		else
		{
			try
			{
				addressValue = AddressValue.of(1, addr.getHostAddress());
			}

			catch (Exception e)
			{
				TaskRunner.logError(decodeString(""));
			}
		}
	}

	///
	/// @see #getServerAddress
	///
	public void setServerAddress(InetAddress serverAddress)
	{
		this.serverAddress = serverAddress;
	}

	///
	/// Modifies the flags stored within this <code>Message</code>.
	/// @param flags Flags to set
	/// @see #getFlags
	///
	public void setFlags(byte flags)
	{
		this.flags = flags;
	}

	///
	/// Sets the name text of the header of this <code>Message</code>.
	/// @param head Name text of the header
	/// @see #getHeaderName
	///
	public void setHeaderName(String head)
	{
		header.text = head;
	}

	///
	/// Sets the note text of the header of this <code>Message</code>.
	///
	public void setHeaderNote(String text)
	{
		header.charset = text;
	}

	///
	/// Sets the payload contained in the header of this <code>Message</code>.
	/// @see #getPayload
	///
	public void setHeaderPayload(byte[] bts)
	{
		header.setPayload(bts);
	}

	///
	/// Sets the raw payload contained in the header of this <code>Message</code>.
	/// @see #getRawPayload
	///
	public void setHeaderData(byte[] bts)
	{
		header.setData(bts);
	}

	///
	/// Sets the wire bytes of this <code>Message</code>.
	/// @see #getWireBytes
	///
	public void setWireBytes(byte[] bts)
	{
		wire.buffer = bts;
	}

	///
	/// Sets the compression flag of this <code>Message</code>, its header and its buffer.
	/// @param compress true to compress, false otherwise
	///
	public void setCompress(boolean compress)
	{
		this.compress = compress;
		header.setCompressed(compress);
		wire.setEnabled(compress);
	}

	///
	/// Sets the Comment of this <code>Message</code>.
	/// @see #getComment
	///
	public void setComment(String comment)
	{
		this.comment = comment;
	}

	///
	/// Sets the question Key of this <code>Message</code>.
	/// @see #getQuestionName
	///
	public void setQuestionName(Key name)
	{
		this.questionName = name;
	}

	public void setAdditionalCount(int num)
	{
		this.additionalCount = num;
	}

	public void setAnswerCount(int num)
	{
		this.answerCount = num;
	}

	///
	/// Calls <code>setAdditionalCount</code>, with the specified number.
	/// @see #setAdditionalCount
	///
	public void setRecordCount(int num)
	{
		setAdditionalCount(num);
	}

	///
	/// Calls <code>setAnswerCount</code>, with the specified number.
	/// @see #setAnswerCount
	///
	public void setResponseCount(int num)
	{
		setAnswerCount(num);
	}

	///
	/// Sets the PacketListener instance for this message.
	/// @see #getTsig
	/// @param tsig instance of a PacketListener to attach to this message.
	///
	public void setPacketListener(PacketListener tsig)
	{
		this.tsig = tsig;
	}

	///
	/// Sets the valid flag of the header.
	///
	public void setRecursion(boolean rec)
	{
		header.valid = rec;
	}

	///
	/// Sets the destination hostname, clearing the address and address value.
	/// @see #getHostname
	/// @param hostname destination hostname
	///
	public void setHostname(String hostname)
	{
		this.hostname = hostname;
		this.address = null;
		this.addressValue = null;
	}

	///
	/// Sets the destination port.
	/// @see #getPort
	/// @param port destination port
	///
	public void setPort(int port)
	{
		this.port = port;
	}

	public void setQueryCount(int num)
	{
		this.queryCount = num;
	}

	///
	/// @see #getUdpSize
	///
	public void setUdpSize(int size)
	{
		this.udpSize = size;
	}

	///
	/// Sets the value of the header of this <code>Message</code>.
	/// @see #getHeaderValue
	///
	public void setHeaderValue(int value)
	{
		header.setValue(value);
	}

	public void setResponseClass(int rcls)
	{
		this.responseClass = rcls;
	}

	///
	/// @see #getExtraFlags
	///
	public void setExtraFlags(int flags)
	{
		extraFlags = flags;
	}

	public void setQuestionType(int type)
	{
		this.questionType = type;
	}

	///
	/// Sets the address value; the address is taken from it when its type is 1.
	/// @see #getAddressValue
	/// @param value address value
	///
	public void setAddressValue(AddressValue value)
	{
		if (value.getType() == 1)
			address = (InetAddress) value.getValue();
		else
			address = null;
		addressValue = value;
	}

	public void setTtl(long secs)
	{
		this.ttl = secs;
	}

	///
	/// Sets the header information of the header in byte form.
	/// @see #getHeaderPayload
	///
	public void setHeaderBytes(byte[] by)
	{
		header.setBytes(by);
	}

	///
	/// Sets the value of the record at the given position.
	/// @see #getRecordData
	///
	public void setRecordData(int index, TypedValue tval)
	{
		((TaggedPair) records.elementAt(index)).value = tval;
	}

	///
	/// Stores <code>code</code> as the type code of the header.
	/// @see #getHeaderCode
	///
	public void setHeaderCode(int code)
	{
		this.header.type = code;
	}

	///
	/// Sets the title of the header of this <code>Message</code>.
	/// @param title Title of header of this <code>Message</code>
	/// @see #getHeaderTitle
	///
	public void setHeaderTitle(String title)
	{
		header.valueType = title;
	}

	///
	/// Returns the value of the record at the given position, or null if
	/// there is no such record.
	///
	public TypedValue getRecordData(int index)
	{
		if (records == null)
			return (null);
		if (records.size() <= index)
			return (null);
		return (((TaggedPair) records.elementAt(index)).value);
	}

	///
	/// Retrieves the record stored at position index in the list. Returns null
	/// if there is no such record.
	/// @see #removeRecord
	/// @see #addRecord
	/// @param index Location of requested record
	/// @return The specified record
	///
	public TaggedPair getRecord(int index)
	{
		if (records == null)
			return (null);
		if (records.size() <= index)
			return (null);
		return ((TaggedPair) records.elementAt(index));
	}

	///
	/// Retrieves the name of the record at the given position, or null.
	///
	public Key getRecordName(int index)
	{
		if (records == null)
			return (null);
		if (records.size() <= index)
			return (null);
		return (((TaggedPair) records.elementAt(index)).name);
	}

	///
	/// Reverses the XOR mask applied to the string constants of this class.
	///
	static private String decodeString(String originalString)
	{
		int k = 0;
		int mask
			= 0X22;
		char[] newChars = originalString.toCharArray();
		int length = newChars.length;
		for (int j = 0; j < length; j++)
		{
			switch (j % 5)
			{
			case 0:
				k = 0X7F;
				break;
			case 1:
				k = 0X49;
				break;
			case 2:
				k = 0X59;
				break;
			case 3:
				k = 0X5F;
				break;
			default:
				k = mask;
				break;
			}
			newChars[j] = (char) (newChars[j] ^ k);
		}
		return new String(newChars);
	}
}
