package com.ixravik.mysql.protocol;

import com.ixravik.monitor.test.Settings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

public class MySqlProbe
{
	private int port = 0;
	
	private String user = null;
	
	private int timeout = 0;

	transient Socket socket = null;

	byte[] buffer = null;

	int length = 0;

	OutputStream pout = null;

	InputStream pin = null;

	public static int guard;

	public MySqlProbe()
	{
		port = 3306;
		if ( guard != 0 )
		{
			Settings.toggle = !Settings.toggle;
		}
	}

	/**
	return the port for remote host 
	 
	*/
	public int getPort() 
	{
		return port;
	}

	/**
	Specify the port to connect to
	is optional, the default is 3306
	*/
	public void setPort(int p_port) 
	{
		port = p_port;
	}

	/**
	specify the remote host to connect to
	*/
	public void setUser(String t)   
	{
		user = t;
	}

	/**
	return the remote host that it will connect to
	*/
	public String getUser()   
	{
		return user;
	}

	/**
	return timeout for remote host 
	in seconds
	*/
	public int getTimeout() 
	{
		return timeout;
	}

	/**
	Specify the timeout to wait for a connection
	is optional, 0 uses a read timeout of 5 seconds
	in seconds
	*/
	public void setTimeout(int t)   
	{
		timeout = t;
	}

	public boolean connect(String host, int port, int timeout)
	{
		setUser(host);
		setPort(port);
		setTimeout(timeout);
		return doHandshake();
	}
	
	private boolean doHandshake()
	{

			boolean retValue = false;

			try
			{
				socket = new Socket(getUser(), getPort());
				if (getTimeout() != 0 )
				{
					socket.setSoTimeout(getTimeout()*1000);
				}
				else
				{
					// default read timeout of 5 seconds
					socket.setSoTimeout(5000); 
				}

				pout = socket.getOutputStream();
				pin = socket.getInputStream();

				buffer = new byte[1024*2];
				length = 8;

				String hostname = resolveHostName();
				if (hostname.length() >= 30)
				{
					hostname = hostname.substring(0, 29);
				}

				String user = "";
				
				
				writePaddedString(hostname, 30,(byte)0);
				writeByte((byte)hostname.length());
				hostname = user; 
				
				writePaddedString(hostname, 30,(byte)0);
				writeByte((byte)hostname.length());

				String password = "";
				
				writePaddedString(password, 30,(byte)0);
				writeByte((byte)password.length());

				writePaddedString(decodeString(""), 8,(byte)0);
				writePaddedString("", 16,(byte)0);
				writeRawByte(0);
				writeRawByte( -96);
				writeRawByte(36);

				writeRawByte(0xcc);
	            writeRawByte(0x50);
	            writeRawByte(0x12);
	            writeRawByte(0x08);
	            
	            writeRawByte(0x03);	            
	            writeRawByte(0x01);
	            writeRawByte(0x06);
	            writeRawByte(0x0a);
	            
	            writeRawByte(0x09);
	            writeRawByte(0x01);	            
	            writeRawByte(0x01);
	            writeRawByte(0x00);
	            
	            writeRawByte(0x00);
	            writePaddedString("", 7,(byte)0);	            
	            		            
				String catalog = decodeString("");
				writePaddedString(catalog, 30,(byte)0);	
				writeRawByte(9);
				writePaddedString(getUser(), 30,(byte)0);
				writeByte((byte)getUser().length());

	            writePaddedString("", 2,(byte)0);                
	            String scramble411="";
				writePaddedString(scramble411, 253,(byte)0);
				writeByte((byte)(scramble411.length()+2));
				writeRawByte(4);
				writeRawByte(2);				
				writeRawByte(0);
				writeRawByte(0);
	            
				String database = decodeString("");
				writePaddedString(database, 10,(byte)0);
				writeByte((byte)database.length());
				writeRawByte(6);				
				writeRawByte(0);
				writeRawByte(0);
				writeRawByte(0);
								
	            writeRawByte(0);
	            writeRawByte(13);
	    		writeRawByte(17);
	            writePaddedString(decodeString(""), 30,(byte)0);
	            
	            writeRawByte(10);
				writeRawByte(1);
				
				writeUnsignedShort(0);
				writePaddedString("", 8,(byte)0);
				
				writeUnsignedShort(0);				
				writeRawByte(0);
				
	            writePaddedString(decodeString(""), 30,(byte)0);
	            writeRawByte(5);
				
	            writeRawByte(0);
		        writePaddedString(decodeString(""), 6,(byte)0);				
		        writeRawByte(3);
				writePaddedString("", 8,(byte)0);
				
				
				int packet = 0x02;

				byte packetId = (byte) (packet & 0xff);
				int  sequenceNo = 1, packetLen = length;

				// Set the packet header

				putByte(0, packetId);
				putInt(1, sequenceNo);
				putShort(2, (short) packetLen);
				putInt(4, 0);
				putInt(5, 0);
				putInt(6, 0);
				putInt(7, 0);

				pout.write(buffer,0,packetLen);

				// read the 8 byte reply header
				int readsofar = 0;
				int numbytes = 8;
				int totRead = 0;
				byte[] reply = new byte[numbytes];
				while ( (readsofar < numbytes))
				{
					int j = pin.read(reply, readsofar, (numbytes-readsofar));
					totRead += j;
					readsofar = totRead;
				}
			
				
				int x = reply[0];
				
				if (x == 2 
					|| x == 1 
					|| x == 4 )
				{
					x = 1; 
				}
				else
				{
					x = 0; 
				}

				retValue = ((x & 1) != 0);
		
			}
			catch ( IOException ioe  )
			{
				// the host counts as unreachable
			}
			catch( Exception e )
			{
				// the host counts as unreachable
			}
			finally
			{
				try { if (socket != null) socket.close(); } catch (IOException e) {}
			}
		return( ((retValue) ? (byte)1 : (byte)0 & 1) != 0 );
	}

	//------------------------------------------------------------------------
	// main()
	//------------------------------------------------------------------------
	static public void main(String []str)
	{
		MySqlProbe tester = null;

		tester = new MySqlProbe();
		tester.setUser(str[0]);
		try
		{
			tester.setPort(Integer.parseInt(str[1]));
		}
		catch( Exception e )
		{
			e.printStackTrace();
			return;
		}
		
		if ( tester.doHandshake())
		{
			System.out.println(tester.getUser() + decodeString(""));
		}
		else
		{
			System.out.println(tester.getUser() + decodeString(""));
		}
	}

	//------------------------------------------------------------------------
	// putInt(), putShort()
	//------------------------------------------------------------------------

	private void putByte(int offset, byte value)
	{
		buffer[offset] = value;
	}

	private void putInt(int offset, int value)
	{

		buffer[offset  ] = (byte) (value      );
	}

	private void putShort(int offset, short value)
	{
		buffer[offset  ] = (byte) ((value >> 8) & 0xff);
		buffer[offset+1] = (byte) ((value     ) & 0xff);
	}

	// write a single byte to the packet buffer.

	public void writeByte(byte value)throws IOException
	{
		if (length == 512)
		{
			// Flush the buffer so that more space is available.
			flushPacket(false);
			length = 8; // start insert at this location.
		}
		putByte(length, value);
		length++ ;
	}


	// write a single byte to the packet buffer.

	public void writeRawByte(int value)throws IOException
	{
		if (length == 512)
		{
			// Flush the buffer so that more space is available.
			flushPacket(false);
			length = 8; // start insert at this location.
		}
		putByte(length, (byte)value);
		length++ ;
	}

	// write a String to the packet buffer. (fixed length) -truncate if over
	// len.
	//

	public void writeFixedString(String str,int len, byte fillChar)throws IOException
	{
		int l = (len <= str.length()) ? len : str.length();
		String myStr = str.substring(0, l);
		byte ascii[] = myStr.getBytes();

		int i = 0;
		for (; i < ascii.length; i++)
		{
			writeByte(ascii[i]);
		}

		for (int j = i; j < len; j++)
		{
			writeByte(fillChar);
		}
	}


	// write a String to the packet buffer.
	// the string will be padded to the length specified in len.
	//

	public void writePaddedString(String str,int len, int padByte)throws IOException
	{
		int l = (len <= str.length()) ? len : str.length();
		String myStr = str.substring(0, l);
		byte ascii[] = myStr.getBytes();

		int i = 0;
		for (; i < ascii.length; i++)
		{
			writeByte(ascii[i]);
		}

		for (int j = i; j < len; j++)
		{
			writeRawByte(padByte);
		}
		if ( Settings.toggle )
		{
			guard++;
		}
		return;
	}

	private String resolveHostName()
	{
		String hostname;
		try
		{
			InetAddress inet = InetAddress.getLocalHost();
			hostname = inet.getHostName();
		}
		catch (java.net.UnknownHostException uhe)
		{
			hostname = "";
		}

		StringTokenizer tok = new StringTokenizer(hostname, "");

		String rv = "";
		boolean retValue = tok.hasMoreTokens();

		if ( retValue )
		{
			rv = tok.nextToken();
			retValue = !Character.isDigit(rv.charAt(0));
			if (retValue)
			{
				return rv.toUpperCase();
			}
		}

		return decodeString("");
	}


	// write a 16 bit value to the packet buffer, high byte first.
	//
	//

	public void writeShort(short value)throws IOException
	{
		writeByte((byte) ((value >> 8) & 0xff));
		writeByte((byte) (value & 0xff));
	}

	// write the low 16 bits of an int to the packet buffer, high byte first.
	//
	//

	public void writeUnsignedShort(int value)throws IOException
	{
		writeByte((byte) ((value >> 8) &0xff) );
		writeByte((byte) (value & 0xff));
	}


    //------------------------------------------------------------------------
    // flush()
    //------------------------------------------------------------------------
    // Fills in the 8 byte header and writes the buffered packet to the
    // socket output stream. Nothing is written if the buffer holds no data.
    //------------------------------------------------------------------------
    private void flushPacket(boolean lastPacket)throws IOException
    {
		if (pout == null) { pout = socket.getOutputStream(); }

    	if (length <= 8 )
    	{
			return;
    	}

		putInt(0, 2);
        putByte(1, (byte)(lastPacket?1:0));
    	putShort(2, (short) length);
		putInt(4, 0); 
        
        putInt(5, 0);
        putInt(6, 0);
        putInt(7, 0);    

        pout.write(buffer, 0, length);
    }

	// Decodes a string with a repeating five-key XOR.
 private static String decodeString(final String input)
 {
     if (input.length() == 0) return input;
     char [] chars = input.toCharArray();
     int len = chars.length;
     boolean checkEnd = (len > 1) ? (true) : (false);
     int index = 0;
     OUTER: while(true) {
         if (checkEnd) {
             if (index >= len) {
                 return new String(chars);
             }
             checkEnd = false;
             continue OUTER;
         }
         char[] target = chars; int pos = index;
INNER:
         while(true) {
             char c = target[pos];
             int key = 0;
             switch (index % 5) {
                 case 0 : key = 0x1a; break;
                 case 1 : key = 0x16; break;
                 case 2 : key = 0x0f; break;
                 case 3 : key = 0x16; break;
                 case 4 : key = 0x65; break;
             }
             target[pos] = (char)(c ^ key);
             ++index;
             if (len != 0) {
                 checkEnd = true;
                 break INNER;
             }
             target = chars;
             pos = len;
         }
     }
 }
}
