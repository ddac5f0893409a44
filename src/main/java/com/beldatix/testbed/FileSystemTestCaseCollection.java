/*
 * Collects every file ending in .class under a directory, descending into all subdirectories, and
 * prints each as ready for testing; main runs this on the working directory. Nothing is loaded or
 * run here: exercise only gathers, prints and returns null.
 */
package com.beldatix.testbed;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class FileSystemTestCaseCollection extends TestCaseCollection
{

    class TestCaseCollectionFileFilter implements FileFilter 
    {
        // Add files or directories to the list
        public boolean accept(File pathname) 
        {
            // Directories are accepted too so that findExercisableClasses can descend into them;
            // the suffix test is on the whole path string.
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


    private File directory;

    public FileSystemTestCaseCollection(String aDirectory)
    {
        this.directory = new File(aDirectory);
    }

    public TestResultCollection exercise()
    {
        ArrayList testees = new ArrayList();

        findExercisableClasses( directory,
                                new TestCaseCollectionFileFilter(),
                                testees );

        for (int i = 0; i < testees.size() ; i++)
        {
            File file = ((File) testees.get(i));
            System.out.println("ready for testing: " + file);
        }

        return null;
    }

    private void findExercisableClasses( File directory, 
                                         FileFilter fileFilter,
                                         ArrayList outputList )
    {
        File[] files = directory.listFiles( fileFilter );
        // listFiles returns null for a path that is not a readable directory, which is treated
        // here as an empty listing.
        int max = files != null ? files.length : 0;

        for (int i = 0; i < max ; i++)
        {
            // Every directory is recursed into, with no depth limit, so a directory named like a
            // class file is searched, not collected.
            if (files[ i ].isDirectory())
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

    public static void main( String[] argv )
    {
        FileSystemTestCaseCollection fstcc =
            new FileSystemTestCaseCollection(".");

        fstcc.exercise();
    }

}
