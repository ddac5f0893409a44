package com.beldatix.testbed;

import com.beldatix.SoftwareFaultException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

/**
A TestResultCollection is a collection of <code>TestResult</code>
instances, keyed by their long names.

@stereotype value
*/

public class TestResultCollection implements Cloneable {
  
  /**
   * Keyed by long name, so a second result with the same name replaces the first, and iteration
   * follows the sorted name order.
   */
  TreeMap testResults = new TreeMap();

/** Add a test result to the test result collection.

@param testResult TestResult to add, must not be null.
*/

public void add(TestResult testResult) {
  testResults.put(testResult.getLongName(), testResult);
}

/** Any previous test results will be overriden by any test results in the collection. */

public void add(TestResultCollection testResultCollection) {
  for (Iterator e = testResultCollection.getIterator(); e.hasNext(); ) {
    TestResult testResult = (TestResult)e.next();
    add(testResult);
  }
}

public Object clone() {
  try {
    TestResultCollection result = (TestResultCollection)super.clone();
    // The map is copied, but the TestResult objects inside it are shared with the original
    // collection.
    result.testResults = (TreeMap)testResults.clone();
    return result;
  } catch (CloneNotSupportedException e) {
    throw new SoftwareFaultException("should be able to clone", e);
  }
}

/** 
  Returns true if all the tests in the test case collection passed.

  @return true if there are no tests.
*/

public boolean didAllTestsPass() {
  boolean result = true;
  for (Iterator e = getIterator(); e.hasNext(); ) {
    TestResult testResult = (TestResult)e.next();
    if (!testResult.didTestPass()) {
      result = false;
      break;
    }
  }
  return result;
}

/** Returns all the test results for the specified test case collection;
if there are none, then a zero length array will be returned.

@return A list of test results for the named test case collection.
*/

public TestResult[] findTestResults(String testCaseCollectionClassName) {
  LinkedList result = new LinkedList();
  for (Iterator e = testResults.values().iterator(); e.hasNext(); ) {
    TestResult testResult = (TestResult)e.next();
    if (testCaseCollectionClassName.equals(testResult.getTestCaseCollectionClassName())) {
      result.add(testResult);
    }
  }
  TestResult[] arrayResult = new TestResult[result.size()];
  for (int i = 0; i < arrayResult.length; i++)
    arrayResult[i] = (TestResult)result.get(i);
  return arrayResult;
}

/** Returns a list of currently accumulated test results.
This only differs from getIterator() in that the
actual records (each) are cloned.
*/

public TestResult[] getClonedTestResults() {
  Object[] results = testResults.values().toArray();
  TestResult[] resultArray = new TestResult[results.length];
  for (int i = 0; i < results.length; i++)
    resultArray[i] = (TestResult)((TestResult)results[i]).clone();
  return resultArray;
}

/** Returns the sum of the execution times of all tests in the collection.

<p>This is a total, not an elapsed time.

@return The cumulative test execution time
in milliseconds for the test case collection.
*/

public long getCumulativeTestExecutionTimeInMilliseconds() {
  long result = 0;
  for (Iterator e = testResults.values().iterator(); e.hasNext(); ) {
    TestResult testResult = (TestResult)e.next();
    // Results for tests that did not run add 0, since their execution time is never set.
    result += testResult.getExecutionTimeInMilliseconds();
  }
  return result;
}

public Iterator getIterator() {
  return testResults.values().iterator();
}

/** Returns the number of tests in the collection.
*/

public int getNumberOfTests() {
  return testResults.size();
}

/**
  @return the number of tests that passed.
*/

public int getNumberOfTestsThatPassed() {
  Iterator e = getIterator();
  int result = 0;
  while (e.hasNext()) {
    TestResult testResult = (TestResult)e.next();
    // Results for tests that did not run count as not passed here and in didAllTestsPass.
    if (testResult.didTestPass())
      result++;
  }
  return result;
}

/** Returns the execution time in milliseconds spent running the test case.

@return The number of milliseconds it took to run the test.
@throws NoSuchTestException If there was no such test case found.
*/

public long getTestExecutionTimeInMilliseconds(String testName) throws NoSuchTestException {
  // The key is the long name, "collectionClass.testName", not the short test name.
  TestResult testResult = (TestResult)testResults.get(testName);
  if (testResult == null)
    throw new NoSuchTestException();
  return testResult.getExecutionTimeInMilliseconds();
}

/**
@return The result of running the test.
@throws NoSuchTestException If there was no such test case found.
*/

public boolean getTestResult(String testName) throws NoSuchTestException {
  TestResult testResult = (TestResult)testResults.get(testName);
  if (testResult == null)
    throw new NoSuchTestException();
  return testResult.didTestPass();
}

}
