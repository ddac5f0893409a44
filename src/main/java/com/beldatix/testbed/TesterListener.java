package com.beldatix.testbed;

/**
A TesterListener is called back with a progress form status pertaining
to the testing progress.

@see TestCaseCollection#exercise(boolean runNow, TesterListener exerciseListener)
*/

public interface TesterListener {

/**
Invoked when progress has been made in exercising the tests.
*/

public void progressMade(TesterProgress form);

} // TesterListener
