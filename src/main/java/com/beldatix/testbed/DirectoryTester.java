package com.beldatix.testbed;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/** Tester that understands directories of test case collections.
*/
public class DirectoryTester extends TestCaseCollection {

    /** Directory to search..
     */
    private File directory;

    /** Should we search the entire directory tree below the directory?

        Or just the given directory.
    */
    private boolean recursive;

    /*------------------------------------------------------------------------
     * Constructorial junk.
     *----------------------------------------------------------------------*/

    /**
       @param aDirectory  directory with the tests
       @param aRecursive  search exhaustively?
    */
    public DirectoryTester(File aDirectory, boolean aRecursive)
    {
        this.directory = aDirectory;
        this.recursive = aRecursive;
    }

    /*------------------------------------------------------------------------
     * starting the testing process
     *----------------------------------------------------------------------*/

    /** 
        @param directory  to start from.
        @param fileFilter  to use for finding out what is in the directory.
        @param outputList  where to put possible testees
    */
    private void findExercisableClasses( File directory, 
                                         FileFilter fileFilter,
                                         ArrayList outputList )
    {
        // listFiles returns null when the path cannot be listed, which is treated here as an empty
        // directory.
        File[] files = directory.listFiles( fileFilter );
        int max = files != null ? files.length : 0;

        for (int i = 0; i < max ; i++)
        {
            // When the search is not recursive, subdirectories are added to the list as files and
            // then fail in FileTester.
            if (recursive && files[ i ].isDirectory())
            {
                findExercisableClasses( files[ i ], fileFilter,
                                        outputList );  
            }
            else
            {
                outputList.add( files[ i ] );
            }
        }

    }

    
    public String getName()
    {
        return directory.getAbsolutePath();
    }

    /**
     * Rebuilds the children from the file system on every reset, so files added since the last
     * reset are picked up.
     */
    public void reset() throws TesterException 
    {
        super.reset();
        // Checked before searching, because listFiles on a non-directory would quietly return
        // nothing.
        if (!directory.isDirectory())
        {
            throw new TesterException(directory + " is not a directory");
        }

        ArrayList testees = new ArrayList();

        findExercisableClasses( directory, 
                                new TestCaseCollectionFileFilter(),
                                testees );


        for (int i = 0; i < testees.size() ; i++)
        {

            File file = ((File) testees.get(i));

            try
            {
                // Each .class file becomes its own child collection.
                FileTester fileTester = new FileTester( file );
                this.addTestCaseCollection( fileTester );
            }
            catch (TesterException e)
            {
                // no op
            }
        }

    }

    /** FileFilter.
     */
    class TestCaseCollectionFileFilter implements FileFilter 
    {
        // Add files or directories to the list
        public boolean accept(File pathname) 
        {
            // Directories must pass the filter so the search can go into them; plain files need a
            // .class suffix.
            if ((pathname.isDirectory()) ||
                (pathname.toString().endsWith(".class")))

            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

}
