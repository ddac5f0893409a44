package com.beldatix.testbed;

/** Indicates that the test environment needs a user 
    to check a box as part of testing, and that 
    that test cannot be run automatically.
*/
public class ManualVerificationRequiredException extends RuntimeException
{


    /*------------------------------------------------------------------------
     * Constructor trivia
     *----------------------------------------------------------------------*/

    /** Manual verification box to (probably) display.
     */
    private ManualVerification manualVerification;

    /**
     * Calls super() with no message, so getMessage() returns null; the details are kept in the
     * ManualVerification instead.
     */
    public ManualVerificationRequiredException(ManualVerification manualVerification)
    {
        super();
        this.manualVerification = manualVerification;
    }

    /*------------------------------------------------------------------------
     * Properties glue
     *----------------------------------------------------------------------*/

    /** Get the manual verification.
     */
    public ManualVerification getManualVerification()
    {
        // May be null if the exception was built with null.
        return manualVerification;
    }



}
