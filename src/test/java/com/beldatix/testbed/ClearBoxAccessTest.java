/*
 * Exercises ClearBox's reflection helpers: creating a ClearBox, calling its private findField, and
 * setting and reading a field that ClassTester inherits from TestCaseCollection.
 */
package com.beldatix.testbed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;

/** ClearBox on its own private constructor and method, and on an inherited private field.
 */
public class ClearBoxAccessTest
{
    @Test
    public void reachesPrivateConstructorsMethodsAndInheritedFields() throws Exception
    {
        Object clearBox = ClearBox.createNewInstance("com.beldatix.testbed.ClearBox", new Class[0], new Object[0]);
        assertTrue(clearBox instanceof ClearBox);

        Method findField = ClearBox.getMethod(clearBox, "findField", new Class[] { Class.class, String.class });
        // The null receiver works because findField is static; the search climbs from ClassTester
        // to its superclass, which declares the field.
        Field field = (Field) findField.invoke(null, new Object[] { ClassTester.class, "stopped" });
        assertEquals(TestCaseCollection.class, field.getDeclaringClass());

        ClassTester tester = new ClassTester(ClearBoxTest.class.getName());
        // The value is read back through wasStopped, which shows the write reached the real field.
        ClearBox.setField(tester, "stopped", Boolean.TRUE);
        assertTrue(tester.wasStopped());
        assertEquals(boolean.class, ClearBox.getFieldClass(tester, "stopped"));
        try
        {
            ClearBox.getField(tester, "noSuchField");
            fail();
        }
        catch (NoSuchFieldException expected)
        {
        }
    }
}
