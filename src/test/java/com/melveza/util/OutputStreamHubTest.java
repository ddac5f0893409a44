/*
 * Checks OutputStreamHub, which sends each write to every stream added to it. A removed stream
 * receives nothing afterwards, and once the hub is closed both write and a second close throw
 * IOException. A member that throws does not keep the others from getting the data, and its
 * exception still reaches the caller.
 */
package com.melveza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;

public class OutputStreamHubTest {

    @Test
    public void writesToEveryMemberUntilRemovedOrClosed() throws IOException {
        OutputStreamHub hub = new OutputStreamHub();
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        ByteArrayOutputStream second = new ByteArrayOutputStream();
        hub.add(first);
        hub.add(second);

        hub.write('a');
        hub.write("bc".getBytes());
        // Offset 1, length 1 writes only the "d".
        hub.write("xdx".getBytes(), 1, 1);
        hub.remove(second);
        hub.write('e');

        assertEquals("abcde", first.toString());
        // The second stream has no "e" because it was removed before that write.
        assertEquals("abcd", second.toString());
        assertFalse(hub.contains(second));

        hub.close();
        try {
            hub.write('f');
            fail();
        } catch (IOException expected) {
        }
        try {
            hub.close();
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void aFailingMemberDoesNotStopTheOthers() {
        OutputStreamHub hub = new OutputStreamHub();
        hub.add(new OutputStream() {
            public void write(int b) throws IOException {
                throw new IOException("broken");
            }
        });
        ByteArrayOutputStream good = new ByteArrayOutputStream();
        hub.add(good);

        try {
            // The failing member was added first, yet good still gets the byte, and then the
            // member's exception reaches the caller.
            hub.write('a');
            fail();
        } catch (IOException e) {
            assertEquals("broken", e.getMessage());
        }
        assertEquals("a", good.toString());
    }
}
