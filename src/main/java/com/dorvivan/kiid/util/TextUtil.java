/*
 * Scans a string by Unicode code point for emoji-like characters.
 */
package com.dorvivan.kiid.util;

public class TextUtil {

    /**
     * True if source contains an emoji code point, a dingbat or miscellaneous symbol, or an emoji
     * joiner or variation selector. CJK characters, including supplementary ones, are not emoji.
     */
    public static boolean containsEmoji(String source) {
        int i = 0;
        while (i < source.length()) {
            int cp = source.codePointAt(i);
            if ((cp >= 0x1F000 && cp <= 0x1FAFF)
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0x200D || cp == 0xFE0F) {
                return true;
            }
            // Steps by the code point's size, 2 chars for a supplementary character, so a
            // surrogate pair is tested as one value. An empty string returns false and null
            // throws.
            i += Character.charCount(cp);
        }
        return false;
    }
}
