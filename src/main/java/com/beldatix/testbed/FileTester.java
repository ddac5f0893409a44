/*
 * Turns one class file into a test case collection: reset builds a FileSystemClassLoader whose
 * URLs come from the TestClassPath system property, loads the class through loadSpecialClass,
 * checks that it extends TestCaseCollection, instantiates it with its no-argument constructor and
 * adds that instance as a child. The public constructor calls reset, so loading failures surface
 * there as a TesterException. ClassTester reuses this flow by overriding loadSpecialClass to load
 * by class name and getName to avoid the file.
 */
package com.beldatix.testbed;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

/** Runs the tests contained in a file.
*/
public class FileTester extends TestCaseCollection
{

    /** File with the tests.
     */
    File file;

    /**
     * Leaves file null, so a subclass using it must override getName, which every error message in
     * reset calls.
     */
    protected FileTester()
    {

    }

    /** 
        @param file  file with the tests
    */
    public FileTester( File file ) throws TesterException
    {
        this.file = file;

        reset();
    }

    public String getName()
    {
        return file.getAbsolutePath();
    }

    protected Class loadSpecialClass(FileSystemClassLoader cl) throws ClassNotFoundException
    {
        return cl.loadClass( file );
    }


    /** Loads the test case collection class and adds an
        instance of it to this collection.

        @see com.beldatix.testbed.TestCaseCollection#reset()
    */
    public void reset() throws TesterException 
    {
        try
        {
            super.reset();

            FileSystemClassLoader cl = null;

            String testCP = System.getProperty("TestClassPath");

            if (testCP != null)
            {
                StringTokenizer st = new StringTokenizer( testCP, File.pathSeparator );

                URL[] path = new URL[ st.countTokens() ];
                int i = 0;
                while (st.hasMoreTokens())
                {
                    String pathItem = st.nextToken(); 
                    String fullPath = "file:" + pathItem;

                    // Directories need a trailing separator
                    // to be treated as directories in the URL.
                    
                    if (pathItem.length() > 0)
                    {
                        char lastChar = pathItem.charAt( pathItem.length() - 1 );

                        if (lastChar != File.separatorChar)
                        {
                            // This local file shadows the field, so inside this loop file means
                            // the path entry, not the class file under test.
                            File file = new File(pathItem);

                            if (file.isDirectory())
                            {
                                // For example, with '/' as separator the entry build/classes names
                                // a directory and becomes file:build/classes/.
                                fullPath += File.separatorChar;
                            }
                        }
                    }

                    path[ i ] = new URL( fullPath );

                    i++;
                }

                cl = new FileSystemClassLoader(
                    path, getClass().getClassLoader() );
            }
            else
            {
                // Without the property the loader gets an empty URL array; the second argument is
                // the same in both branches.
                cl = new FileSystemClassLoader( new URL [0],
                                                getClass().getClassLoader() );
            }

            Class clazz = loadSpecialClass(cl);
            
            // guarantee that it is a TestCaseCollection
            if (!TestCaseCollection.class.isAssignableFrom( clazz ))
            {
                throw new TesterException( getName() + " is not a TestCaseCollection");
            }
            
            // The check above means this cast cannot fail; newInstance needs an accessible
            // no-argument constructor, and its failures map to the messages below.
            TestCaseCollection collection = (TestCaseCollection) clazz.newInstance();
            this.addTestCaseCollection( collection );
        }
        // problems with loading and instantiating the class
        catch (ClassNotFoundException e )
        {
            throw new TesterException( getName() + " could not be found.\n\n" +
                                       e.getMessage() );            
        }
        catch (IllegalAccessException e )
        {
            throw new TesterException( getName() +
                                       " does not appear to be a public class" +
                                       " or have a public default constructor.\n\n" +
                                       e.getMessage() );            
        }
        catch (IllegalAccessError e )
        {
            // Linkage errors are caught alongside the checked exceptions, so a class that loads
            // badly still reports as a TesterException naming the file.
            throw new TesterException( getName() + " had an illegal access error.\n\n" +
                                       e.getMessage() );            
        }
        catch (InstantiationException e )
        {
            throw new TesterException( getName() +
                                       " seems to be missing a default public constructor.\n\n" +
                                       e.getMessage() );            
        }
        catch (MalformedURLException e )
        {
            throw new TesterException( getName() + " had a a malformed URL.\n\n" +
                                       e.getMessage() );            
        }
        catch (NoClassDefFoundError e )
        {
            throw new TesterException( getName() + 
                                       " could not have its class definition found.\n\n" +
                                       e.getMessage() );
        }
    }

    /**
     * Progress notifications are accepted and ignored.
     */
    public void progressMade( TesterProgress progress )
    {

    }
}
