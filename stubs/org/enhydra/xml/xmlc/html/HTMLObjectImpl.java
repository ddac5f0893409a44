/*
 * Stand-in for the XMLC class of the same name, which is not to be had here:
 * an empty base class for com.melveza.xml.xmlc.html.HTMLObject.
 */
package org.enhydra.xml.xmlc.html;

import org.enhydra.xml.xmlc.XMLObjectImpl;

/**
 * Base class of the HTMLObject implementations.
 */
public abstract class HTMLObjectImpl extends XMLObjectImpl {

} // end of class HTMLObjectImpl
