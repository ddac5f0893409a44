package com.beldatix.testbed;

/** Exception thrown when trying to run a test that doesn't exist
    within a test case collection.
 */
public class NoSuchTestException extends Exception
{
    public NoSuchTestException()
    {
        super();
    }

    /**
     * desc becomes the exception message.
     */
    public NoSuchTestException(String desc)
    {
        super(desc);
    }

}
