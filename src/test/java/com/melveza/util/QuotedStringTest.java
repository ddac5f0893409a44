/*
 * Checks QuotedString.parseCString, which reads either a C-style quoted string with escapes or an
 * unquoted word ending at whitespace, starting from an optional offset.
 */
package com.melveza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class QuotedStringTest {

    @Test
    public void parsesQuotesEscapesAndOctal() {
        assertEquals("this \"is\" a string", QuotedString.parseCString("\"this \\\"is\\\" a string\" rest"));
        // \012 is three octal digits and becomes one character, the newline.
        assertEquals("a\nb", QuotedString.parseCString("\"a\\012b\""));
        // not three octal digits: the 0 is taken literally
        assertEquals("09x", QuotedString.parseCString("\"\\09x\""));
        // An unterminated string returns the rest of the input, and a trailing backslash is kept.
        assertEquals("open", QuotedString.parseCString("\"open"));
        assertEquals("tail\\", QuotedString.parseCString("\"tail\\"));
    }

    @Test
    public void unquotedInputEndsAtWhitespace() {
        assertEquals("key", QuotedString.parseCString("key value"));
        assertEquals("value", QuotedString.parseCString("key value", 4));
        // A leading space gives an empty word; an offset equal to the length gives "", and one
        // past the end gives null.
        assertEquals("", QuotedString.parseCString(" key"));
        assertEquals("", QuotedString.parseCString("key", 3));
        assertNull(QuotedString.parseCString("key", 4));
    }
}
