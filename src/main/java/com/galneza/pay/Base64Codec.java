/*
 * Encodes bytes to padded Base64 text and decodes such text back to bytes, using the standard
 * alphabet with '+' and '/' and '=' padding. Two static lookup tables, filled once in the static
 * initializer, are the only state and are only read afterwards. decode first compacts whitespace
 * out of a char copy, then turns each 4-char group into 3 bytes and handles the last group
 * separately for padding. encode works the other way, turning each 3-byte group into 4 chars.
 * Either method returns null when given null.
 */
package com.galneza.pay;

/**
 * Base64 helper: encodes a byte array and decodes a string.
 */
public final class Base64Codec {
	private static char padChar = '=';

	/**
	 * Maps an ASCII code (0 to 127) to its 6-bit Base64 value, or -1 for a char outside the
	 * alphabet; callers must check a char is below 128 before indexing.
	 */
	private static byte[] decodeTable = new byte[128];

	/**
	 * Maps a 6-bit value 0 to 63 to its Base64 char, the inverse of decodeTable.
	 */
	private static char[] encodeTable = new char[64];

	
	static {
		// Every entry starts as -1 so that only the letters, digits, '+' and '/' set below count
		// as valid.
		for (int i = 0; i < 128; i++) {
			decodeTable[i] = (byte) -1;
		}
		for (int i = 'Z'; i >= 'A'; i--) {
			decodeTable[i] = (byte) (i - 'A');
		}
		for (int i = 'z'; i >= 'a'; i--) {
			decodeTable[i] = (byte) (i - 'a' + 26);
		}
		for (int i = '9'; i >= '0'; i--) {
			decodeTable[i] = (byte) (i - '0' + 52);
		}
		decodeTable['+'] = (byte) 62;
		decodeTable['/'] = (byte) 63;
		for (int i = 0; i <= 25; i++) {
			encodeTable[i] = (char) ('A' + i);
		}
		// i runs 0 to 25 here, filling slots 26 to 51 with the lowercase letters.
		for (int i = 0, j = 26; i + j <= 51; i++) {
			encodeTable[i + j] = (char) ('a' + i);
		}
		for (int i = 0, j = 52; i + j <= 61; i++) {
			encodeTable[i + j] = (char) ('0' + i);
		}
		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}

	private static boolean isPadding(final char c) {
		return c == padChar;
	}
	
	/**
	 * Moves the non-whitespace chars to the front of the array in place and returns how many were
	 * kept; slots past that count keep stale chars and are never read by decode.
	 */
	private static int stripWhitespace(final char[] data) {
		if (data == null) {
			return 0;
		}

		int bytes = 0;
		for (char c : data) {
			if (!isWhitespace(c)) {
				data[bytes++] = c;
			}
		}
		return bytes;
	}

	private static boolean isWhitespace(final char octect) {
		// Only space, CR, LF and tab count as whitespace; other control chars are treated as
		// invalid data.
		return octect == 32 || octect == 13 || octect == 10 || octect == 9;
	}

	/**
	 * Decodes Base64 text, ignoring whitespace. Returns null if the input is
	 * null or malformed.
	 */
	public static byte[] decode(String rawDataIn) {
		if (rawDataIn == null) {
			return null;
		}
		char[] rawData = rawDataIn.toCharArray();
		final int sepCnt = stripWhitespace(rawData); // separators count

		// Valid input is whole 4-char groups, so 6 chars after stripping gives null and 8 chars
		// gives dataCnt 2 and a 6-byte buffer.
		if (sepCnt % 4 != 0) {
			return null;
		}

		final int dataCnt = sepCnt / 4; // data count

		if (dataCnt == 0) {
			return new byte[0];
		}

		final byte[] decodedData = new byte[dataCnt * 3];

		int i = 0;
		int j = 0;

		// Every group but the last is decoded here and may not contain padding; any char outside
		// the alphabet, '=' included, makes the result null.
		for (i = 0; i < dataCnt - 1; i++) {

			if (isBase64Char(rawData[j]) && isBase64Char(rawData[j + 1])
					&& isBase64Char(rawData[j + 2])
					&& isBase64Char(rawData[j + 3])) {
				final byte b0 = decodeTable[rawData[j]];
				final byte b1 = decodeTable[rawData[j + 1]];
				final byte b2 = decodeTable[rawData[j + 2]];
				final byte b3 = decodeTable[rawData[j + 3]];
				// The first byte is the full 6 bits of b0 plus the top 2 bits of b1; the next two
				// lines take the low 4 bits of b1 with the top 4 of b2, then the low 2 of b2 with
				// all of b3.
				decodedData[(i * 3)] = (byte) ((b0 << 2) | (b1 >> 4));
				decodedData[(i * 3) + 1] = (byte) (((b1 & 15) << 4) | ((b2 >> 2) & 15));
				decodedData[(i * 3) + 2] = (byte) ((b2 << 6) | b3);
			} else {
				return null; // incorrect character
			}
			j += 4;
		}

		if (!isBase64Char(rawData[j]) || !isBase64Char(rawData[j + 1])) {
			return null; // incorrect character
		}

		// A last group with no padding fills the buffer to its full size, which is returned as is.
		if (isBase64Char(rawData[j]) && isBase64Char(rawData[j + 1])
				&& isBase64Char(rawData[j + 2]) && isBase64Char(rawData[j + 3])) {
			final byte b0 = decodeTable[rawData[j]];
			final byte b1 = decodeTable[rawData[j + 1]];
			final byte b2 = decodeTable[rawData[j + 2]];
			final byte b3 = decodeTable[rawData[j + 3]];

			decodedData[(i * 3)] = (byte) ((b0 << 2) | (b1 >> 4));
			decodedData[(i * 3) + 1] = (byte) (((b1 & 15) << 4) | ((b2 >> 2) & 15));
			decodedData[(i * 3) + 2] = (byte) ((b2 << 6) | b3);

			return decodedData;

		}

		// With "xx==" only 8 bits are encoded, so the low 4 bits of the second value must be zero
		// and the result is one byte shorter than a full group.
		if (isPadding(rawData[j + 2]) && isPadding(rawData[j + 3])) {
			if ((decodeTable[rawData[j + 1]] & 15) != 0) { // last 4 bits should
															// be 0
				return null;
			}
			final byte[] returnData = new byte[i * 3 + 1];
			System.arraycopy(decodedData, 0, returnData, 0, i * 3);
			final byte b0 = decodeTable[rawData[j]];
			final byte b1 = decodeTable[rawData[j + 1]];

			returnData[(i * 3)] = (byte) ((b0 << 2) | (b1 >> 4));

			return returnData;
		}

		// With "xxx=" 16 bits are encoded, so the low 2 bits of the third value must be zero; 2
		// bytes follow the earlier full groups.
		if (!isPadding(rawData[j + 2]) && isPadding(rawData[j + 3])) {
			final byte b0 = decodeTable[rawData[j]];
			final byte b1 = decodeTable[rawData[j + 1]];
			final byte b2 = decodeTable[rawData[j + 2]];

			if ((b2 & 3) != 0) { // last 2 bits should be 0
				return null;
			}

			final byte[] returnData = new byte[i * 3 + 2];
			System.arraycopy(decodedData, 0, returnData, 0, i * 3);

			returnData[(i * 3)] = (byte) ((b0 << 2) | (b1 >> 4));
			returnData[(i * 3) + 1] = (byte) (((b1 & 15) << 4) | ((b2 >> 2) & 15));

			return returnData;
		}

		// Reached when the third char is '=' but the fourth is not, which is rejected.
		return null;
	}

	/**
	 * check rawData the chars is base64 character or not
	 */
	private static boolean isBase64Char(final char theChar) {
		// The range check comes first because decodeTable only covers ASCII.
		return ((theChar < 128) && (decodeTable[theChar] != -1));
	}

	/**
	 * Encodes a byte array as Base64 text with padding. Returns null for null
	 * input and an empty string for empty input.
	 */
	public static String encode(final byte[] dataInByte) {
		if (dataInByte == null) {
			return null;
		}
		final int bits = dataInByte.length * 8;
		if (bits == 0) {
			return "";
		}

		// For 4 bytes, bits is 32, so dataCnt is 1, remaining is 8 and sepCnt is 2, giving 8 chars
		// with the last group padded by two '='.
		final int remaining = bits % 24;
		final int dataCnt = bits / 24;
		final int sepCnt = remaining != 0 ? 1 + dataCnt : dataCnt;
		final char[] encodedData = new char[4 * sepCnt];
		int i = 0;
		int j = 0;
		for (int offset = 0; offset < dataCnt; offset++) {
			final byte b0 = dataInByte[i++];
			final byte b1 = dataInByte[i++];
			final byte b2 = dataInByte[i++];
			final byte l0 = (byte) (b1 & 15);
			final byte l1 = (byte) (b0 & 3);
			// Java's >> copies the sign bit into the top, so for a negative byte the XOR clears
			// those copied bits; for b0 = -1, b0 >> 2 is -1 (0xFF) and 0xFF ^ 192 gives 63.
			final byte i0 = (b0 & -128) == 0 ? (byte) (b0 >> 2)
					: (byte) ((b0 >> 2) ^ 192);
			final byte i1 = (b1 & -128) == 0 ? (byte) (b1 >> 4)
					: (byte) ((b1 >> 4) ^ 240);
			final byte i2 = (b2 & -128) == 0 ? (byte) (b2 >> 6)
					: (byte) ((b2 >> 6) ^ 252);
			encodedData[j++] = encodeTable[i0];
			// The low 2 bits of b0 become the top of the second 6-bit value, joined to the top 4
			// bits of b1.
			encodedData[j++] = encodeTable[(l1 << 4) | i1];
			encodedData[j++] = encodeTable[(l0 << 2) | i2];
			// The low 6 bits of b2 are taken by masking, so no sign fix is needed here.
			encodedData[j++] = encodeTable[b2 & 63];
		}
		if (remaining == 8) {
			final byte b0 = dataInByte[i];
			final byte l0 = (byte) (b0 & 3);
			final byte i0 = (b0 & -128) == 0 ? (byte) (b0 >> 2)
					: (byte) ((b0 >> 2) ^ 192);
			encodedData[j++] = encodeTable[i0];
			// One leftover byte fills two chars, the second holding only its low 2 bits shifted
			// up, followed by two '='.
			encodedData[j++] = encodeTable[l0 << 4];
			encodedData[j++] = padChar;
			encodedData[j++] = padChar;
		} else {
			if (remaining == 16) {
				final byte b0 = dataInByte[i];
				final byte b1 = dataInByte[i + 1];
				final byte l0 = (byte) (b1 & 15);
				final byte l1 = (byte) (b0 & 3);
				final byte i0 = (b0 & -128) == 0 ? (byte) (b0 >> 2)
						: (byte) ((b0 >> 2) ^ 192);
				final byte i1 = (b1 & -128) == 0 ? (byte) (b1 >> 4)
						: (byte) ((b1 >> 4) ^ 240);
				encodedData[j++] = encodeTable[i0];
				encodedData[j++] = encodeTable[(l1 << 4) | i1];
				// Two leftover bytes fill three chars, the third holding the low 4 bits of b1
				// shifted up, followed by one '='.
				encodedData[j++] = encodeTable[(l0 << 2)];
				encodedData[j++] = padChar;
			}
		}
		return new String(encodedData);
		
	}

}
