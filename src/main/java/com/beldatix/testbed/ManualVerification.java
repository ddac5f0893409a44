package com.beldatix.testbed;

/** A check that has to be verified manually.
*/
public class ManualVerification
{
}
