package com.melveza.xml.xmlc;

import org.enhydra.xml.xmlc.XMLObjectImpl;

/**
 * The <em>XMLObject</em> class is a superclass of
 * <em>XMLObject</em> interface implementations.
 */
public abstract class XMLObject
        extends XMLObjectImpl {

    /**
     * Private, so no class outside this file can extend or instantiate it.
     */
    private XMLObject() {
    } // end of XMLObject

} // end of XMLObject
