/*
 * Stand-in for the XMLC class of the same name, which is not to be had here:
 * an empty base class for com.melveza.xml.xmlc.XMLObject.
 */
package org.enhydra.xml.xmlc;

/**
 * Base class of the XMLObject implementations.
 */
public abstract class XMLObjectImpl {

} // end of class XMLObjectImpl
