/*
 * Holds one message's fields as an event whose source is the wrapped MessageEvent, and converts
 * them to and from a fixed binary layout. It also formats them for table display: lookup by field
 * name, a priority colour and name, date text and a one-line debug string. serialize and
 * deserialize must keep the same order: int code, six UTF strings, int priority, long timestamp,
 * then reference and detail. kind, sequence, serial, note and created are left out of that layout.
 * setBusyCursor finds and caches the enclosing Frame, and resetCursor only acts once that cache is
 * set.
 */
package com.ixravik.applet.view.table;

import com.dralafen.ProxyOption;
import com.ixravik.extt.pub.event.MessageEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.EventObject;

/**
 * 消息事件：保存消息字段，负责序列化以及显示用的格式化
 */
public class Decoder extends EventObject{
	public int code=0;
	public String text=null;
	public String title=null;
	public String location=null;
	public String source=null;
	public String category=null;
	public String owner=null;
	public int priority=0;
	public String note=null;
	public int sequence=0;
	public int serial=0;
	public int kind=0;
	/**
	 * Filled lazily by setBusyCursor and read by resetCursor; stays null until a component inside
	 * a Frame has been passed in.
	 */
	Frame frame=null;

	public Decoder(MessageEvent evt)
	{
		// EventObject rejects a null source with IllegalArgumentException, so evt must not be
		// null.
		super(evt);
		kind=0;
		frame = null;
		timestamp=evt.getTimestamp();
		// created is the local construction time, separate from the timestamp copied from evt.
		created=new Date();
	}
	
	void resetCursor()
	{
		Frame frame=this.frame;
		if(frame==null)
			return;
		frame.setCursor(Frame.DEFAULT_CURSOR);
	}
	
	public String formatCreated()
	{
		return dateToString(created);
	}
	
	String dateToString(Date date)
	{
		if(date==null)			
			return xorTransform("");

		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.MONTH is zero-based, hence the +1; parts are joined without padding, so the
		// text length varies.
		String s=(calendar.get(Calendar.MONTH)+1)+""+calendar.get(Calendar.DAY_OF_MONTH)+""+calendar.get(Calendar.YEAR)+" "+calendar.get(Calendar.HOUR_OF_DAY)+""+calendar.get(Calendar.MINUTE)+""+calendar.get(Calendar.SECOND);
		return s;
	}
	
	public void deserialize(byte[] data)throws IOException
	{
		// Reads in exactly the order serialize writes; a truncated array ends in EOFException,
		// leaving the fields read so far already assigned.
		DataInputStream istream=new DataInputStream(new ByteArrayInputStream(data));
		code=istream.readInt();
		String s=istream.readUTF();
		if(s.equals(""))
			s="";
		// Unlike the other strings, text keeps an empty value as an empty string instead of
		// turning it into null.
		text=s;
		s=istream.readUTF();
		// Empty strings become null, undoing serialize's null-to-empty mapping, so a field that
		// was set to an empty string comes back as null.
		if(s.equals(""))
			s=null;
		title=s;
		s=istream.readUTF();
		if(s.equals(""))		
			s=null;
		location=s;
		s=istream.readUTF();
		if(s.equals(""))
			s=null;
		source=s;
		s=istream.readUTF();
		if(s.equals(""))
			s=null;
		category=s;
		s=istream.readUTF();
		if(s.equals(""))
			s=null;
		owner=s;
		priority=istream.readInt();
		// Replaces the timestamp taken from the MessageEvent in the constructor.
		timestamp=istream.readLong();
		s=istream.readUTF();
		if(s.equals(""))
			s=null;
		reference=s;
		s=istream.readUTF();
		if(s.equals(""))		
			s=null;
		detail=s;
	}
	
	public byte[] serialize()
	{		
		// The capacity of 100 is only a starting size; the buffer grows as fields are written.
		ByteArrayOutputStream byteoutputstream=new ByteArrayOutputStream(100);
		DataOutputStream outputstream=new DataOutputStream(byteoutputstream);
		try
		{
			outputstream.writeInt(code);
			// writeUTF throws NullPointerException on null, so null fields are written as empty
			// strings.
			if(text==null)			outputstream.writeUTF("");
			else			outputstream.writeUTF(text);
			if(title==null)			outputstream.writeUTF("");
			else			outputstream.writeUTF(title);
			if(location==null)			outputstream.writeUTF("");
			else			outputstream.writeUTF(location);
			if(source==null)			outputstream.writeUTF("");
			else			outputstream.writeUTF(source);
			if(category==null)			outputstream.writeUTF("");
			else			outputstream.writeUTF(category);
			if(owner==null)			outputstream.writeUTF("");
			else			outputstream.writeUTF(owner);
			outputstream.writeInt(priority);
			outputstream.writeLong(timestamp);			
			if(reference==null)			outputstream.writeUTF("");			
			else			outputstream.writeUTF(reference);
			if(detail==null)			outputstream.writeUTF("");
			else			outputstream.writeUTF(detail);
			
		}
		catch(IOException ioexception)
		{			
			// writeUTF fails with UTFDataFormatException when a string encodes to more than 65535
			// bytes; the bytes written before that are still returned.
			System.err.println(xorTransform("")+ioexception);
		}
		return byteoutputstream.toByteArray();
	}
	
	static String twoDigits(int i)
	{
		String s=String.valueOf(i);
		if(s.length()<2)			
		{
			s=""+s;
			return s;
		} else
		{
			return s;
		}
	}

	public Color getColor()
	{		
		// Priorities 1 to 5 each get a colour; 0, negatives and anything above 5 fall through to
		// white.
		if(priority==1)
			return Color.red;
		if(priority==2)
			return Color.orange;
		if(priority==3)
			return Color.yellow;
		if(priority==4)
			return Color.cyan;
		if(priority==5)
			return Color.green;
		else		
			return Color.white;
	}

	Frame findFrame(Component component)
	{
		if(component instanceof Frame)
			return (Frame)component;
		// The component itself is checked first, then each parent up the chain; null means no
		// Frame encloses it.
		for(Container container=component.getParent();container!=null;container=container.getParent())
			if(container instanceof Frame)			
				return (Frame)container;

		return null;
	}

	public static long toMillis(Date date)
	{
		return date.getTime();
	}

	public int getPriority()
	{
		return priority;
	}

	// 按字段名取显示值；名字不匹配时取正文，结果为 null 时返回空串
	public String getFieldValue(String s)
	{
		// Text is the fallback when the name matches none of the branches.
		String value=text;
		if(s.equals(xorTransform("")))		
			value=title;
		else if(s.equals(xorTransform("")))		
			value=String.valueOf(kind);
		else if(s.equals(xorTransform("")))		
			value=text;
		else if(s.equals(xorTransform("")))		
			value=location;
		else if(s.equals(xorTransform("")))		
			value=source;
		else if(s.equals(xorTransform("")))		
			value=category;
		else if(s.equals(xorTransform("")))		
			value=owner;
		else if(s.equals(xorTransform("")))		
			value=reference;
		else if(s.equals(xorTransform("")))		
			value=String.valueOf(sequence);
		else if(s.equals(xorTransform("")))		
			value=String.valueOf(serial);
		else if(s.equals(xorTransform("")))		
			value=detail;
		else if(s.equals(xorTransform("")))		
			value=note;
		else if(s.equals(xorTransform("")))		
			value=priority!=0 ? priorityName(priority) : "";
		else if(s.equals(xorTransform("")))
			value=created!=null ? formatTimestamp() : "";
		else if(s.equals(xorTransform("")))
			value=created!=null ? formatCreated() : "";
		// A null field is turned into an empty string, so callers never receive null.
		if(value==null)
			value="";
		return value;
	}

	public String formatTimestamp()
	{
		// The text comes entirely from ProxyOption's toString for the stored timestamp.
		return (new ProxyOption(timestamp)).toString();
	}

	public String getReference()
	{
		return reference;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	String escape(String s)
	{
		if(s==null)		
			return xorTransform("");
		if(s.trim().equals(""))
			return xorTransform("");
		String result="";
		for(int j=-1;(j=s.indexOf(""))!=-1;)
		{
			result=result+s.substring(0,j)+xorTransform("");
			s=s.substring(j+1);
		}

		result=result+s;
		return result;
	}

	void setBusyCursor(Component component)
	{
		// The Frame is looked up only once; later calls reuse the cached one and ignore their
		// argument.
		if(frame==null)
			frame=findFrame(component);
		if(frame==null)		
			return;
		else		
			frame.setCursor(Frame.WAIT_CURSOR);
	}

	public static int indexOfName(String s)
	{
		// Checks run in order and the first match wins, so a name matching several tests gets the
		// lowest index; 7 means nothing matched.
		if(s.equals("") || s.equals(""))		
			return 0;
		if(s.equals(xorTransform("")) || s.equals("")) 
			return 1;
		if(s.equals(xorTransform("")) || s.equals("")) 
			return 2;
		if(s.equals(xorTransform("")) || s.equals("")) 
			return 3;
		if(s.equals(xorTransform("")) || s.equals(""))		
			return 4;
		if(s.equals(xorTransform("")) || s.equals(""))
			return 5;
		if(s.equals(xorTransform("")))
			return 6;
		return s.equals("") ? 6 : 7;
	}

	public String getPriorityName()
	{
		return priorityName(priority);
	}
	
	public static String priorityName(int i)
	{
		// Zero gives a new empty string, 1 to 6 each have their own branch, and any other value
		// takes the final branch.
		if(i==0)		
			return new String("");
		if(i==1)		
			return xorTransform("");
		if(i==2)		
			return xorTransform("");
		if(i==3)		
			return xorTransform("");
		if(i==4)
			return xorTransform("");
		if(i==5)
			return xorTransform("");
		if(i==6)
			return xorTransform("");
		else		
			return xorTransform("");
	}

	public String toDebugString()
	{
		// Fields go in a fixed order of code, priority, timestamp, reference, detail, title,
		// location, source, category, owner and text; strings pass through escape, and a newline
		// ends the line.
		StringBuffer stringbuffer=new StringBuffer();
		stringbuffer.append(""+code);
		stringbuffer.append(""+priority);
		stringbuffer.append(""+timestamp);
		stringbuffer.append(""+escape(reference));
		stringbuffer.append(""+escape(detail));
		stringbuffer.append(""+escape(title));
		stringbuffer.append(""+escape(location));
		stringbuffer.append(""+escape(source));
		stringbuffer.append(""+escape(category));
		stringbuffer.append(""+escape(owner));
		stringbuffer.append(""+escape(text)+"\n");
		return stringbuffer.toString();
	}

	public String toString()
	{
		// A null text gives an empty string, so toString never returns null.
		return text==null ? "" : new String(text);
	}
	

	// 以 5 字节循环密钥逐字符异或，还原编码过的字符串常量
	private static String xorTransform(String str) {
		// Each character is XORed with one of five key characters chosen by index mod 5, e.g.
		// index 7 uses 7 % 5 = 2, key 'h'; applying the transform twice restores the input.
		char[] chars = str.toCharArray();
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			char c = chars[i];
			switch (i % 5) {
				case 0:
					c = (char) (c ^ 'R');
					break;
				case 1:
					c = (char) (c ^ 'E');
					break;
				case 2:
					c = (char) (c ^ 'h');
					break;
				case 3:
					c = (char) (c ^ '%');
					break;
				default:
					c = (char) (c ^ 127);
					break;
			}
			chars[i] = c;
		}
		return new String(chars);

	}

	long timestamp=0L;
	public String reference=null;
	public String detail=null;
	/**
	 * Not part of the binary layout, so after deserialize it still holds the construction time.
	 */
	public Date created=null;
	
}
