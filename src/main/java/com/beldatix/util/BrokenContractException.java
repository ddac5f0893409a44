package com.beldatix.util;

import com.beldatix.SoftwareFaultException;

/**
 * Is a RuntimeException thrown by a method when the caller seems to have
 *   broken the calling contract of a method, or when a method in question
 *   can obviously fail.  Since a contract can be broken when the caller
 *   does not address some precondition of the calling method, that condition
 *   may not be tested in the called method.  Instead, the called method
 *   should clearly document the preconditions and possibly attempt to
 *   eliminate the precondition from occurring during the method's execution.
 *   Preconditions may not be specifically tested, but their failure may
 *   be manifold.
 * <p>
 * BrokenContractException describes a specific SoftwareFaultException.  A
 *   method may acknowledge the precondition when information on cannot be
 *   placed on recovery from the failure caused by the precondition (whereas an
 *   AssertionException may be thrown when some post-correction is to be
 *   announced to the client).  The necessity for regarding custom exception's
 *   with this SoftwareFaultException is based on which exceptions are regarded
 *   to "fall" to the user and which must be addressed.
 * <p>
 * Specifically, if a method can throw a BrokenContractException or if a
 *   method calls an object method in an execution path that can throw a
 *   BrokenContractException, then that fault must be encapsulated with a
 *   SoftwareFaultException.
 */
@SuppressWarnings("serial")
public class BrokenContractException extends SoftwareFaultException {
    //////////////////////
    // constructor //
    //////////////////////

    /**
     * Constructor.
     * @param message fault type with value.
     */
    public BrokenContractException(String message) {
        // The message is passed unchanged to SoftwareFaultException.
        super(message);
    }
}
