package com.beldatix.util;

import com.beldatix.SoftwareFaultException;

/**
 * Is a RuntimeException thrown by Debugger.checkPostcondition() when a postcondition
 *   does not hold.
 */
@SuppressWarnings("serial")
public class UnsatisfiedPostconditionException extends SoftwareFaultException {

    //////////////////////
    // constructor //
    //////////////////////

    /**
     * Constructor.
     * @param message fault type with value.
     */
    public UnsatisfiedPostconditionException(String message) {
        // The message goes unchanged to the SoftwareFaultException constructor.
        super(message);
    }
}
