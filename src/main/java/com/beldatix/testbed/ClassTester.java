package com.beldatix.testbed;

/** Runs the tests contained in a class file.
*/
public class ClassTester extends FileTester {

    /** The name of the class with the tests.
     */
    private String classname;

    /**

    @param newClassname  fully class name
    @throws TesterException if the class cannot be loaded as a test case collection
    */
    public ClassTester(String newClassname) throws TesterException
    {
        System.out.println("ClassTester: class name = " + newClassname);
        this.classname = newClassname;

        // Builds the collection now, so a class that cannot be loaded or is not a
        // TestCaseCollection fails construction with TesterException; classname must already be
        // set.
        reset();
    }

    /** In this case, we don't have as good an idea of the "name"
        of the collection as we might, so we just return the classname.

        This might not include the package, so it might not be unique.

        @see com.beldatix.testbed.TestCaseCollection#getName()
    */
    public String getName()
    {
        return classname;
    }

    /**
     * Loads by name through the test class path instead of from a file, which is the only
     * difference from FileTester; the false argument asks the loader not to resolve the class.
     */
    protected Class loadSpecialClass(FileSystemClassLoader cl) throws ClassNotFoundException
    {
        return cl.loadClass(this.classname, false);
    }

}
