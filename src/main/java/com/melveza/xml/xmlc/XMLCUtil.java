package com.melveza.xml.xmlc;

/**
 * This class contains utility methods for XMLC objects.
 */
public abstract class XMLCUtil extends org.enhydra.xml.xmlc.XMLCUtil {

} // end of class XMLCUtil
