/*
 * Holds a snapshot of a test run that TestCaseCollection builds and passes to
 * TesterListener.progressMade before and after each test case, and once more when every test has a
 * result. The constructor sets each value, and the methods only read them.
 */
package com.beldatix.testbed;

/**
TesterProgress describes the progress of a test run and is
passed to a <code>TesterListener</code>.

@see TesterListener
@stereotype "form"
*/

public class TesterProgress {
	
  private int numberOfTestsExercised;
  private int totalNumberOfTestsToExercise;
  private String testCaseBeingExercised;
  private TestResult[] testResults;

  public TesterProgress(int numberOfTestsExercised, int totalNumberOfTestsToExercise, String testCaseBeingExercised, TestResult[] testResults) {
    this.numberOfTestsExercised = numberOfTestsExercised;
    this.totalNumberOfTestsToExercise = totalNumberOfTestsToExercise;
    this.testCaseBeingExercised = testCaseBeingExercised;
    this.testResults = testResults;
  }

  public int getNumberOfTestsExercised() {
    return numberOfTestsExercised;
  }

  public String getTestCaseBeingExercised() {
    return testCaseBeingExercised;
  }

  /**
   * Indexes the array just as it was passed in, so an index outside it throws.
   */
  public TestResult getTestResult(int index) {
    return testResults[index];
  }

  public int getTotalNumberOfTestsToExercise() {
    return totalNumberOfTestsToExercise;
  }
  
  /**
   * Per-test reports carry the index of the current test, so three tests report 0, 1 and 2; only
   * the closing report passes 3 of 3 and answers true.
   */
  public boolean isDone() {
    return numberOfTestsExercised == totalNumberOfTestsToExercise;
  }

  public String toString() {
    return "# tests exercised = " + numberOfTestsExercised + ", total tests = " + totalNumberOfTestsToExercise + ", case being exercised = " + testCaseBeingExercised + ", test result length = " + testResults.length;
  }

} // TesterProgress
