/*
 * Fans each write out to a set of registered output streams, so one write reaches all of them. The
 * add, remove and contains methods edit the set, while write, flush and close each walk it under a
 * lock on the shared Vector, so membership can't change mid-pass. A closed flag, set by close,
 * makes any later write, flush or close throw. A failing member doesn't stop the pass: the rest
 * are still tried, and only the last IOException seen is rethrown.
 */
package com.melveza.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class for streaming to multiple OutputStreams.
 */
public class OutputStreamHub extends OutputStream {
    /**
     * Holds members in insertion order and doubles as the monitor for every method; a stream added
     * twice receives each write twice.
     */
    private Vector myStreams = new Vector();
    private boolean closed = false;

    public OutputStreamHub() {
    }

    public void add(OutputStream newMember) {
        synchronized (myStreams) {
            myStreams.addElement(newMember);
        }
    }

    /**
     * Closes all the OutputStreams in the hub.
     */
    public void close() throws IOException {
        synchronized (myStreams) {
            // A second close throws rather than doing nothing.
            if (closed)
                throw new IOException("OutputStream already closed.");

            // Set before the members are closed, so the hub counts as closed even if a member
            // fails.
            closed = true;

            IOException err = null;
            for (Enumeration e = myStreams.elements(); e.hasMoreElements();) {
                OutputStream o = (OutputStream) e.nextElement();
                try {
                    o.close();
                } catch (IOException ioe) {
                    // Only the last failure is kept: if members A and B both fail, B's exception
                    // is thrown and A's is lost.
                    err = ioe;
                }
            }
            if (err != null) {
                throw err;
            }
        }
    }

    public boolean contains(OutputStream stream) {
        boolean contains;
        synchronized (myStreams) {
            contains = (myStreams.contains(stream));
        }
        return contains;
    }

    /**
     * Flushes all the streams in the hub.
     */
    public void flush() throws IOException {
        synchronized (myStreams) {
            if (closed)
                throw new IOException("flush() called on closed OutputStream");

            IOException err = null;

            for (Enumeration e = myStreams.elements(); e.hasMoreElements();) {
                OutputStream o = (OutputStream) e.nextElement();
                try {
                    o.flush();
                } catch (IOException ioe) {
                    err = ioe;
                }
            }
            if (err != null) {
                throw err;
            }
        }
    }

    public void remove(OutputStream member) {
        synchronized (myStreams) {
            // Removes only the first occurrence of a stream added twice, and still works after
            // close.
            myStreams.removeElement(member);
        }
    }

    /**
     * Writes 'b' to all the streams in the hub.
     */
    public void write(int b) throws IOException {
        synchronized (myStreams) {
            if (closed)
                throw new IOException("write() called on closed OutputStream");

            IOException err = null;
            for (Enumeration e = myStreams.elements(); e.hasMoreElements();) {
                OutputStream o = (OutputStream) e.nextElement();
                try {
                    o.write(b);
                } catch (IOException ioe) {
                    err = ioe;
                }
            }
            if (err != null) {
                throw err;
            }
        }
    }

    /**
     * Writes 'b' to all the streams in the hub.
     */
    public void write(byte b[]) throws IOException {
        synchronized (myStreams) {
            if (closed)
                throw new IOException("write() called on closed OutputStream");

            IOException err = null;

            for (Enumeration e = myStreams.elements(); e.hasMoreElements();) {
                OutputStream o = (OutputStream) e.nextElement();
                try {
                    o.write(b);
                } catch (IOException ioe) {
                    err = ioe;
                }
            }
            if (err != null) {
                throw err;
            }
        }
    }

    /**
     * Writes from 'b' to all the streams in the hub.
     */
    public void write(byte b[], int off, int len) throws IOException {
        synchronized (myStreams) {
            if (closed)
                throw new IOException("write() called on closed OutputStream");

            IOException err = null;

            for (Enumeration e = myStreams.elements(); e.hasMoreElements();) {
                OutputStream o = (OutputStream) e.nextElement();
                try {
                    // Runtime exceptions such as a bounds error from a member aren't caught, so
                    // they end the pass and later members get nothing.
                    o.write(b, off, len);
                } catch (IOException ioe) {
                    err = ioe;
                }
            }
            if (err != null) {
                throw err;
            }
        }
    }
}
