package com.beldatix.util;

import com.beldatix.SoftwareFaultException;

/**
 * Is a RuntimeException that can be thrown by methods if a design of a system
 *   is assumed.  If an exception of this type is thrown, then the system will
 *   undoubtly fail.
 * <p>
 * AssertionException describes a specific SoftwareFaultException.  A method
 *   may assume that something has been done already or that the private
 *   internal state of the object is not corrupted.  Future versions may,
 *   however, invalidate this assumption.  But if the method no longer works
 *   after such a modification, then no future modification can correct the
 *   execution of that method, and so that assumption cannot be classified as
 *   a contract or (a return of) control is never expected from that method.
 * <p>
 * Specifically, if a method can throw an AssertionException or if a
 *   method calls an object method in an execution path that can throw an
 *   AssertionException, then that fault must be encapsulated with a
 *   SoftwareFaultException.
 */
@SuppressWarnings("serial")
public class AssertionException extends SoftwareFaultException {
    //////////////////////
    // constructor //
    //////////////////////

    /**
     * Constructor.
     * @param message fault type with value.
     */
    public AssertionException(String message) {
        // The message is passed unchanged to SoftwareFaultException.
        super(message);
    }
}
