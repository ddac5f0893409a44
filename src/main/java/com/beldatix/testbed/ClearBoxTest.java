/*
 * Checks ClearBox against the private int field of the nested PrivateClass, reading it after
 * construction and again after an overwrite; a NoSuchFieldException becomes a failed assertion
 * instead of escaping the test.
 */
package com.beldatix.testbed;

public class ClearBoxTest extends TestCaseCollection
{

    public void runTestFailure()
    {
    }

    public void runTestGetField()
    {
        try
        {
            PrivateClass privateObject = new PrivateClass(17);
            // getField boxes the int field, so the value built as 17 comes back as an Integer and
            // the cast holds.
            Integer value = (Integer) ClearBox.getField(privateObject, "privateInt" );
            assert_( value.intValue() == 17, "the private field should be 17" );
        }
        catch (NoSuchFieldException thrown)
        {
            assert_( false, "the private field should be reached through the ClearBox class" );
        }
    }

    public void runTestSetField()
    {
        try
        {
            PrivateClass privateObject = new PrivateClass(17);
            Integer value = (Integer) ClearBox.getField(privateObject, "privateInt" );
            assert_( value.intValue() == 17, "the private field should be 17" );
            
            // Field.set unwraps the Integer 42 into the int field, so the second read sees 42
            // instead of 17.
            ClearBox.setField( privateObject, "privateInt", new Integer( 42 ));
            value = (Integer) ClearBox.getField( privateObject, "privateInt" );
            assert_( value.intValue() == 42, "the private field should be 42" );
        }
        catch (NoSuchFieldException thrown)
        {
            assert_( false, "the private field should be reached through the ClearBox class" );
        }
    }


    public void runTestTrivial()
    {
    }

    public void runTestTrivial2()
    {
    }

    public static class PrivateClass
    {
        private int privateInt;

        public PrivateClass( int newInt )
        {
            privateInt = newInt;
        }

        public int getPrivateInt()
        {
            return privateInt;
        }
    }
}
