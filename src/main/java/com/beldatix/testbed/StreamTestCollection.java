/*
 * Test collection whose two tests only write lines to System.out and System.err; its main
 * constructs com.beldatix.testbed.gui.Main instead of running them.
 */
package com.beldatix.testbed;

/** Trivial test collection that testbeds system.out/system.err calls.
 */
public class StreamTestCollection extends TestCaseCollection
{

    public StreamTestCollection(int foooooo)
    {
    }

    public static void main(String argv[])
    {
        new com.beldatix.testbed.gui.Main();
    }

    public void runTestSimple()
    {
        System.out.println("Testing system.out transfer." );
        
        // print adds no line break, so this text and the next println share one output line.
        System.out.print("Now I'm testing.. " );
        System.out.println("A print() + a println()." );

        System.err.println("Testing system.err transfer." );
    }

    public void runTestSimple2()
    {
        System.out.println("Testing system.out transfer for #2." );
        System.err.println("Testing system.err transfer for #2." );
    }

 
}
