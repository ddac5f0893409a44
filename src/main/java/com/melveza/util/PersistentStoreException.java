package com.melveza.util;

/**
 * A PersistentStoreException is thrown by a PersistentStore when its
 *  backing store fails.
 */
public class PersistentStoreException extends Exception {

    /**
     * Creates a new PersistentStoreException with the given message.
     *
     * @param message a message describing the failure
     */
    public PersistentStoreException(String message) {
        // The message is the only detail kept; no cause is attached.
        super(message);
    }
}
