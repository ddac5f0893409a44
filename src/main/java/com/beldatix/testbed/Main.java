/*
 * Command-line driver: one argument names a class file, while -d or -r followed by a directory
 * selects a flat or recursive DirectoryTester; results go to a DefaultReporter, and a
 * TesterException prints its message instead.
 */
package com.beldatix.testbed;

import java.io.File;

/** All-in-one driver for the testing system.
 */
public class Main
{

    public static void main( String[] argv )
    {
        // A lone -d or -r has no directory after it, so it gets the usage text.
        if ((argv.length == 1 && !argv[0].equals("-d") && !argv[0].equals("-r")) || argv.length == 2)
        {
            try 
            {
                TestResultCollection results = null;

                // Two arguments whose first is neither flag fall through to the class-file branch,
                // so for Main Foo.class extra the second argument is ignored.
                if (argv[0].equals("-d"))
                {
                    DirectoryTester tester = new DirectoryTester(new File(argv[1]), false);
                    results = tester.exercise( true, null );
                }
                else if (argv[0].equals("-r"))
                {
                    DirectoryTester tester = new DirectoryTester(new File(argv[1]), true);
                    results = tester.exercise( true, null );
                }
                else
                {

                    FileTester tester = new FileTester(new File(argv[0]));
                    results = tester.exercise( true, null );
                }

               
                DefaultReporter reporter = new DefaultReporter();
                reporter.report( results );
            }
            catch (TesterException e)
            {
                // This catch covers construction as well as exercise, since FileTester loads its
                // class in its constructor.
                System.out.println( "Test failed: " + e.getMessage() );
            }


        }
        else
        {                
            System.out.println("usage: Main <path to class file>"); 
            System.out.println("       Main -d <path to directory of TestCaseCollections>"); 
            System.out.println("       Main -r <path to recursive directory of TestCaseCollections>"); 
            return;
        }
    }
}
