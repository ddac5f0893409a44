package com.beldatix.util;

/**
 * Many kinds of methods that facilitate debugging.
 * <p>
 * The debugger can be turned on or turned off to remove or insert
 *    behavior based upon whether debugging is on or not.  When debugging
 *    is on, checks are made for invariants, postconditions, and
 *    preconditions.
 */
public final class Debugger {
    /////////////////
    // constructor //
    /////////////////
    private Debugger() { }
    
    ///////////////
    // constants //
    ///////////////
    /** When true, various methods in this class proceed to execute. */
    public static final boolean DEBUGGING_ON = true;

    /** When true, assertTrue() will proceed to execute. */
    public static final boolean ASSERTIONS_ON = true;

    /** When true, checkPrecondition() will proceed to execute. */
    public static final boolean PRECONDITIONS_ON = true;

    /** When true, checkPostcondition() will proceed to execute. */
    public static final boolean POSTCONDITIONS_ON = true;

    /** When true, checkInvariant() will proceed to execute. */
    public static final boolean INVARIANTS_ON = true;
    
    /////////////
    // methods //
    /////////////////
 	/**
 	 * Throws an AssertionException if the assertion fails.
     * @param assertion an assertion whose failure indicates a fault not
     *    easily expected and whose failure cannot be recovered from.
 	 */
	public static final void assertTrue(boolean assertion) {
        // ASSERTIONS_ON is a compile-time constant, so switching it to false lets the compiler
        // drop this check.
        if (ASSERTIONS_ON) {
            if (!assertion) {
                // Uses a fixed message; use the two-argument overload to say what failed.
                throw new AssertionException("assertion failed");
            }
        }
	}
	
 	/**
 	 * Throws an AssertionException if the assertion fails.
     * @param assertion an assertion whose failure indicates a fault not
     *    easily expected and whose failure cannot be recovered from.
     * @param message message briefly describing the nature of the
     *    exception thrown.
 	 */
	public static final void assertTrue(boolean assertion, String message) {
        // With the flag off the condition is still evaluated by the caller, but it is never acted
        // on.
        if (ASSERTIONS_ON) {
            if (!assertion) {
                throw new AssertionException(message);
            }
        }
	}

 	/**
 	 * Checks for invariant data patterns.
 	 * <p>
 	 * Throws an UnsatisfiedInvariantException if the invariance fails.
     * @param invariant an invariance whose true value identifies properly
     *    as a data pattern matched by its data variants, and that can become
     *    true after such variants have been changed.
     * @param message message briefly describing the nature of the
     *    exception thrown.
 	 */
	public static final void checkInvariant(boolean invariant, String message) {
        // Each check has its own flag, so invariants can be switched off while preconditions stay
        // on.
        if (INVARIANTS_ON) {
            if (!invariant) {
                throw new UnsatisfiedInvariantException(message);
            }
        }
	}

 	/**
 	 * Checks for proper assumptions being made during a method.
 	 * <p>
 	 * Throws an UnsatisfiedPostconditionException if the postcondition fails.
     * @param postcondition condition that must be true at the completion
     *    of the method and not be corrected during the method.
     * @param message message briefly describing the nature of the
     *    exception thrown.
 	 */
	public static final void checkPostcondition(boolean postcondition, String message) {
        // Throws UnsatisfiedPostconditionException rather than AssertionException, so callers can
        // tell failures apart by type.
        if (POSTCONDITIONS_ON) {
            if (!postcondition) {
                throw new UnsatisfiedPostconditionException(message);
            }
        }
	}

    /**
 	 * Checks for proper assumptions to be true when a method is called.
 	 * <p>
 	 * Throws an UnsatisfiedPreconditionException if the precondition fails.
     * @param precondition condition that must be true at the beginning
     *    of the method and not be corrected during the method.
     * @param message message briefly describing the nature of the
     *    exception thrown.
     */
    public static final void checkPrecondition(boolean precondition, String message) {
        // The condition expression is evaluated at the call site even when this flag is off.
        if (PRECONDITIONS_ON) {
            if (!precondition) {
                throw new UnsatisfiedPreconditionException(message);
            }
        }
    }
}
