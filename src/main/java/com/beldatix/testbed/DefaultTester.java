package com.beldatix.testbed;

/** A tester that runs the named test case collections and has a reporter report the results. 

    You could write your own tester to control tester behavior.
*/
public class DefaultTester implements Tester 
{

    /** Reports the results of each run.
     */
    private Reporter reporter;

    /** Names of the collections that exercise() runs.
     */
    private String[] testCaseCollectionClassNames = new String[ 0 ];

    public DefaultTester( Reporter reporter )
    {
        this.reporter = reporter;
    }
    
    /**
     * Runs the named collections and reports them; a collection that cannot be loaded ends the
     * run without a report, as in Main.
     */
    public void testAndReport( String[] testCaseCollectionClassNames )
    {
        this.testCaseCollectionClassNames = testCaseCollectionClassNames;
        try
        {
            reporter.report( exercise() );
        }
        catch (TesterException e)
        {
            System.out.println( "Test failed: " + e.getMessage() );
        }
    }

    /**
     * Runs each named collection through a ClassTester, as the GUI does for a class name.
     */
    public TestResultCollection exercise() throws TesterException
    {
        TestResultCollection results = new TestResultCollection();
        for (int i = 0; i < testCaseCollectionClassNames.length; i++)
        {
            results.add( new ClassTester( testCaseCollectionClassNames[ i ] ).exercise( true, null ) );
        }
        return results;
    }
     
    public String getName()
    {
        return "DefaultTester";
    }

    public static void main( String[] argv )
    {
        // Every usage or loading error breaks out of this block to the failure status below; a run
        // that reports exits with status 0.
        checkUsage: 
        {
            // Needs at least the reporter class and one class to test, so a single argument only
            // prints the usage line.
            if (argv.length <= 1)
            {
                System.out.println("usage: DefaultTester Reporter <list of classes to test>");
                break checkUsage;
            }

            Reporter reporter;

            // This label lets the successful path leave the try block and go on to copy the class
            // names.
            attemptToLoadReporter:
            try 
            {
                Class classReporter = Class.forName( argv[0] );
                // Needs a public no-argument constructor; other reflective failures are caught by
                // the Throwable handler.
                Object object = classReporter.newInstance();

                if (!( object instanceof Reporter ))
                {
                    System.out.println(argv[0] + " does not implement Reporter" );
                    break checkUsage;
                }

                reporter = ( Reporter ) object;
                
                break attemptToLoadReporter;
            }
            catch ( ClassNotFoundException e )
            {
                System.err.println(argv[0] + ": cannot load");

                break checkUsage;
            }
            catch ( InstantiationException e )
            {
                System.err.println(argv[0] + ": cannot instantiate" );
                break checkUsage;
            }
            catch ( Throwable thrown )
            {
                System.out.println("Fatal error:");
                thrown.printStackTrace();
                System.out.println();
                break checkUsage;
            }

            // Everything after the reporter name, for example 4 arguments give 3 class names.
            String[] testCaseCollectionClassNames = new String[ argv.length - 1 ];
            
            System.arraycopy( argv, 1, testCaseCollectionClassNames, 0, argv.length - 1);

            new DefaultTester( reporter ).testAndReport( testCaseCollectionClassNames );
            System.exit( 0 );
        }

        System.exit( 1 );

    }
}
