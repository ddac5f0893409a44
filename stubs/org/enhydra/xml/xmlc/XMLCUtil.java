/*
 * Stand-in for the XMLC class of the same name, which is not to be had here:
 * an empty base class for com.melveza.xml.xmlc.XMLCUtil.
 */
package org.enhydra.xml.xmlc;

/**
 * Base class of the XMLC utility classes.
 */
public abstract class XMLCUtil {

} // end of class XMLCUtil
