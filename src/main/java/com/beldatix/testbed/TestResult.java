package com.beldatix.testbed;

import com.beldatix.SoftwareFaultException;
import com.beldatix.util.Debugger;

import java.io.ByteArrayOutputStream;

/**
A TestResult encapsulates the results of a test case's
success or failure. Test are per test case and not
an aggregate over all tests.

@see TestCaseCollection
@see TestCaseCollection#TEST_CASE_PREFIX

@stereotype value
*/

public class TestResult implements Cloneable {
  private String testCaseCollectionClassName;
  private String testCaseName;
  
  private boolean passed;
  private long executionTimeInMilliseconds;
  private Throwable abnormalFailureException;
  private String testFailureDescription;
  private ByteArrayOutputStream outStream;
  private ByteArrayOutputStream errStream;
  /**
   * True only for results built by the not-run constructor; such results leave passed false and
   * both streams null.
   */
  private boolean didNotRun = false;

/**
Indicates a test that was not run.

@param testCaseCollection The test case collection
that the test case belongs to.

@param testCaseName The name of the test case that did NOT
run.
*/

public TestResult(TestCaseCollection testCaseCollection, String testCaseName) {
  didNotRun = true;
  testCaseCollectionClassName = testCaseCollection.getClass().getName();
  this.testCaseName = testCaseName;
}

/**
@param testCaseCollection The test case collection
that the test case belongs to.

@param testCaseName The name of the test case, with its
<code>TEST_CASE_PREFIX</code> stripped.

@param passed true if the test passed.

@param executionTimeInMilliseconds The time it took the test
to execute.

@param failureException Exception that the test threw; must not be
null if the test failed. A <code>TestFailedException</code> supplies the
failure description; any other throwable is recorded as an abnormal
failure.

@param outStream The output stream that was redirected
to.

@param errStream The error stream that was redirected
to.

@see TestResultCollection#add(TestResult)
@see TestCaseCollection#TEST_CASE_PREFIX
*/

public TestResult(TestCaseCollection testCaseCollection, String testCaseName, boolean passed, long executionTimeInMilliseconds, Throwable failureException, ByteArrayOutputStream outStream, ByteArrayOutputStream errStream) {
  // This requires a failed test to come with the exception that caused it.
  Debugger.checkPrecondition(passed || (failureException != null),
	"if the test failed, failureException must not be null");
  testCaseCollectionClassName = testCaseCollection.getClass().getName();
  this.testCaseName = testCaseName;
  this.passed = passed;
  this.executionTimeInMilliseconds = executionTimeInMilliseconds;
  this.outStream = outStream;
  this.errStream = errStream;
  if (!passed) {
    Debugger.checkPrecondition(failureException != null,
	"failureException must not be null");
    // Exactly one of testFailureDescription or abnormalFailureException is set for a failed test,
    // and which one decides didTestFailAbnormally().
    if (failureException instanceof TestFailedException) {
      this.testFailureDescription = ((TestFailedException)failureException).getMessage();
      Debugger.checkPrecondition(this.testFailureDescription != null,
	  "failureDescription must not be null");
    } else
      this.abnormalFailureException = failureException;
  }
}

/**
  Make a shallow copy of the object.
*/

public Object clone() {
  try {
    // The copy is shallow: the streams and the exception are shared with the original.
    return super.clone();
  } catch (CloneNotSupportedException e) {
    throw new SoftwareFaultException("clone should work", e);
  }
}

/**
@return true if the testCase actually ran, false otherwise.
*/

public boolean didTestCaseRun() {
  return !didNotRun;
}

/**
@return true if the test failed, false otherwise.

@see TestResult#didTestPass()
*/

public boolean didTestFail() {
  return !didTestPass();
}

/**
@return true if the test failed by abnormally throwing an exception, false otherwise.
*/

public boolean didTestFailAbnormally() {
  return abnormalFailureException != null;
}

/**
@return true if the test passed, false otherwise.

@see TestResult#didTestFail()
*/

public boolean didTestPass() {
  return passed;
}

/**
Returns the data written to the error stream during the test case.
*/

public String getErrStreamData() {
  // Results for tests that did not run hold no stream, so this fails for them.
  return errStream.toString();
}

/**
@return The time it took in milliseconds for the test case to execute.
*/

public long getExecutionTimeInMilliseconds() {
  return executionTimeInMilliseconds;
}

/**
Returns the long name of this test - The full
name consists of the collection plus test name separated
by a dot, it does not matter whether or not the test
was actually run.
*/

public String getLongName() {
  // Example: collection "a.B" and test "Foo" give "a.B.Foo", which is the key in
  // TestResultCollection.
  return getTestCaseCollectionClassName() + "." + getTestCaseName();
}

/**
Returns the data written to the output stream during the test case.
*/

public String getOutStreamData() {
  return outStream.toString();
}

/**
@return The full name of the test case collection to which
the test case belonged.
*/

public String getTestCaseCollectionClassName() {
  return testCaseCollectionClassName;
}

/**
@return The name of the test case that was run.
*/

public String getTestCaseName() {
  return testCaseName;
}

/**
@return the failure description.

@precondition didTestFail() && !didTestFailAbnormally()
*/

public String getTestFailureDescription() {
  // A passed test, or one that failed abnormally, has no description.
  Debugger.checkPrecondition(didTestFail() && !didTestFailAbnormally(),
	"test must have failed but not abnormally");
  return testFailureDescription;
}

/**
@return the exception that the test threw.

@precondition didTestFailAbnormally()
*/

public Throwable getTestFailureException() {
  Debugger.checkPrecondition(didTestFailAbnormally(),
	"test must have failed abnormally");
  return abnormalFailureException;
}

}
