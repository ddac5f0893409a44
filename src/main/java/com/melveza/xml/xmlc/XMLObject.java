package com.melveza.xml.xmlc;

import org.enhydra.xml.xmlc.XMLObjectImpl;

/**
 * The <em>XMLObject</em> class is a superclass of
 * <em>XMLObject</em> interface implementations.
 */
public abstract class XMLObject
        extends XMLObjectImpl {

    /**
     * Protected, so that only the implementations can call it.
     */
    protected XMLObject() {
    } // end of XMLObject

} // end of XMLObject
