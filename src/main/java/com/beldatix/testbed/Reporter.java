package com.beldatix.testbed;

/** Out-of-band methods that report test progress.
*/
public interface Reporter
{

    /** Report on test progress.
     */
    public void report(TestResultCollection results) ; 
    
}
