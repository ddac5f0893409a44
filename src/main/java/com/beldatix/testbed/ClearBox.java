/*
 * Reaches into objects through reflection: it finds constructors, fields and methods, private ones
 * included, and switches off Java access checks before using them. The public methods resolve a
 * member through findField or findMethod, which climb the superclass chain when the object's own
 * class does not declare it, then call setAccessible(true) and read, write, build or hand back
 * that member.
 */
package com.beldatix.testbed;

import com.beldatix.SoftwareFaultException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Access internals of a class, often by defeating accessability
    protections in silly ways.
*/
public class ClearBox
{

    private ClearBox()
    {

    }

    public static Object createNewInstance(String className,
                                             Class[] parameterTypes,
                                             Object[] parameterValues )
        throws
            ClassNotFoundException,
            NoSuchMethodException,
            SecurityException,
            InstantiationException,
            InvocationTargetException,
            IllegalAccessException
    {
        // The class is resolved through ClearBox's own loader, so className must be a fully
        // qualified name visible to that loader, and parameterTypes must match the constructor
        // exactly; a private constructor works because of setAccessible.
        ClassLoader loader = ClearBox.class.getClassLoader();
        Class clazz = loader.loadClass( className );
        Constructor constructor = clazz.getDeclaredConstructor(parameterTypes);
        constructor.setAccessible(true);

        return constructor.newInstance(parameterValues);
    }


    private static Field findField( Class clazz, String fieldname )
        throws
            NoSuchFieldException
    {
        // Reached only once the search passes above Object, whose superclass is null, so a name
        // declared nowhere in the chain ends as a NoSuchFieldException with no message.
        if (clazz == null)
        {
            throw new NoSuchFieldException();
        }
        try
        {
            return clazz.getDeclaredField( fieldname );
        }
        catch (NoSuchFieldException e)
        {
            // getDeclaredField sees only fields of this exact class, so inherited fields are found
            // by retrying on the superclass; the nearest declaration wins, so a subclass field
            // hides a same-named one higher up.
            return findField(clazz.getSuperclass(), fieldname);
        }


    }

    private static Method findMethod( Class clazz, String name, Class[] parameterTypes )
        throws
            NoSuchMethodException
    {
        if (clazz == null)
        {
            throw new NoSuchMethodException();
        }
        try
        {
            return clazz.getDeclaredMethod( name, parameterTypes );
        }
        catch (NoSuchMethodException e)
        {
            return findMethod(clazz.getSuperclass(), name, parameterTypes);
        }
    }

    public static Object getField(Object object, String fieldname)
        throws
            NoSuchFieldException
    {
        try
        {
            Class clazz   = object.getClass();
            Field field   = findField( clazz, fieldname );

            field.setAccessible( true );
            // A primitive field comes back boxed, for example an int as an Integer.
            return field.get( object );
        }
        catch ( IllegalAccessException e )
        {
            throw new SoftwareFaultException("access should be legal", e);
        }
    }

    public static Class getFieldClass(Object object, String fieldname)
        throws
            NoSuchFieldException
    {
        Class clazz   = object.getClass();
        Field field   = findField( clazz, fieldname );
        field.setAccessible( true );
        return field.getType();
    }

    public static Method getMethod(
        Object object, String methodname, Class[] parameterTypes )
        throws
            ClassNotFoundException,
            NoSuchMethodException,
            SecurityException,
            InstantiationException,
            InvocationTargetException,
            IllegalAccessException
    {
        Class clazz      = object.getClass();
        // Parameter types must match exactly; the method is returned ready to invoke but is not
        // called here.
        Method method    = findMethod( clazz, methodname, parameterTypes );
        method.setAccessible( true );

        return method;

    }

    public static void setField( Object object, String fieldname, Object value )
        throws
            NoSuchFieldException
    {
        try
        {
            Field field = findField( object.getClass(), fieldname );
            field.setAccessible( true );
            field.set( object, value );
        }
        catch ( IllegalAccessException e )
        {
            throw new SoftwareFaultException("access should be legal", e);
        }
    }
}
