package com.beldatix.testbed;

import com.beldatix.SoftwareFaultException;
import com.beldatix.util.Debugger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
A TestCaseCollection is a collection of test cases.

@see TestCaseCollection#getTestCaseMethods() for the definition of
a test case method.

@see TestCaseCollection#setup()
@see TestCaseCollection#teardown()
@see TestCaseCollection#setupCollection()
@see TestCaseCollection#teardownCollection()

*/

public class TestCaseCollection {
  
  /**
  @link aggregation
  */
  private java.util.List relatedTestCaseCollections = new java.util.ArrayList();
  /**
  @supplierCardinality *
  */
  private java.util.ArrayList filtered = new java.util.ArrayList();
  private java.util.ArrayList marked = new java.util.ArrayList();
  private StringBuffer testCaseInProgress = new StringBuffer();
  private boolean stopped = false;


  /** Prefix for a test case method name.
	
@see TestCaseCollection#getTestCaseMethods() for more information on a
test case method.
*/

public static final String TEST_CASE_PREFIX = "runTest";

/** 
  Default Constructor.
*/

public TestCaseCollection() {
}

public void addTestCaseCollection(TestCaseCollection testCaseCollection) {
  Debugger.checkPrecondition(testCaseCollection != null, "testCaseCollection must not be null");
  relatedTestCaseCollections.add(testCaseCollection);
}

/**
  Fails the test if the condition <code>condition</code> is false.
*/

public static void assert_(boolean condition, String message) throws TestFailedException {
  if (!condition)
    throw new TestFailedException(message);
}

/**
Clear the marked methods (methods marked via
<code>markForTesting(String, String)</code>),
from the marked set.

<p>After the invocation, the methods previously marked will not be marked.

@see TestCaseCollection#markForTesting(String testCaseCollectionClassName, String testCaseName)
*/

public void clearMarkedMethods() {
  filtered.clear();
  marked.clear();
  for (int i = 0; i < getRelatedTestCaseCollections().size(); i++) {
    TestCaseCollection tcc = (TestCaseCollection)getRelatedTestCaseCollections().get(i);
    tcc.clearMarkedMethods();
  }
}

/**
  Iterates over the set of test case collections (including
this test case collection itself) and for each of the test case methods in
each test case collection, counts it and, if <code>testResultCollection</code>
is non-null, exercises it (see <code>exerciseTestCase</code>).

@param runNow If true, the tests are run.

If false, the tests are recorded as not run.

@param testResultCollection If non-null, a TestResult that is created
by<code>exerciseTestCase</code> is added to this collection.
If null, the test case methods are merely counted.

@param exerciseListener If non-null, then the methods is called back on
the exerciseListener after examining each test.

@param totalTests is the number of tests that will be examined.
*/

private int examineMethods(boolean runNow, TestResultCollection testResultCollection,
	TesterListener exerciseListener, int totalTests) {
  int numberOfMethods = 0;
  java.util.List relatedTccs = new java.util.ArrayList();
  relatedTccs.add(this);
  // The original streams are saved so they can be put back after each collection's tests have
  // redirected them.
  PrintStream defaultOut = System.out;
  PrintStream defaultErr = System.err;
  for (int i = 0; i < relatedTccs.size(); i++) {
    TestCaseCollection exercisee = (TestCaseCollection)relatedTccs.get(i);
    Method[] methods = exercisee.getTestCaseMethods();
    boolean callTeardown = false;
    if (testResultCollection != null) {
      callTeardown = true;
      // Calls this object's setupCollection(), even when the collection being examined is a
      // related one.
      setupCollection();
    }
    // Once stop() has been called, the remaining methods are neither counted nor run.
    for (int j = 0; (!wasStopped()) && (j < methods.length); j++) {
      if (isMethodTestCase(methods[j])) {
	numberOfMethods++;
	if (testResultCollection != null)
	  exerciseTestCase(runNow, methods[j], testResultCollection, exerciseListener, numberOfMethods-1, totalTests, exercisee);
      }
    }
    System.setOut(defaultOut);
    System.setErr(defaultErr);
    if (callTeardown)
      teardownCollection();
    for (int j = 0; j < exercisee.getRelatedTestCaseCollections().size(); j++) {
      TestCaseCollection tcc = (TestCaseCollection)exercisee.getRelatedTestCaseCollections().get(j);
      // Skipping this object prevents endless recursion when a related collection lists this
      // collection as related.
      if (tcc != this)
	numberOfMethods += tcc.examineMethods(runNow, testResultCollection, exerciseListener, totalTests);
    }
  }
  // all done
  // call back with progress
  // Sent only once every test has a result, so a nested collection that finishes before the
  // others, or a stopped run, does not report the run as done.
  if ((testResultCollection != null) && (exerciseListener != null) && runNow
      && (testResultCollection.getNumberOfTests() >= totalTests)) {
    // Final callback reports testedSoFar equal to totalTests, so TesterProgress.isDone() returns
    // true.
    TesterProgress tp = new TesterProgress(totalTests, totalTests, "", testResultCollection.getClonedTestResults());
    exerciseListener.progressMade(tp);
  }
  return numberOfMethods;
}

/**
<p>

This exercises the test case collection by following these steps:
<ol>
<li> invoking the <code>number of test cases</code> by
counting the methods representing test cases in the test case collection.
<li> invoking <code>exercise(boolean runNow, TesterListener exerciseListener,
 TestResultCollection testResultCollection, int totalTests)</code>
</ol>


@param runNow if false, then the tests will not actually be run but
will be returned in the <code>TestResultCollection</code>,
each with <code>didTestCaseRun()</code> false.

@param exerciseListener If not null, this call back is called back with
<code>TesterProgress</code> as the testing progresses.
<code>TesterListener</code>.

@throws TesterException.

@see TestCaseCollection#setup()
@see TestCaseCollection#teardown()
@see TestCaseCollection#setupCollection()
@see TestCaseCollection#teardownCollection()
@see TestCaseCollection#exercise(boolean runNow, TesterListener exerciseListener,
 TestResultCollection testResultCollection, int totalTests)
@see TestCaseCollection#exerciseTestCase(boolean runNow, Method testCaseMethod,
 TestResultCollection testResultCollection, TesterListener exerciseListener,
 int testedSoFar, int totalTests, TestCaseCollection exercisee)
@see TestCaseCollection#TEST_CASE_PREFIX
@see TestCaseCollection#getTestCaseMethods()
@see TestCaseCollection#isMethodTestCase(Method testCaseMethod)
*/

public TestResultCollection exercise(boolean runNow, TesterListener exerciseListener) throws TesterException {
  // First pass with a null result collection only counts tests, so the total can be passed to
  // listeners in the second pass; the collections and marks are set up first, as that pass will.
  reset();
  markRelated();
  int methodCount = examineMethods(runNow, null, exerciseListener, 0);
  return exercise(runNow, exerciseListener, new TestResultCollection(), methodCount);
}

/**
<p>

This exercises the test case collection by following these
steps:
<ol>

<li> examining each of the methods of the testCaseCollection and
<ol>
<li> if it is a method representing a test case, exercising that method as described in <code>See Also</code> below
(if <code>runNow</code> is false the test case is only recorded as not run)
<li> if it is not a method representing a test case, it is ignored
</ol>
</ol>


@param runNow if false, then the tests will not actually be run but
will be returned in the <code>TestResultCollection</code>,
each with <code>didTestCaseRun()</code> false.

@param exerciseListener If not null, this call back is called back with
<code>TesterProgress</code> as the testing progresses.
<code>TesterListener</code>.

@param testResultCollection Each test that is run will cause the results of
that test to be placed in <code>testResultCollection</code>.

@param totalTests The total number of tests expected. This is only used for
call back purposes.

@throws TesterException.

@see TestCaseCollection#setup()
@see TestCaseCollection#teardown()
@see TestCaseCollection#setupCollection()
@see TestCaseCollection#teardownCollection()
@see TestCaseCollection#exerciseTestCase(boolean runNow, Method testCaseMethod,
 TestResultCollection testResultCollection, TesterListener exerciseListener,
 int testedSoFar, int totalTests, TestCaseCollection exercisee)
@see TestCaseCollection#TEST_CASE_PREFIX
@see TestCaseCollection#getTestCaseMethods()
@see TestCaseCollection#isMethodTestCase(Method testCaseMethod)
*/

public TestResultCollection exercise(boolean runNow, TesterListener exerciseListener,
	TestResultCollection testResultCollection, int totalTests) throws TesterException {
  // reset() replaces the related collection list with an empty one, so collections added before
  // this call are no longer examined.
  reset();
  
  // Matching collection and test names must be moved into the filtered lists before methods are
  // gathered.
  markRelated();
  
  examineMethods(runNow, testResultCollection, exerciseListener, totalTests);

  return testResultCollection;
}

protected void exerciseTestCase(boolean runNow, Method testCaseMethod, TestResultCollection testResultCollection, TesterListener exerciseListener, int testedSoFar, int totalTests, TestCaseCollection exercisee) {
  // test has been requested to not run
  // add test result entry saying test has not been run
  // and return
  if (!runNow) {
    String testCaseName = testCaseMethod.getName();
    // extract just the name of the test case withouth the "runTest" prefix
    char[] shortTestCaseName = new char[testCaseName.length()-TestCaseCollection.TEST_CASE_PREFIX.length()];
    testCaseName.getChars(TestCaseCollection.TEST_CASE_PREFIX.length(), testCaseName.length(), shortTestCaseName, 0);
    TestResult testResult = new TestResult(exercisee, new String(shortTestCaseName));
    synchronized(testResultCollection) {
      testResultCollection.add(testResult);
    }
    return;
  }
  long startTime = System.currentTimeMillis();
  long executionTime = 0;
  long endTime = 0;
  boolean result = true;
  Throwable failureException = null;
  synchronized(testCaseInProgress) {
    // The shared buffer is overwritten in place, so a listener reading it sees only the test now
    // running.
    testCaseInProgress.replace(0, testCaseInProgress.length(), testCaseMethod.getName());
  }
  // callback the user to inform them we are about to run a test
  if (exerciseListener != null) {
    TesterProgress tp = new TesterProgress(testedSoFar, totalTests,
	testCaseInProgress.toString(), testResultCollection.getClonedTestResults());
    exerciseListener.progressMade(tp);
  }

  ByteArrayOutputStream outStream = null;
  ByteArrayOutputStream errStream = null;

  // the 0,1,2 states are used in the below try catch
  // block to indicate whether teardown needs
  // to be executed in the finally block;
  // 0: setup has not started, teardown is not needed
  // 1: setup has started, teardown must still run
  // 2: teardown has already been executed
  int executingTeardown = 0;
  try {
    outStream = new ByteArrayOutputStream();
    errStream = new ByteArrayOutputStream();
    // Output printed by the test is captured into the buffers and later handed to the TestResult
    // and to logStdOut/logStdError; examineMethods restores the original streams after each
    // collection.
    System.setOut(new PrintStream(outStream, false));
    System.setErr(new PrintStream(errStream, false));
    // Set before setup() runs, so the finally block still runs teardown() if setup() or the test
    // itself throws.
    executingTeardown = 1;
    setup();
    // Timing restarts after setup(), so the recorded execution time covers only the test method
    // itself.
    startTime = System.currentTimeMillis();
    // Test case methods take no arguments, so a null argument array is passed to the reflective
    // call.
    testCaseMethod.invoke(exercisee, null);
    endTime = System.currentTimeMillis();
    // Set before teardown() is called here, so teardown() is not called a second time from the
    // finally block.
    executingTeardown = 2;
    teardown();
    executionTime = endTime - startTime;
  } catch (IllegalAccessException e) {
    throw new SoftwareFaultException("should not reach here");
  } catch (InvocationTargetException e) {
    endTime = System.currentTimeMillis();
    executionTime = endTime - startTime;
    result = false;
    failureException = e.getTargetException();
  } catch (RuntimeException e) {
    // A setup() or teardown() that throws fails the test like the test method itself.
    endTime = System.currentTimeMillis();
    executionTime = endTime - startTime;
    result = false;
    failureException = e;
  } finally {
    synchronized(testCaseInProgress) {
      testCaseInProgress.delete(0, testCaseInProgress.length());
    }
    // be sure to execute teardown if it hasn't already executed
    if (executingTeardown==1)
      try {
        teardown();
      } catch (RuntimeException e) {
        result = false;
        if (failureException == null)
          failureException = e;
      }
  }

  // extract the name of the testCaseCollection
  String testCaseCollectionName = exercisee.getClass().getName();
  // extract the name of the testCase
  String testCaseName = testCaseMethod.getName();
  // extract just the name of the test case withouth the "runTest" prefix
  char[] shortTestCaseName = new char[testCaseName.length()-TestCaseCollection.TEST_CASE_PREFIX.length()];
  testCaseName.getChars(TestCaseCollection.TEST_CASE_PREFIX.length(), testCaseName.length(), shortTestCaseName, 0);
  TestResult testResult = new TestResult(exercisee, new String(shortTestCaseName), result,
				executionTime, failureException, outStream, errStream);
  synchronized(testResultCollection) {
    testResultCollection.add(testResult);
  }
  
  // callback the user to inform that we have finished a test
  if (exerciseListener != null) {
    // The name buffer was emptied in the finally block, so this completion callback carries an
    // empty test case name.
    TesterProgress tp = new TesterProgress(testedSoFar, totalTests,
	testCaseInProgress.toString(), testResultCollection.getClonedTestResults());
    exerciseListener.progressMade(tp);
  }
  
  logStdOut(testCaseCollectionName, new String(shortTestCaseName), outStream);
  logStdError(testCaseCollectionName, new String(shortTestCaseName), errStream);
}

public String getName() {
  return "<TestCaseCollection>";
}

/** Returns the number of test cases specified by the TestCaseCollection.
*/

public int getNumberOfTestCases() {
  // With a null result collection, methods are only counted and never invoked.
  return examineMethods(true, null, null, 0);
}

public java.util.List getRelatedTestCaseCollections() {
  return relatedTestCaseCollections;
}

/** Returns the declared methods of this class, restricted to the
marked test cases if any test cases were marked for testing.
Use <code>isMethodTestCase(Method)</code> to select the test case methods.

<p>A "test case method" is a method having
    the following attributes:
<dl>
<dt> name
<dd> its name must be prefixed with the string
	<code>runTest</code> and
<p> return value
<dd> its return type must be <code>void</code>;
<p> arguments
<dd>it must take no arguments.
</dl>

<p>
The order of the methods returned is undefined.

@see TestCaseCollection#TEST_CASE_PREFIX
*/
protected Method[] getTestCaseMethods() {
  // Only methods declared by this class itself are returned, so test methods inherited from a
  // superclass are not found.
  Method[] result = getClass().getDeclaredMethods();
  // An empty filter means that no test was marked for this class, so all its declared methods are
  // returned.
  if (filtered.size() == 0)
    return result;
  java.util.ArrayList filteredResult = new java.util.ArrayList();
  // A name marked twice adds the same method twice to the result.
  for (int i = 0; i < filtered.size(); i++)
    for (int j = 0; j < result.length; j++) {
      String filteredMethodName = (String)filtered.get(i);
      if (result[j].getName().equals(filteredMethodName))
	filteredResult.add(result[j]);
    }
  result = new Method[filteredResult.size()];
  for (int i = 0; i < result.length; i++)
    result[i] = (Method)filteredResult.get(i);
  return result;
}

/**
Return true if the method represents a test case.

@see TestCaseCollection#getTestCaseMethods()
*/

protected boolean isMethodTestCase(Method method) {
  Class returnType = method.getReturnType();
  // By definition, a method representing a test case must have
  // the following form:
  //	void testName(void);
  // where testName is a method name whose prefix is
  // the TEST_CASE_PREFIX.
  Class[] parameters = method.getParameterTypes();
  return method.getName().startsWith(TestCaseCollection.TEST_CASE_PREFIX)
	    && returnType.toString().equals("void")
	    && (parameters.length == 0);
}

/**
  Called after a test case has run, with the standard error
  captured during the test case.
<p>
Override this method to log the captured standard error elsewhere.

@param errStream The stream holding the captured standard error.
*/

public void logStdError(String testCaseCollectionName, String shortTestCaseName, ByteArrayOutputStream errStream) {
}

/**
  Called after a test case has run, with the standard output
  captured during the test case.
<p>
Override this method to log the captured standard output elsewhere.

@param outStream The stream holding the captured standard output.
*/

public void logStdOut(String testCaseCollectionName, String shortTestCaseName, ByteArrayOutputStream outStream) {
}

/**
Add a test case for running. The named test case must
existing in the named test case collection! This is
not checked. If never called, then all test cases 
are run. If called one or more times, then only those
test cases explicitly named are run.

@param testCaseCollectionClassName The full class name of the test case
collection to examine for the test case.

@param testCaseName The name of the test that will be only run.
*/

public void markForTesting(String testCaseCollectionClassName, String testCaseName) {
  Object[] strings = new Object[2];
  strings[0] = testCaseCollectionClassName;
  strings[1] = testCaseName;
  // Marks are stored unchecked; they are only resolved to method names when exercise() runs.
  marked.add(strings);
}

private void markRelated() {
  // Filter names are rebuilt from the marks on every run, so a mark does not pile up.
  filtered.clear();
  for (int i = 0; i < marked.size(); i++) {
    Object[] strings = (Object[])marked.get(i);
    String testCaseCollectionClassName = (String)strings[0];
    String testCaseName = (String)strings[1];
    // Marks naming another class are passed down to the related collections; a mark for this class
    // becomes a filter name with the prefix added.
    if (!this.getClass().getName().equals(testCaseCollectionClassName)) {
      for (int j = 0; j < getRelatedTestCaseCollections().size(); j++) {
	TestCaseCollection tcc = (TestCaseCollection)getRelatedTestCaseCollections().get(j);
	tcc.markRelated(testCaseCollectionClassName, testCaseName);
      }
      continue;
    } 
    // Example: marking "Foo" adds "runTestFoo" to this collection's filter.
    filtered.add(TEST_CASE_PREFIX + testCaseName);
  }
}

private void markRelated(String testCaseCollectionClassName, String testCaseName) {
  if (!this.getClass().getName().equals(testCaseCollectionClassName)) {
    for (int j = 0; j < getRelatedTestCaseCollections().size(); j++) {
      TestCaseCollection tcc = (TestCaseCollection)getRelatedTestCaseCollections().get(j);
      tcc.markRelated(testCaseCollectionClassName, testCaseName);
    }
    return;
  } 
  filtered.add(TEST_CASE_PREFIX + testCaseName);
}

/**
Called prior to exercise; replaces the relatedTestCaseCollections list
with an empty one and clears the stopped state.

  @throws TesterException
*/

public void reset() throws TesterException {
  relatedTestCaseCollections = new java.util.ArrayList();
  stopped = false;
}

/**
  Life cycle method: called before each and every call to a method representing a test case is dispatched
  via reflection.
*/

public void setup() {
}

/**
  Called before any test case is dispatched for execution.
*/

public void setupCollection() {
}

/**
Stop the testing as soon as possible.

This collection and all related test case collections are
marked as stopped; test cases that have not yet started
are skipped. A test case that is already running is not
interrupted.
*/

public void stop() {
  // The flag is set here and on every related collection, but a test that is already running is
  // allowed to finish.
  stopped = true;
  for (int i = 0; i < getRelatedTestCaseCollections().size(); i++) {
    TestCaseCollection tcc = (TestCaseCollection)getRelatedTestCaseCollections().get(i);
    tcc.stop();
  }
}

/**
  Life cycle method: called after each and every call to a method representing a test case is dispatched
  via reflection.
*/

public void teardown() {
}

/**
  Called after all the test cases have been dispatched for execution.
*/

public void teardownCollection() {
}

public boolean wasStopped() {
  return stopped;
}


}
