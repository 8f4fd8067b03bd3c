/*
 * Converts a timestamp between a text form and a packed byte form. The text constructor reads
 * year, month, day, hour, minute, a seconds field, a one-digit field and an optional zone. Each
 * value passes a range check, is written as zero-padded hex, and the hex is packed two digits per
 * byte into data. The byte constructor and the raw-octet path do the reverse: splitNibbles expands
 * each byte into two nibbles and formatBytes rebuilds the text from them. Most methods branch on
 * the shared static RawAddress.strictMode. The checks log through TaskRunner.logError before
 * throwing IllegalArgumentException.
 */
package com.dralafen;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Serializable value holding one timestamp in two parallel forms; no method shown changes either
 * field after construction.
 */
public class PackedTimestamp implements Serializable {
    /**
     * Packed bytes, one byte per two hex digits: 8 bytes without a zone, 11 with one, or the
     * caller's length when built from bytes or raw octets.
     */
    byte[] data;
    /**
     * Text returned by toString; it stays null for objects built from text while strictMode is
     * set, since only the non-strict branches assign it.
     */
    String text;

    /**
     * Either decodes a delimited list of hex octets or parses date, time and optional zone tokens.
     * The parsed fields are written as hex and packed into data.
     */
    public PackedTimestamp(String timestampText) {
        // Read once into a local so the whole parse sees one value of the shared flag.
        boolean strictMode = RawAddress.strictMode;
        this.data = null;
        this.text = null;
        if (!strictMode) {
            // a delimited list of hex octets is taken as the raw encoding
            if (timestampText.startsWith("") && timestampText.endsWith("")
                    && timestampText.indexOf("") != -1) {
                // Drops the first and last character, the enclosing delimiters, before the octets
                // are split.
                String trimmedText = timestampText.substring(1, timestampText.length() - 1);
                StringTokenizer hexTokens = new StringTokenizer(trimmedText, "");
                byte[] rawBytes = new byte[hexTokens.countTokens()];
                int index = 0;
                while (hexTokens.hasMoreTokens()) {
                    // Values above 0x7f wrap negative on the cast, for example "e8" becomes -24;
                    // splitNibbles masks this back to nibbles 14 and 8.
                    rawBytes[index] = (byte) Integer.parseInt(hexTokens.nextToken(), 16);
                    index++;
                }
                // Building the text through formatBytes checks every field, so bad octets throw
                // before data is assigned.
                this.text = formatBytes(splitNibbles(rawBytes));
                this.data = new byte[rawBytes.length];
                System.arraycopy(rawBytes, 0, this.data, 0, rawBytes.length);
                return;
            }
            // In non-strict mode the caller's text is kept as is, not rebuilt from the parsed
            // fields.
            this.text = timestampText;
        }
        String parsedText = timestampText;
        // Tokens from this tokenizer are, in order, the date part, the time part and an optional
        // zone part.
        StringTokenizer dateTimeTokens = new StringTokenizer(parsedText, "");
        String datePart = dateTimeTokens.nextToken();
        StringTokenizer dateTokens = new StringTokenizer(datePart, "");
        int currentIndex = 0;
        int year = Integer.parseInt(dateTokens.nextToken());
        // The year must lie in 0..0x10000 before it is turned into hex.
        checkSerial(year);
        String hexYear = Integer.toHexString(year);
        StringBuffer hexYearBuffer = new StringBuffer(hexYear);
        // each padding counter goes on to hold the next parsed field
        int month = 0;
        // Left-pads the year's hex to four digits: 2024 gives "7e8", one zero is inserted to make
        // "07e8", and then the next date token is read as the month.
        while (true) {
            if (month < 4 - hexYear.length()) {
                hexYearBuffer.insert(currentIndex, 0);
                month++;
                if (strictMode) {
                    break;
                }
                continue;
            }
            hexYear = hexYearBuffer.toString();
            month = Integer.parseInt(dateTokens.nextToken());
            checkMonth(month);
            break;
        }
        // Month and day are padded to two hex digits, so month 3 becomes "03" and month 12 becomes
        // "0c".
        String hexMonth = Integer.toHexString(month);
        StringBuffer hexMonthBuffer = new StringBuffer(hexMonth);
        int day = 0;
        while (true) {
            if (day < 2 - hexMonth.length()) {
                hexMonthBuffer.insert(currentIndex, 0);
                day++;
                if (strictMode) {
                    break;
                }
                continue;
            }
            hexMonth = hexMonthBuffer.toString();
            day = Integer.parseInt(dateTokens.nextToken());
            checkDay(day);
            break;
        }
        String hexDay = Integer.toHexString(day);
        StringBuffer hexDayBuffer = new StringBuffer(hexDay);
        int padIndex = 0;
        while (true) {
            if (padIndex < 2 - hexDay.length()) {
                hexDayBuffer.insert(currentIndex, 0);
                padIndex++;
                if (strictMode) {
                    break;
                }
                continue;
            }
            hexDay = hexDayBuffer.toString();
            break;
        }
        // The time part yields hour, minute, the seconds field and the one-digit field, each
        // checked and padded to two hex digits as above.
        String timeText = dateTimeTokens.nextToken();
        StringTokenizer timeTokens = new StringTokenizer(timeText, unscramble(""));
        int hour = Integer.parseInt(timeTokens.nextToken());
        checkHour(hour);
        String hexHour = Integer.toHexString(hour);
        StringBuffer hexHourBuffer = new StringBuffer(hexHour);
        int minute = 0;
        while (true) {
            if (minute < 2 - hexHour.length()) {
                hexHourBuffer.insert(currentIndex, 0);
                minute++;
                if (strictMode) {
                    break;
                }
                continue;
            }
            hexHour = hexHourBuffer.toString();
            minute = Integer.parseInt(timeTokens.nextToken());
            checkMinute(minute);
            break;
        }
        String hexMinute = Integer.toHexString(minute);
        StringBuffer hexMinuteBuffer = new StringBuffer(hexMinute);
        int leapSecond = 0;
        while (true) {
            if (leapSecond < 2 - hexMinute.length()) {
                hexMinuteBuffer.insert(currentIndex, 0);
                leapSecond++;
                if (strictMode) {
                    break;
                }
                continue;
            }
            hexMinute = hexMinuteBuffer.toString();
            leapSecond = Integer.parseInt(timeTokens.nextToken());
            checkLeapSecond(leapSecond);
            break;
        }
        String hexLeapSecond = Integer.toHexString(leapSecond);
        StringBuffer hexLeapSecondBuffer = new StringBuffer(hexLeapSecond);
        int digit = 0;
        while (true) {
            if (digit < 2 - hexLeapSecond.length()) {
                hexLeapSecondBuffer.insert(currentIndex, 0);
                digit++;
                if (strictMode) {
                    break;
                }
                continue;
            }
            hexLeapSecond = hexLeapSecondBuffer.toString();
            digit = Integer.parseInt(timeTokens.nextToken());
            checkDigit(digit);
            break;
        }
        String hexDigit = Integer.toHexString(digit);
        StringBuffer hexDigitBuffer = new StringBuffer(hexDigit);
        padIndex = 0;
        while (true) {
            if (padIndex < 2 - hexDigit.length()) {
                hexDigitBuffer.insert(currentIndex, 0);
                padIndex++;
                if (strictMode) {
                    break;
                }
                continue;
            }
            hexDigit = hexDigitBuffer.toString();
            break;
        }
        // The zone is only looked at when strictMode is off; otherwise the parse goes straight to
        // the 8-byte packing below.
        String zoneText = null;
        if (!strictMode) {
            if (dateTimeTokens.hasMoreTokens()) {
                String zonePart = dateTimeTokens.nextToken();
                char sign = ' ';
                // The sign found in the zone part picks both the sign character that is checked
                // and the zoneText inserted into the packed hex.
                int plusIndex = zonePart.indexOf("");
                if (plusIndex != -1) {
                    sign = '+';
                    zoneText = unscramble("");
                } else {
                    int minusIndex = zonePart.indexOf("");
                    if (minusIndex != -1) {
                        sign = '-';
                        zoneText = unscramble("");
                    }
                }
                checkSign(sign);
                // Drops the first character, so the sign is expected to lead the zone part; the
                // rest gives the hour offset and then the minutes.
                String zoneNumbers = zonePart.substring(1);
                StringTokenizer zoneTokens = new StringTokenizer(zoneNumbers, "");
                int zoneOffset = Integer.parseInt(zoneTokens.nextToken());
                checkOffset(zoneOffset);
                String hexZoneOffset = Integer.toHexString(zoneOffset);
                StringBuffer hexZoneOffsetBuffer = new StringBuffer(hexZoneOffset);
                padIndex = 0;
                // The loop condition holds in either mode, so the hour offset is always padded to
                // two hex digits before the loop exits.
                do {
                    if (padIndex >= (2 - hexZoneOffset.length())) {
                        hexZoneOffset = hexZoneOffsetBuffer.toString();
                        break;
                    } else {
                        hexZoneOffsetBuffer.insert(currentIndex, 0);
                        padIndex++;
                    }
                } while (strictMode || !strictMode);
                int zoneMinutes = Integer.parseInt(zoneTokens.nextToken());
                checkSecond(zoneMinutes);
                String hexZoneMinutes = Integer.toHexString(zoneMinutes);
                StringBuffer hexZoneMinutesBuffer = new StringBuffer(hexZoneMinutes);
                padIndex = 0;
                while (true) {
                    if (padIndex >= (2 - hexZoneMinutes.length())) {
                        hexZoneMinutes = hexZoneMinutesBuffer.toString();
                        break;
                    } else {
                        hexZoneMinutesBuffer.insert(currentIndex, 0);
                        padIndex++;
                    }
                    if (strictMode) {
                        break;
                    }
                }
                // Zone layout: the seven date-time fields, then zoneText, the offset and the zone
                // minutes, packed into an 11-byte array.
                this.data = new byte[11];
                String packedHex = hexYear + hexMonth + hexDay + hexHour + hexMinute + hexLeapSecond +
                        hexDigit + zoneText + hexZoneOffset + hexZoneMinutes;
                int byteIndex = 0;
                // Each step parses two hex digits into one byte at half the index, so "07e8..."
                // fills data[0]=0x07 and data[1]=(byte)0xe8; an odd trailing digit is ignored.
                do {
                    if (byteIndex >= (packedHex.length() - 1)) {
                        break;
                    }
                    this.data[byteIndex / 2] = (byte) Integer.parseInt(packedHex.substring(byteIndex, byteIndex + 2), 16);
                    byteIndex += 2;
                    if (strictMode) {
                        break;
                    }
                } while (!strictMode);
                return;
            }
            // Without a zone, the four year digits plus six two-digit fields give 16 hex digits,
            // exactly 8 bytes.
            this.data = new byte[8];
        }
        String packedHex = hexYear + hexMonth + hexDay + hexHour + hexMinute + hexLeapSecond +
                hexDigit;
        int byteIndex = 0;
        do {
            if (byteIndex >= (packedHex.length() - 1)) {
                return;
            }
            this.data[byteIndex / 2] = (byte) Integer.parseInt(packedHex.substring(byteIndex, byteIndex + 2), 16);
            byteIndex += 2;
            if (strictMode) {
                return;
            }
        } while (!strictMode);
    }

    /**
     * Builds the text first, so bytes that fail any field check throw before data is set. The
     * array is copied, so later writes by the caller do not reach this object.
     */
    public PackedTimestamp(byte[] bs) {
        this.data = null;
        this.text = null;
        this.data = null;
        this.text = null;
        this.text = formatBytes(splitNibbles(bs));
        this.data = new byte[bs.length];
        System.arraycopy(bs, 0, this.data, 0, bs.length);
    }

    /**
     * Returns the internal array itself, so writes through it change this object.
     */
    byte[] getData() {
        return this.data;
    }

    /**
     * Expects the nibble array from splitNibbles: 16 nibbles for the date-time fields and, when
     * longer and not strict, six more for sign, offset and zone minutes. It rebuilds the text with
     * separators, checking every field.
     */
    String formatBytes(byte[] bs) throws IllegalArgumentException {
        boolean strictMode = RawAddress.strictMode;
        int length = bs.length;
        int minimumLength = 0x10;
        if (strictMode || length == minimumLength) {
            if (!strictMode) {
                minimumLength = 0x16;
            }
            if (length == minimumLength) {
                TaskRunner.logError((Object) unscramble(""));
                throw new IllegalArgumentException(unscramble(""));
            }
        }
        String localTimestamp = "";
        // Year from four nibbles: nibbles 0, 7, 14, 8 give 0*65536 + 7*256 + 14*16 + 8 = 2024.
        int year = bs[0] * 65536 + bs[1] * 256 + bs[2] * 16 + bs[3];
        checkSerial(year);
        localTimestamp = localTimestamp + year + "";
        // Every later field is two nibbles, high times 16 plus low, so nibbles 0 and 3 give month
        // 3.
        int month = bs[4] * 16 + bs[5];
        checkMonth(month);
        localTimestamp = localTimestamp + month + "";
        int day = bs[6] * 16 + bs[7];
        checkDay(day);
        localTimestamp = localTimestamp + day + "";
        int hour = bs[8] * 16 + bs[9];
        checkHour(hour);
        localTimestamp = localTimestamp + hour + "";
        int minute = bs[10] * 16 + bs[11];
        checkMinute(minute);
        localTimestamp = localTimestamp + minute + "";
        int leapSecond = bs[12] * 16 + bs[13];
        checkLeapSecond(leapSecond);
        localTimestamp = localTimestamp + leapSecond + "";
        int digit = bs[14] * 16 + bs[15];
        checkDigit(digit);
        localTimestamp = localTimestamp + digit;
        if (!strictMode) {
            if (length > 16) {
                localTimestamp = localTimestamp + "";
                // The two sign nibbles form a character code, and checkSign accepts only 0x2b '+'
                // or 0x2d '-' when not strict.
                char sign = (char) (bs[16] * 16 + bs[17]);
                checkSign(sign);
                localTimestamp = localTimestamp + sign;
                int offset = bs[18] * 16 + bs[19];
                checkOffset(offset);
                localTimestamp = localTimestamp + offset + "";
                int zoneMinutes = bs[20] * 16 + bs[21];
                checkSecond(zoneMinutes);
                localTimestamp = localTimestamp + zoneMinutes;
            }
        }
        return localTimestamp;
    }

    /**
     * When not strict, accepts days 1..31. When strict, only the upper bound is checked and it
     * stays 1.
     */
    private void checkDay(int day) throws IllegalArgumentException {
        boolean strictMode = RawAddress.strictMode;
        int limit = 0x1;
        if (!strictMode) {
            if (day < limit) {
                TaskRunner.logError((Object) unscramble(""));
                throw new IllegalArgumentException(unscramble(""));
            }
            limit = 0x1f;
        }
        if (day > limit) {
            TaskRunner.logError((Object) unscramble(""));
            throw new IllegalArgumentException(unscramble(""));
        }
    }

    /**
     * When not strict, accepts '+' (0x2b) or '-' (0x2d). When strict, only '+' passes.
     */
    private void checkSign(char sign) throws IllegalArgumentException {
        boolean strictMode = RawAddress.strictMode;
        int expected = 0x2b;
        if (!strictMode) {
            if (sign == expected) {
                return;
            }
            expected = 0x2d;
        }
        if (sign != expected) {
            TaskRunner.logError((Object) unscramble(""));
            throw new IllegalArgumentException(unscramble(""));
        }
    }

    /**
     * Accepts 0..9 when not strict; when strict only the upper bound of 9 is checked.
     */
    private void checkDigit(int digit) throws IllegalArgumentException {
        boolean strictMode = RawAddress.strictMode;
        if (!strictMode) {
            if (digit < 0) {
                TaskRunner.logError((Object) unscramble(""));
                throw new IllegalArgumentException(unscramble(""));
            }
        }
        if (digit > 9) {
            TaskRunner.logError((Object) unscramble(""));
            throw new IllegalArgumentException(unscramble(""));
        }
    }

    /**
     * Hours 0..23; the lower bound is checked only when not strict.
     */
    private void checkHour(int hour) throws IllegalArgumentException {
        boolean strictMode = RawAddress.strictMode;
        if (!strictMode) {
            if (hour < 0) {
                TaskRunner.logError((Object) unscramble(""));
                throw new IllegalArgumentException(unscramble(""));
            }
        }
        if (hour > 23) {
            TaskRunner.logError((Object) unscramble(""));
            throw new IllegalArgumentException(unscramble(""));
        }
    }

    /**
     * Zone hour offsets 0..13; the sign is checked on its own, so the value is unsigned here.
     */
    private void checkOffset(int offset) throws IllegalArgumentException {
        boolean strictMode = RawAddress.strictMode;
        if (!strictMode) {
            if (offset < 0) {
                TaskRunner.logError((Object) unscramble(""));
                throw new IllegalArgumentException(unscramble(""));
            }
        }
        if (offset > 13) {
            TaskRunner.logError((Object) unscramble(""));
            throw new IllegalArgumentException(unscramble(""));
        }
    }

    /**
     * Minutes 0..59; the lower bound is checked only when not strict.
     */
    private void checkMinute(int minute) throws IllegalArgumentException {
        boolean strictMode = RawAddress.strictMode;
        if (!strictMode) {
            if (minute < 0) {
                TaskRunner.logError((Object) unscramble(""));
                throw new IllegalArgumentException(unscramble(""));
            }
        }
        if (minute > 59) {
            TaskRunner.logError((Object) unscramble(""));
            throw new IllegalArgumentException(unscramble(""));
        }
    }

    /**
     * When not strict, accepts months 1..12. When strict, the bound stays 1, so only months up to
     * 1 pass.
     */
    private void checkMonth(int month) throws IllegalArgumentException {
        boolean strictMode = RawAddress.strictMode;
        int limit = 0x1;
        if (!strictMode) {
            if (month < limit) {
                TaskRunner.logError((Object) unscramble(""));
                throw new IllegalArgumentException(unscramble(""));
            }
            limit = 0xc;
        }
        if (month > limit) {
            TaskRunner.logError((Object) unscramble(""));
            throw new IllegalArgumentException(unscramble(""));
        }
    }

    /**
     * Used for the zone minutes; accepts 0..59, with the lower bound checked only when not strict.
     */
    private void checkSecond(int second) throws IllegalArgumentException {
        boolean strictMode = RawAddress.strictMode;
        if (!strictMode) {
            if (second < 0) {
                TaskRunner.logError((Object) unscramble(""));
                throw new IllegalArgumentException(unscramble(""));
            }
        }
        if (second > 59) {
            TaskRunner.logError((Object) unscramble(""));
            throw new IllegalArgumentException(unscramble(""));
        }
    }

    /**
     * Accepts 0..60 for the seconds field; the lower bound is checked only when not strict.
     */
    private void checkLeapSecond(int leapSecond) throws IllegalArgumentException {
        boolean strictMode = RawAddress.strictMode;
        if (!strictMode) {
            if (leapSecond < 0) {
                TaskRunner.logError((Object) unscramble(""));
                throw new IllegalArgumentException(unscramble(""));
            }
        }
        if (leapSecond > 60) {
            TaskRunner.logError((Object) unscramble(""));
            throw new IllegalArgumentException(unscramble(""));
        }
    }

    /**
     * Year range 0..0x10000; the lower bound is checked only when not strict.
     */
    private void checkSerial(int serial) throws IllegalArgumentException {
        boolean strictMode = RawAddress.strictMode;
        if (!strictMode) {
            if (serial < 0) {
                TaskRunner.logError((Object) unscramble(""));
                throw new IllegalArgumentException(unscramble(""));
            }
        }
        if (serial > 0x10000) {
            TaskRunner.logError((Object) unscramble(""));
            throw new IllegalArgumentException(unscramble(""));
        }
    }

    /**
     * Expands each byte into its high nibble then its low nibble, so the output is twice as long:
     * {0x07, 0xe8} becomes {0, 7, 14, 8}. When strictMode is set, it returns after the first high
     * nibble.
     */
    byte[] splitNibbles(byte[] bs) {
        boolean strictMode = RawAddress.strictMode;
        byte[] splitBytes = new byte[bs.length * 2];
        int counter = 0;
        while (counter < bs.length) {
            // The mask drops the sign bits from the arithmetic shift: -24 >> 4 is -2, and & 0xf
            // gives 14.
            splitBytes[counter * 2] = (byte) (bs[counter] >> 4 & 0xf);
            if (strictMode) {
                return splitBytes;
            }
            splitBytes[counter * 2 + 1] = (byte) (bs[counter] & 0xf);
            counter++;
        }
        return splitBytes;
    }

    /**
     * Gives the stored text, which may be the caller's input, a rebuilt form or null, as set by
     * the constructor used.
     */
    public String toString() {
        return this.text;
    }

    /**
     * XORs each character with a key chosen by its position modulo five. XOR undoes itself, so
     * applying this twice returns the input, and the output has the input's length.
     */
    private static String unscramble(String scrambledText) {
        char[] characters = scrambledText.toCharArray();
        int index = 0;
        // XOR each character with a key that repeats every five positions
        while (index < characters.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 118;
                    break;
            }
            characters[index] = (char) (characters[index] ^ key);
            index++;
        }
        return new String(characters);
    }
}
