package com.beldatix.testbed;

/**
Throw this exception in your test cases to indicate that your test has failed.
*/

public class TestFailedException extends RuntimeException {

/**
@param message The reason the test failed.

@see TestCaseCollection#assert_(boolean condition, String message)
*/

public TestFailedException(String message) {
  // This is an unchecked exception, so test methods can throw it without declaring it.
  super(message);
}

}
