package com.beldatix.testbed;

/**
An entity that is exercised via a <code>exercise()</code> method call to test itself and returns a 
test result collection of the results of the tests.

@see TestResultCollection
*/

public interface Tester {

/**
Exercises the software largely based on testing features
provided programmatically.
*/

public TestResultCollection exercise() throws TesterException;

/**
@return the name of the tester
*/

public abstract String getName();

} // Tester
