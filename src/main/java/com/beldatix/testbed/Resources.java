package com.beldatix.testbed;

/** Holds constants for the testbed.
 */
public final class Resources
{
    /**
     * The version string of this testbed.
     */
    public static final String VERSION = "0.17";

}
