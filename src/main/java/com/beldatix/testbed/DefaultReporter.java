/*
 * Prints each TestResult on standard output as passed with its time, failed abnormally with the
 * exception's stack trace, or failed with its description, then a pass/fail summary and the
 * cumulative time.
 */
package com.beldatix.testbed;

import java.util.Iterator;

/** A simple reporter. 
*/
public class DefaultReporter implements Reporter
{

    public void report(TestResultCollection results)
    { 
        Iterator iterator = results.getIterator();

        // With no iterator the method returns before the summary, so nothing at all is printed.
        if (iterator == null)
        {
            return;
        }

        while (iterator.hasNext())
        {
            TestResult result = (TestResult) iterator.next();

            if (result.didTestPass())
            {
                System.out.println(result.getLongName() + ": passed, " +
                                   result.getExecutionTimeInMilliseconds() + " milliseconds");
            }
            else if (result.didTestFailAbnormally())
            {
                System.out.println(result.getLongName() + ": failed abnormally:");
                result.getTestFailureException().printStackTrace(System.out);
                // The blank line separates the stack trace from the next result.
                System.out.println();
            }
            else
            {
                System.out.println(result.getLongName() + ": failed, " +
                                   result.getTestFailureDescription()); 
            }
        }

        if (results.didAllTestsPass())
        {
            System.out.println("\nAll " + results.getNumberOfTests() + " tests passed");
        }
        else
        {
            // The failed count is the total less the passed ones: 10 tests with 7 passed prints "7
            // tests passed, 3 tests failed".
            System.out.println("\n" + results.getNumberOfTestsThatPassed() + " tests passed, " +
                               (results.getNumberOfTests() - results.getNumberOfTestsThatPassed()) +
                               " tests failed");
        }
        System.out.println("Cumulative testing time = " +
                           results.getCumulativeTestExecutionTimeInMilliseconds() +
                           " milliseconds");
    }
}
