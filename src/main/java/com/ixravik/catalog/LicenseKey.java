package com.ixravik.catalog;

import com.ixravik.monitor.test.Settings;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 *	This class represents a license key built from a date and time value
 *	with an optional time zone offset.
 */
public class LicenseKey implements Serializable
{

	byte[] data = null;
	String code = null;


	/**
	 *	Create a new LicenseKey from a date and time and (optional) a
	 *	Time Zone offset.
	 *	Use ALL or none of the time zone parameters.
	 *	Valid values:
	 *		Years: 0 - 65536
	 *		Months: 1 - 12
	 *		Days: 1-31
	 *		Hours: 0 - 23
	 *		Minutes: 0 - 59
	 *		Seconds: 0 - 60
	 *		Digits: 0 - 9
	 *		Time zone sign: a plus ('+') or a minus ('-')
	 *		Time zone hours: 0 - 13
	 *		Time zone minutes: 0 - 59
	 */
	public LicenseKey(String string)
	{
		if (string.startsWith("")
				&& string.endsWith("")
				&& string.indexOf("") != -1)
		{
			// We are creating the license key from an actual string of hexadecimal
			// tokens.
			String code = string.substring(1, string.length() - 1);
			StringTokenizer tokens
				= new StringTokenizer(code, "");
			byte[] nibbles = new byte[tokens.countTokens()];
			int tmp = 0;
			while (tokens.hasMoreTokens())
			{
				String hex = tokens.nextToken();
				nibbles[tmp] = (byte)(Integer.parseInt(hex, 16));
				tmp++;
			}
			this.code = encode(splitNibbles(nibbles));
			data = new byte[nibbles.length];
			System.arraycopy(nibbles, 0, data, 0, nibbles.length);
			return;
		}
		else
		{
			this.code = string;
		}
		
		
		StringTokenizer keyTokens
				= new StringTokenizer(string, "");
			String tDate = keyTokens.nextToken();
			StringTokenizer dateTokens
				= new StringTokenizer(tDate, "");
			
			// Process the year
			int year = Integer.parseInt(dateTokens.nextToken());
			checkYear(year);
			String yearHex = Integer.toHexString(year);
			StringBuffer tmp = new StringBuffer(yearHex);
			for (int i = 0; i < 4 - yearHex.length(); i++)
			{
				tmp.insert(0, 0);
			}
			yearHex = tmp.toString();
			
			// Process the month
			int month = Integer.parseInt(dateTokens.nextToken());
			checkMonth(month);
			String monthHex = Integer.toHexString(month);
			tmp = new StringBuffer(monthHex);
			for (int i = 0; i < 2 - monthHex.length(); i++)
			{
				tmp.insert(0, 0);
			}
			monthHex = tmp.toString();
			
			// Process the day
			int day = Integer.parseInt(dateTokens.nextToken());
			checkDay(day);
			String dayHex = Integer.toHexString(day);
			tmp = new StringBuffer(dayHex);
			for (int i = 0; i < 2 - dayHex.length(); i++)
			{
				tmp.insert(0, 0);
			}
			dayHex = tmp.toString();
			
			// Process the time
			String tTime = keyTokens.nextToken();
			StringTokenizer timeTokens
				= new StringTokenizer(tTime, decrypt(""));
			
			// Process the hour
			int hour = Integer.parseInt(timeTokens.nextToken());
			checkHour(hour);
			String hourHex = Integer.toHexString(hour);
			tmp = new StringBuffer(hourHex);
			for (int i = 0; i < 2 - hourHex.length(); i++)
			{
				tmp.insert(0, 0);
			}
			hourHex = tmp.toString();
			
			// Process the minute
			int minute = Integer.parseInt(timeTokens.nextToken());
			checkMinute(minute);
			String minuteHex = Integer.toHexString(minute);
			tmp = new StringBuffer(minuteHex);
			for (int i = 0; i < 2 - minuteHex.length(); i++)
			{
				tmp.insert(0, 0);
			}
			minuteHex = tmp.toString();
			
			// Process the second
			int second = Integer.parseInt(timeTokens.nextToken());
			checkSecond(second);
			String secondHex = Integer.toHexString(second);
			tmp = new StringBuffer(secondHex);
			for (int i = 0; i < 2 - secondHex.length(); i++)
			{
				tmp.insert(0, 0);
			}
			secondHex = tmp.toString();
			
			// Process the digit
			int digit = Integer.parseInt(timeTokens.nextToken());
			checkDigit(digit);
			String digitHex = Integer.toHexString(digit);
			tmp = new StringBuffer(digitHex);
			for (int i = 0; i < 2 - digitHex.length(); i++)
			{
				tmp.insert(0, 0);
			}
			digitHex = tmp.toString();
			
			// Read in the time zone
			String tZone = null;
			String sign = null;
			String timeZoneHoursHex = null;
			String timeZoneMinutesHex = null;
			String hex = null;
			if (keyTokens.hasMoreTokens())
			{
				tZone = keyTokens.nextToken();
				char signChar = ' ';
				if (tZone.indexOf("") != -1)
				{
					sign = decrypt("");
					signChar = '+';
				}
				else if (tZone.indexOf("") != -1)
				{
					sign = decrypt("");
					signChar = '-';
				}
				checkSign(signChar);
				tZone = tZone.substring(1);
				StringTokenizer timeZoneTokens
					= new StringTokenizer(tZone, "");
				
				// Process the time zone hours
				int timeZoneHours = Integer.parseInt(timeZoneTokens.nextToken());
				checkOffsetHours(timeZoneHours);
				timeZoneHoursHex = Integer.toHexString(timeZoneHours);
				tmp = new StringBuffer(timeZoneHoursHex);
				for (int i = 0; i < 2 - timeZoneHoursHex.length(); i++)
				{
					tmp.insert(0, 0);
				}
				timeZoneHoursHex = tmp.toString();
				
				// Process the time zone minutes
				int timeZoneMinutes = Integer.parseInt(timeZoneTokens.nextToken());
				checkOffsetMinutes(timeZoneMinutes);
				timeZoneMinutesHex = Integer.toHexString(timeZoneMinutes);
				tmp = new StringBuffer(timeZoneMinutesHex);
				for (int i = 0; i < 2 - timeZoneMinutesHex.length(); i++)
				{
					tmp.insert(0, 0);
				}
				timeZoneMinutesHex = tmp.toString();
				data = new byte[11];
			}
			else
			{
				data = new byte[8];
			}
			
			hex = yearHex + monthHex + dayHex
					+ hourHex + minuteHex + secondHex + digitHex;
			if (tZone != null)
			{
				hex = hex + sign + timeZoneHoursHex + timeZoneMinutesHex;
			}
			for (int i = 0; i < hex.length() - 1; i += 2)
			{
				data[i/2] = (byte)(Integer.parseInt(hex.substring(i, i + 2), 16));
			}
		
	}

	/**
	 *	Creates a new license key.
	 */
	LicenseKey(byte[] data)
	{
		this.code = encode(splitNibbles(data));
		this.data = new byte[data.length];
		System.arraycopy(data, 0, this.data, 0, data.length);
	}

	/**
	 *	Returns the stored key bytes.
	 */
	byte[] getData()
	{
		return data;
	}

	/**
	 *	Returns the textual form of the key.
	 */
	public String toString()
	{
		return code;
	}

	/**
	 *	Takes a set of bytes and splits them into individual nibbles.
	 */
	byte[] splitNibbles(byte[] bytes)
	{
		byte[] fourBits = new byte[bytes.length * 2];
		int tmp = 0;
		for (int i = 0; i < bytes.length; i++)
		{
			// Do the most significant nibble first
			fourBits[tmp] = (byte)(((bytes[i] >> 4) & 0x000F));
				tmp++;
			// Do the least significant nibble next
			fourBits[tmp] = (byte)((bytes[i] & 0x000F));
				tmp++;
		}
		return fourBits;
	}

	/**
	 *	Builds the textual form of the key from the list of nibbles,
	 *	validating each field.
	 */
	String encode(byte[] nibbles)
			throws IllegalArgumentException
	{
		boolean flag = ErrorReporter.flag;
		int length = nibbles.length;

		// Only rejected while the shared control flag is set
		if (flag && length == 16)
		{
			new ErrorReporter().report(decrypt(""));
			throw new IllegalArgumentException(decrypt(""));
		}

			String code = "";
			
			// Handle the year field
			int year = nibbles[0] * 0x10000
					+ nibbles[1] * 0x100
					+ nibbles[2] * 0x10
					+ nibbles[3];
			checkYear(year);
			code += year + "";
	
			// Handle the month field
			int month = nibbles[4] * 0x10
					+ nibbles[5];
			checkMonth(month);
			code += month + "";
			
			// Handle the day field
			int day = nibbles[6] * 0x10
					+ nibbles[7];
			checkDay(day);
			code += day + "";
			
			// Handle the hour
			int hour = nibbles[8] * 0x10
					+ nibbles[9];
			checkHour(hour);
			code += hour + "";
			
			// Handle the minute
			int minute = nibbles[10] * 0x10
					+ nibbles[11];
			checkMinute(minute);
			code += minute + "";
			
			// Handle the second
			int second = nibbles[12] * 0x10
					+ nibbles[13];
			checkSecond(second);
			code += second + "";
			
			// Handle the digit
			int digit = nibbles[14] * 0x10
					+ nibbles[15];
			checkDigit(digit);
			code += digit;
			
			// Read in the time zone if it is available
			if (!flag && length > 16)
			{
				// Handle the sign
				code += "";
				char sign = (char)(nibbles[16] * 0x10 + nibbles[17]);
				checkSign(sign);
				code += sign;
				
				// Handle the hour
				int timeZoneHours = nibbles[18] * 0x10 + nibbles[19];
				checkOffsetHours(timeZoneHours);
				code += timeZoneHours + "";
				
				// Handle the minutes
				int timeZoneMinutes = nibbles[20] * 0x10 + nibbles[21];
				checkOffsetMinutes(timeZoneMinutes);
				code += timeZoneMinutes;
			}
			if (Settings.flag)
			{
				ErrorReporter.flag = !flag;
			}
			return code;
	}

	private void checkYear(int year)
			throws IllegalArgumentException
	{
		if (year < 0 || year > 0x10000)
		{
			new ErrorReporter().report(decrypt(""));
			throw new IllegalArgumentException(decrypt(""));
		}
	}

	private void checkMonth(int month)
			throws IllegalArgumentException
	{
		if (month < 1 || month > 12)
		{
			new ErrorReporter().report(decrypt(""));
			throw new IllegalArgumentException(decrypt(""));
		}
	}

	private void checkDay(int day)
			throws IllegalArgumentException
	{
		if (day < 1 || day > 31)
		{
			new ErrorReporter().report(decrypt(""));
			throw new IllegalArgumentException(decrypt(""));
		}
	}

	private void checkHour(int hour)
			throws IllegalArgumentException
	{
		if (hour < 0 || hour > 23)
		{
			new ErrorReporter().report(decrypt(""));
			throw new IllegalArgumentException(decrypt(""));
		}
	}

	private void checkMinute(int minute)
			throws IllegalArgumentException
	{
		if (minute < 0 || minute > 59)
		{
			new ErrorReporter().report(decrypt(""));
			throw new IllegalArgumentException(decrypt(""));
		}
	}

	private void checkSecond(int second)
			throws IllegalArgumentException
	{
		if (second < 0 || second > 60)
		{
			new ErrorReporter().report(decrypt(""));
			throw new IllegalArgumentException(decrypt(""));
		}
	}

	private void checkDigit(int digit)
			throws IllegalArgumentException
	{
		if (digit < 0 || digit > 9)
		{
			new ErrorReporter().report(decrypt(""));
			throw new IllegalArgumentException(decrypt(""));
		}
	}

	private void checkSign(char sign)
			throws IllegalArgumentException
	{
		if (sign != '+' && sign != '-')
		{
			new ErrorReporter().report(decrypt(""));
			throw new IllegalArgumentException(decrypt(""));
		}
	}

	private void checkOffsetHours(int hour)
			throws IllegalArgumentException
	{
		if (hour < 0 || hour > 13)
		{
			new ErrorReporter().report(decrypt(""));
			throw new IllegalArgumentException(decrypt(""));
		}
	}

	private void checkOffsetMinutes(int minute)
			throws IllegalArgumentException
	{
		if (minute < 0 || minute > 59)
		{
			new ErrorReporter().report(decrypt(""));
			throw new IllegalArgumentException(decrypt(""));
		}
	}

	/**
	 *	Decodes an embedded string with a repeating five-value XOR key.
	 */
	private static String decrypt(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 39;
					break;
				case 1:
					key = 125;
					break;
				case 2:
					key = 20;
					break;
				case 3:
					key = 58;
					break;
				default:
					key = 76;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}
}
