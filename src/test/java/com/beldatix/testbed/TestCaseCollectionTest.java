/*
 * Runs small nested collections through TestCaseCollection.exercise and checks the
 * TestResultCollection that comes back, along with the side effects. Logging records each
 * life-cycle hook in a static list, Stopping calls stop() from every case, and FailingSetup throws
 * from setup. The static list and flag outlive a single run and a single test, so each test that
 * reads them resets them first. The tests also check that System.out is the same stream after a
 * run, that a case's printed output is kept in its result, and that results are keyed by the class
 * name plus the case name.
 */
package com.beldatix.testbed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules that a run rests on.
 */
public class TestCaseCollectionTest
{
    /** Logs its life cycle; runTestB fails by assertion and prints to both streams.
     */
    public static class Logging extends TestCaseCollection
    {
        /**
         * Static, so it is shared by every Logging instance and every test here; JUnit does not
         * fix the order of tests, so each reader clears it before exercising.
         */
        static List log = new ArrayList();

        public void setupCollection()
        {
            log.add("setupCollection");
        }

        public void setup()
        {
            log.add("setup");
        }

        public void runTestA()
        {
            log.add("A");
        }

        public void runTestB()
        {
            log.add("B");
            System.out.print("out of B");
            System.err.print("err of B");
            // A false assert_ is an ordinary failure: the test expects didTestFailAbnormally to be
            // false and the description to be exactly "B fails".
            assert_(false, "B fails");
        }

        public void teardown()
        {
            log.add("teardown");
        }

        public void teardownCollection()
        {
            log.add("teardownCollection");
        }

        /**
         * Returns int, and the test expects only two cases (A and B), so this method is not
         * counted as a case.
         */
        public int runTestNotATestCase()
        {
            return 0;
        }
    }

    /** Each test stops the run, so only the first one to run has a result.
     */
    public static class Stopping extends TestCaseCollection
    {
        public void runTestOne()
        {
            stop();
        }

        public void runTestTwo()
        {
            stop();
        }

        public void runTestThree()
        {
            stop();
        }
    }

    /** Its setup throws, so each test fails abnormally; the run goes on to teardownCollection.
     */
    public static class FailingSetup extends TestCaseCollection
    {
        /**
         * Reset to false by the test before the run, so a true value afterwards can only come from
         * this run's teardownCollection.
         */
        static boolean tornDown;

        public void setup()
        {
            System.out.print("before the throw");
            // Thrown before any test body runs; the test expects every case to fail abnormally
            // with this exception and to keep the text printed just before it.
            throw new IllegalStateException("setup");
        }

        public void runTestOne()
        {
        }

        public void runTestTwo()
        {
        }

        public void teardownCollection()
        {
            tornDown = true;
        }
    }

    @Test
    public void setupAndTeardownSurroundEachTestAndOutputIsCaptured() throws Exception
    {
        Logging.log.clear();
        PrintStream out = System.out;

        // The true argument runs the cases; with false they are only recorded as not run, as a
        // later test shows.
        TestResultCollection results = new Logging().exercise(true, null);

        // Output is captured per case, and the original System.out must be back in place once the
        // run ends.
        assertSame(out, System.out);
        assertEquals(2, results.getNumberOfTests());
        List log = Logging.log;
        assertEquals("setupCollection", log.get(0));
        assertEquals("teardownCollection", log.get(log.size() - 1));
        // Steps by three over each setup, case, teardown group without fixing whether A or B comes
        // first; 8 entries = setupCollection + 2 × 3 + teardownCollection.
        for (int i = 1; i < log.size() - 1; i += 3)
        {
            assertEquals("setup", log.get(i));
            assertEquals("teardown", log.get(i + 2));
        }
        assertEquals(8, log.size());

        // The test expects B at index 1, after A; the case name is the method name without its
        // runTest prefix.
        TestResult b = results.findTestResults(Logging.class.getName())[1];
        assertEquals("B", b.getTestCaseName());
        assertTrue(b.didTestFail());
        assertFalse(b.didTestFailAbnormally());
        assertEquals("B fails", b.getTestFailureDescription());
        assertEquals("out of B", b.getOutStreamData());
        assertEquals("err of B", b.getErrStreamData());
    }

    @Test
    public void markForTestingRunsOnlyTheMarkedCasesUntilCleared() throws Exception
    {
        ClassTester tester = new ClassTester(Logging.class.getName());

        // A mark names the collection class and the short case name; the result is then looked up
        // as the class name plus ".A".
        tester.markForTesting(Logging.class.getName(), "A");
        TestResultCollection results = tester.exercise(true, null);
        assertEquals(1, results.getNumberOfTests());
        assertTrue(results.getTestResult(Logging.class.getName() + ".A"));

        // Without clearing, the marks stay in force and the next run would still report one case
        // instead of two.
        tester.clearMarkedMethods();
        assertEquals(2, tester.exercise(true, null).getNumberOfTests());

        // marks on the collection itself, run twice, still run the case once
        Logging logging = new Logging();
        logging.markForTesting(Logging.class.getName(), "A");
        logging.exercise(true, null);
        // Clearing between the two runs makes the count cover the second run only; one "A" means
        // the marks survived the first run without making the case repeat.
        Logging.log.clear();
        logging.exercise(true, null);
        assertEquals(1, java.util.Collections.frequency(Logging.log, "A"));
    }

    @Test
    public void aThrowingSetupFailsEachTestAndTheRunGoesOn() throws Exception
    {
        FailingSetup.tornDown = false;
        PrintStream out = System.out;

        TestResultCollection results = new FailingSetup().exercise(true, null);

        assertSame(out, System.out);
        assertEquals(2, results.getNumberOfTests());
        // None of the cases pass, because setup fails before each body.
        assertEquals(0, results.getNumberOfTestsThatPassed());
        TestResult one = results.findTestResults(FailingSetup.class.getName())[0];
        assertTrue(one.didTestFailAbnormally());
        assertEquals("setup", one.getTestFailureException().getMessage());
        // Text printed before the throw is still captured into the result, even though the case
        // failed abnormally.
        assertEquals("before the throw", one.getOutStreamData());
        assertTrue(FailingSetup.tornDown);
    }

    @Test
    public void stopSkipsTheTestsNotYetStarted() throws Exception
    {
        TestCaseCollection stopping = new Stopping();

        // Three cases, but the first to run calls stop(), so only one result is recorded and the
        // rest are skipped.
        assertEquals(1, stopping.exercise(true, null).getNumberOfTests());
        assertTrue(stopping.wasStopped());
    }

    @Test
    public void exerciseWithoutRunningRecordsTheTestsAsNotRun() throws Exception
    {
        Logging.log.clear();

        // With false, both cases get results that show they did not run, and no body executes, so
        // "A" never reaches the log.
        TestResultCollection results = new Logging().exercise(false, null);

        assertEquals(2, results.getNumberOfTests());
        assertEquals(0, results.getNumberOfTestsThatPassed());
        assertFalse(results.getClonedTestResults()[0].didTestCaseRun());
        assertFalse(Logging.log.contains("A"));
    }

    @Test
    public void resultCollectionTotals() throws Exception
    {
        TestResultCollection results = new TestResultCollection();
        // An empty collection counts as all passed, since it holds no failure.
        assertTrue(results.didAllTestsPass());

        TestCaseCollection owner = new Stopping();
        // The boolean is the pass flag and the number the run time in milliseconds; the totals
        // below show 5 + 7 = 12.
        results.add(new TestResult(owner, "Fast", true, 5, null, null, null));
        results.add(new TestResult(owner, "Slow", true, 7, null, null, null));
        assertTrue(results.didAllTestsPass());
        assertEquals(12, results.getCumulativeTestExecutionTimeInMilliseconds());

        // the same long name replaces the earlier result
        results.add(new TestResult(owner, "Slow", false, 9, new TestFailedException("late"), null, null));
        // A result with the same long name replaces the earlier one: still 2 tests, only Fast
        // passes, and Slow's time becomes 9 rather than adding up.
        assertEquals(2, results.getNumberOfTests());
        assertEquals(1, results.getNumberOfTestsThatPassed());
        assertFalse(results.didAllTestsPass());
        assertEquals(9, results.getTestExecutionTimeInMilliseconds(Stopping.class.getName() + ".Slow"));
        try
        {
            // Keys are the owner's class name plus "." plus the case name, so the short name alone
            // throws NoSuchTestException.
            results.getTestResult("Slow");
            fail("the key is the long name");
        }
        catch (NoSuchTestException expected)
        {
        }
    }
}
