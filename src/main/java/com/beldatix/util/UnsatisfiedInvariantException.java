package com.beldatix.util;

import com.beldatix.SoftwareFaultException;

/**
 * Is a RuntimeException thrown by Debugger.checkInvariant() when an invariant
 *   does not hold.
 */
@SuppressWarnings("serial")
public class UnsatisfiedInvariantException extends SoftwareFaultException {

    //////////////////////
    // constructor //
    //////////////////////

    /**
     * Constructor.
     * @param message fault type with value.
     */
    public UnsatisfiedInvariantException(String message) {
        // The message goes unchanged to the SoftwareFaultException constructor.
        super(message);
    }
}
