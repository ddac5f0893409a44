/*
 * Checks MutableString's case mapping, comparison, byte conversion and range replacement, along
 * with the Debugger checks and FileUtilities. Each Debugger check throws its own exception type
 * carrying the given message, and the messageless assertTrue uses a fixed message. The file tests
 * copy a file into a nested directory, take base names and delete a directory tree, all inside a
 * temporary folder.
 */
package com.beldatix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilitiesTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void mutableStringChangesCaseByTheGivenLocale() {
        Locale turkish = new Locale("tr");

        assertEquals("t\u0131tle", new MutableString("TITLE").toLowerCase(turkish).toString());
        assertEquals("T\u0130TLE", new MutableString("title").toUpperCase(turkish).toString());
        assertEquals("title", new MutableString("TITLE").toLowerCase().toString());
    }

    @Test
    public void mutableStringOrdersEncodesAndReplacesByItsCharacters() throws Exception {
        // Ordering is by character: 'b' beats 'a' at once, and "ab" sorts before "ABC" as its
        // shorter prefix when case is ignored.
        assertTrue(new MutableString("b").compareTo("abc") > 0);
        assertTrue(new MutableString("ab").compareToIgnoreCase("ABC") < 0);

        assertEquals("caf\u00e9", new MutableString(new byte[] {'c', 'a', 'f', (byte) 0xE9}).toString());
        assertTrue(java.util.Arrays.equals("\u20ac\u00e9".getBytes("UTF-8"),
            new MutableString("\u20ac\u00e9").getBytes("UTF-8")));

        // The range 1 to 3 covers "bc"; a shorter replacement shrinks the string, and a longer one
        // is expected to keep only as many characters as the range holds.
        assertEquals("axd", new MutableString("abcd").replace(1, 3, "x").toString());
        assertEquals("axyd", new MutableString("abcd").replace(1, 3, "xyz").toString());
    }

    @Test
    public void eachDebuggerCheckThrowsItsOwnException() {
        Debugger.checkPrecondition(true, "holds");
        try {
            Debugger.checkPrecondition(false, "pre");
            fail();
        } catch (UnsatisfiedPreconditionException e) {
            assertEquals("pre", e.getMessage());
        }
        try {
            Debugger.checkPostcondition(false, "post");
            fail();
        } catch (UnsatisfiedPostconditionException e) {
            assertEquals("post", e.getMessage());
        }
        try {
            Debugger.checkInvariant(false, "invariant");
            fail();
        } catch (UnsatisfiedInvariantException e) {
            assertEquals("invariant", e.getMessage());
        }
        try {
            // Without a message, the assertion uses the fixed text "assertion failed".
            Debugger.assertTrue(false);
            fail();
        } catch (AssertionException e) {
            assertEquals("assertion failed", e.getMessage());
        }
    }

    @Test
    public void fileUtilitiesCopyNameAndDelete() throws Exception {
        File source = temp.newFile("data.bin");
        // Cycling byte values over 20000 bytes means any lost, repeated or misplaced chunk shows
        // up in the comparison.
        byte[] bytes = new byte[20000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        Files.write(source.toPath(), bytes);
        // Creates target/deeper, so deleting "target" later has to remove a nested directory.
        File target = temp.newFolder("target", "deeper");

        // The destination is a directory, so the copy keeps the name data.bin inside it.
        FileUtilities.copyFile(source.getPath(), target.getPath());

        assertTrue(java.util.Arrays.equals(bytes, Files.readAllBytes(new File(target, "data.bin").toPath())));
        assertEquals("data.bin", FileUtilities.getBasename(source.getPath()));
        // A path ending in a separator has an empty base name, and a name without a separator is
        // returned whole.
        assertEquals("", FileUtilities.getBasename("dir" + File.separator));
        assertEquals("plain", FileUtilities.getBasename("plain"));

        FileUtilities.deleteDirectory(new File(temp.getRoot(), "target").getPath());
        assertFalse(new File(temp.getRoot(), "target").exists());
        try {
            // Passing a plain file rather than a directory is rejected with
            // IllegalArgumentException.
            FileUtilities.deleteDirectory(source.getPath());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
