package com.beldatix.testbed;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

/** Loads test case collections and the classes they use from the
    test class path, after its parent, or straight from a class file.
*/
public class FileSystemClassLoader extends URLClassLoader
{

    /**
        @param path    directories (ending in a separator) and jar files to search
        @param parent  loader that is asked first
    */
    public FileSystemClassLoader( URL[] path, ClassLoader parent )
    {
        super( path, parent );
    }

    /**
     * Public here, so that ClassTester can load a class by name without resolving it.
     */
    public Class loadClass( String name, boolean resolve ) throws ClassNotFoundException
    {
        // This only widens access; the lookup still asks the parent first, then the path.
        return super.loadClass( name, resolve );
    }

    /** Defines the class held in a class file; the name comes from the file's contents, and the
        classes it uses are looked up through this loader.

        @param file  the .class file
        @throws ClassNotFoundException if the file cannot be read or holds no class
    */
    public Class loadClass( File file ) throws ClassNotFoundException
    {
        try
        {
            byte[] bytes = Files.readAllBytes( file.toPath() );
            // A null name lets defineClass take the class name from the bytes, so the file's name
            // and directory need not match its package.
            return defineClass( null, bytes, 0, bytes.length );
        }
        catch (IOException | ClassFormatError e)
        {
            // The exception names the file, and the read or format error stays attached as its
            // cause.
            throw new ClassNotFoundException( file.getPath(), e );
        }
    }

}
