/*
 * Standard Base64 with the '+' and '/' alphabet and '=' padding, built from two lookup tables that
 * the static block fills once. encode walks the input three bytes at a time and writes four
 * characters per group, then pads the last group. decode first squeezes out whitespace, then reads
 * four characters at a time and treats only the final group as possibly padded. Malformed input
 * makes decode return null rather than throw, and a null argument yields null from both
 * directions.
 */
package zl.fszl.yt.cn.rentcar.alipay.sdk;

/**
 * Base64工具类
 */
public final class Base64 {
    /**
     * The same character fills the tail in encode and is recognised by isPad when decode reads the
     * last group.
     */
    private static char padChar = '=';
    /**
     * Indexed by character code 0..127 and holds the 6-bit value for each alphabet character, or
     * -1 for anything else. For example 'a' (97) maps to 26 and '0' (48) maps to 52.
     */
    private static byte[] decodeTable;
    /**
     * Maps each 6-bit value 0..63 to its output character, the reverse of decodeTable.
     */
    private static char[] encodeTable;

    static {
        decodeTable = new byte[128];
        encodeTable = new char[64];
        // Everything starts at -1 so that any code not assigned below counts as invalid in isData.
        for (int i = 0; i < 128; i++) {
            decodeTable[i] = -1;
        }
        for (int i = 90; i >= 65; i--) {
            decodeTable[i] = (byte) (i - 65);
        }
        for (int i = 122; i >= 97; i--) {
            decodeTable[i] = (byte) ((i - 97) + 26);
        }
        for (int i = 57; i >= 48; i--) {
            decodeTable[i] = (byte) ((i - 48) + 52);
        }
        // '+' (43) is 62 and '/' (47) is 63, the last two values of the alphabet.
        decodeTable[43] = 62;
        decodeTable[47] = 63;
        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (char) (i + 65);
        }
        // Value 26 gets 'a' and value 51 gets 'z'; the digits loop below then puts '0'..'9' at
        // 52..61.
        int i = 26;
        int j = 0;
        while (i <= 51) {
            encodeTable[i] = (char) (j + 97);
            i++;
            j++;
        }
        i = 52;
        j = 0;
        while (i <= 61) {
            encodeTable[i] = (char) (j + 48);
            i++;
            j++;
        }
        encodeTable[62] = (char) 43;
        encodeTable[63] = (char) 47;
    }

    private static boolean isWhiteSpace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPad(char c) {
        return c == padChar;
    }

    private static boolean isData(char c) {
        // The range test comes first so that a character at or above 128 never indexes past the
        // 128-entry table.
        if (c >= 128 || decodeTable[c] == -1) {
            return false;
        }
        return true;
    }

    /**
     * The output length is 4 characters for every started group of 3 bytes, and an empty array
     * gives an empty string.
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0) {
            return "";
        }
        // For 5 bytes: 40 bits gives 1 full triplet and 16 bits left over, so the buffer holds (1
        // + 1) * 4 = 8 characters.
        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        char[] encodedData = new char[((fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets) * 4)];
        byte k = 0;
        byte l = 0;
        int dataIndex = 0;
        int encodedIndex = 0;
        for (int i = 0; i < numberTriplets; i++) {
            dataIndex++;
            byte val1 = binaryData[dataIndex - 1];
            dataIndex++;
            byte val2 = binaryData[dataIndex - 1];
            dataIndex++;
            byte val3 = binaryData[dataIndex - 1];
            l = (byte) (val2 & 15);
            k = (byte) (val1 & 3);
            // Java sign-extends a negative byte on >>, so the XOR clears the copied sign bits. For
            // val1 = -1, (-1 >> 2) ^ 192 gives 0x...FF3F, which casts to 63, the correct top six
            // bits. b1 and b2 use 240 and 252 the same way.
            byte b0 = (val1 & 128) == 0 ? (byte) (val1 >> 2) : (byte) ((val1 >> 2) ^ 192);
            byte b1 = (val2 & 128) == 0 ? (byte) (val2 >> 4) : (byte) ((val2 >> 4) ^ 240);
            byte b2 = (val3 & 128) == 0 ? (byte) (val3 >> 6) : (byte) ((val3 >> 6) ^ 252);
            encodedIndex++;
            encodedData[encodedIndex - 1] = encodeTable[b0];
            encodedIndex++;
            // The second character joins the low 2 bits of val1 (k) with the high 4 of val2. For
            // "Man" (77, 97, 110): 19 gives 'T', 6 | (1 << 4) = 22 gives 'W', 1 | (1 << 2) = 5
            // gives 'F', and 110 & 63 = 46 gives 'u', so the output is "TWFu".
            encodedData[encodedIndex - 1] = encodeTable[b1 | (k << 4)];
            encodedIndex++;
            encodedData[encodedIndex - 1] = encodeTable[b2 | (l << 2)];
            encodedIndex++;
            encodedData[encodedIndex - 1] = encodeTable[val3 & 63];
        }
        // With one byte left, for example 'M' (77), the characters are 'T' (19), then 1 << 4 = 16,
        // which is 'Q', then two pads, giving "TQ==".
        if (fewerThan24bits == 8) {
            dataIndex++;
            byte valb = binaryData[dataIndex - 1];
            k = (byte) (valb & 3);
            byte b0 = (valb & 128) == 0 ? (byte) (valb >> 2) : (byte) ((valb >> 2) ^ 192);
            encodedIndex++;
            encodedData[encodedIndex - 1] = encodeTable[b0];
            encodedIndex++;
            encodedData[encodedIndex - 1] = encodeTable[k << 4];
            encodedIndex++;
            encodedData[encodedIndex - 1] = padChar;
            encodedIndex++;
            encodedData[encodedIndex - 1] = padChar;
        } else if (fewerThan24bits == 16) {
            dataIndex++;
            byte val1 = binaryData[dataIndex - 1];
            dataIndex++;
            byte val2 = binaryData[dataIndex - 1];
            l = (byte) (val2 & 15);
            k = (byte) (val1 & 3);
            byte b0 = (val1 & 128) == 0 ? (byte) (val1 >> 2) : (byte) ((val1 >> 2) ^ 192);
            byte b1 = (val2 & 128) == 0 ? (byte) (val2 >> 4) : (byte) ((val2 >> 4) ^ 240);
            encodedIndex++;
            encodedData[encodedIndex - 1] = encodeTable[b0];
            encodedIndex++;
            encodedData[encodedIndex - 1] = encodeTable[b1 | (k << 4)];
            encodedIndex++;
            encodedData[encodedIndex - 1] = encodeTable[l << 2];
            encodedIndex++;
            encodedData[encodedIndex - 1] = padChar;
        }
        return new String(encodedData);
    }

    /**
     * Base64解码
     *
     * @param encoded   Base64编码字符串
     */
    public static byte[] decode(String encoded) {
        // The char array from toCharArray is compacted in place by removeWhiteSpace, so the
        // caller's String is untouched.
        if (encoded == null) {
            return null;
        }
        char[] base64Data = encoded.toCharArray();

        int len = removeWhiteSpace(base64Data);
        // After whitespace is removed, a length that is not a multiple of 4 is rejected as null.
        if (len % 4 != 0) {
            return null;
        }
        int numberQuadruple = len / 4;
        // Input that is empty or only whitespace decodes to an empty array, not null.
        if (numberQuadruple == 0)
            return new byte[0];
        byte[] decodedData = null;
        byte b1 = 0;
        byte b2 = 0;
        byte b3 = 0;
        byte b4 = 0;
        char d1 = 0;
        char d2 = 0;
        char d3 = 0;
        char d4 = 0;
        int i = 0;
        int encodedIndex = 0;
        int dataIndex = 0;
        // Sized for 3 bytes per group; a padded last group returns a shorter copy instead of this
        // array.
        decodedData = new byte[(numberQuadruple * 3)];
        // Every group except the last must be four alphabet characters, because only the final
        // group may contain '='.
        while (i < numberQuadruple - 1) {
            encodedIndex++;
            d1 = base64Data[encodedIndex - 1];
            encodedIndex++;
            d2 = base64Data[encodedIndex - 1];
            encodedIndex++;
            d3 = base64Data[encodedIndex - 1];
            encodedIndex++;
            d4 = base64Data[encodedIndex - 1];
            if (!isData(d1) || !isData(d2) || !isData(d3) || !isData(d4)) {
                return null;
            }
            b1 = decodeTable[d1];
            b2 = decodeTable[d2];
            b3 = decodeTable[d3];
            b4 = decodeTable[d4];
            dataIndex++;
            // Each table value is 0..63, so the shifts see no sign bits: 6+2 bits, then 4+4 bits,
            // then 2+6 bits make the three bytes, and the casts drop the higher bits.
            decodedData[dataIndex - 1] = (byte) ((b1 << 2) | (b2 >> 4));
            dataIndex++;
            decodedData[dataIndex - 1] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
            dataIndex++;
            decodedData[dataIndex - 1] = (byte) ((b3 << 6) | b4);
            i++;
        }
        encodedIndex++;
        d1 = base64Data[encodedIndex - 1];
        encodedIndex++;
        d2 = base64Data[encodedIndex - 1];
        if (!isData(d1) || !isData(d2)) {
            return null;
        }
        b1 = decodeTable[d1];
        b2 = decodeTable[d2];
        encodedIndex++;
        d3 = base64Data[encodedIndex - 1];
        encodedIndex++;
        d4 = base64Data[encodedIndex - 1];
        // Both '=' means one output byte. A data character followed by '=' means two output bytes.
        // Any other mix is rejected.
        if (!isData(d3) || !isData(d4)) {
            if (isPad(d3) && isPad(d4)) {
                // The 4 bits of b2 that fall past the single output byte must be zero; otherwise
                // the input is refused as non-canonical.
                if ((b2 & 15) != 0) {
                    return null;
                }
                // dataIndex equals i * 3 here, so the extra byte lands right after the copied full
                // groups.
                byte[] tmp = new byte[((i * 3) + 1)];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[dataIndex] = (byte) ((b1 << 2) | (b2 >> 4));
                return tmp;
            } else if (isPad(d3) || !isPad(d4)) {
                return null;
            } else {
                b3 = decodeTable[d3];
                // With two output bytes, only the top 4 of b3's 6 bits are used, so its low 2 bits
                // must be zero.
                if ((b3 & 3) != 0) {
                    return null;
                }
                byte[] tmp = new byte[((i * 3) + 2)];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[dataIndex] = (byte) ((b1 << 2) | (b2 >> 4));
                tmp[dataIndex + 1] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
                return tmp;
            }
        }
        // No padding, so the last group yields three bytes and the full-size array is returned.
        b3 = decodeTable[d3];
        b4 = decodeTable[d4];
        dataIndex++;
        decodedData[dataIndex - 1] = (byte) ((b1 << 2) | (b2 >> 4));
        dataIndex++;
        decodedData[dataIndex - 1] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
        dataIndex++;
        decodedData[dataIndex - 1] = (byte) ((b3 << 6) | b4);
        return decodedData;
    }

    /**
     * 移除空格
     */
    private static int removeWhiteSpace(char[] data) {
        // Whitespace here means only space, CR, LF and tab; the return value is the count of
        // characters kept at the front of data.
        if (data == null) {
            return 0;
        }
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhiteSpace(data[i])) {
                data[newSize] = data[i];
                newSize++;
            }
        }
        return newSize;
    }
}
