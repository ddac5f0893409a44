package com.melveza.util;

/**
 * QuotedString is a class which helps when dealing with
 * quoted strings like those in a properties file.
 */
public final class QuotedString {
    /**
     * This will parse a string like an ANSI-C string.  If the first character
     * is a double quote '"', the string runs until the next double quote
     * or the end of the input.  A backslash (\) character takes the
     * following character literally, except that a '0' followed by
     * two more octal digits (three in all) gives the character with
     * that octal value.
     * <p/>
     * If the first character is not a double quote, the characters up to
     * the next whitespace or the end of the input are returned.
     *
     * @return the string which is of the characters inside the
     *         quotes (eg. the input "this \"is\" a string" returns
     *         this "is" a string (no surrounding quotes)).
     */
    public static final String parseCString(String s) {
        return parseCString(s.toCharArray(), 0);
    }

    public static final String parseCString(String s, int start) {
        return parseCString(s.toCharArray(), start);
    }

    public static final String parseCString(char[] c) {
        return parseCString(c, 0);
    }

    public static final String parseCString(char[] c, int s) {
        int len = c.length;
        int cur = s;
        // sanity check
        if (cur > len)
            return null;
        if (cur == len)
            return "";

        if (c[cur] != '"') {
            // assume we're supposed to find the next token up to
            // whitespace or EOS
            int last = cur;
            // Any char at or below ' ', control characters included, ends the token.
            while (last < len && c[last] > ' ')
                last++;
            // Happens when the start char is whitespace.
            if (last - cur <= 0)
                return "";
            else
                return new String(c, cur, last - cur);
        }
        StringBuffer b = new StringBuffer();
        // start in quote string
        while (true) {
            cur++;
            // A quote with no closing quote yields everything up to the end of the input.
            if (cur >= len)
                break;
            switch (c[cur]) {
                case '"':
                    // found closing quote character, so just
                    // return now
                    return new String(b);
                case '\\':
                    // escape string
                    cur++;
                    if (cur >= len) {
                        // escape string at end of string so let's
                        // take this literal value
                        b.append('\\');
                        return new String(b);
                    }
                    // Example: the input \012 appends char 10, and cur += 2 plus the loop's cur++
                    // moves past all three digits.
                    if (c[cur] == '0') {
                        // 3 digit octal number
                        if (len - cur >= 3) {
                            String xs = new String(c, cur, 3);
                            int i = -1;
                            try {
                                // A non-octal digit makes parseInt throw, so i stays -1 and the
                                // '0' is taken literally.
                                i = Integer.parseInt(xs, 8);
                            } catch (Throwable e) {
                                i = -1;
                            }
                            if (i >= 0 && i <= 255) {
                                // we're ok, so...
                                b.append((char) i);
                                cur += 2;
                                break;
                            }
                        }
                        // error during scan, so take the literal
                        b.append(c[cur]);
                        break;
                    }
                // Falls through from the escape case, so any escaped char other than '0' is
                // appended literally.
                default:
                    // take what we see at cur and append it to buffer b
                    b.append(c[cur]);
            }
        }
        return new String(b);
    }
}
