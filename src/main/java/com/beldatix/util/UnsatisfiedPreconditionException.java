package com.beldatix.util;

import com.beldatix.SoftwareFaultException;

/**
 * Is a RuntimeException thrown by Debugger.checkPrecondition() when a precondition
 *   does not hold.
 */
@SuppressWarnings("serial")
public class UnsatisfiedPreconditionException extends SoftwareFaultException {

    //////////////////////
    // constructor //
    //////////////////////

    /**
     * Constructor.
     * @param message fault type with value.
     */
    public UnsatisfiedPreconditionException(String message) {
        // The message goes unchanged to the SoftwareFaultException constructor.
        super(message);
    }
}
