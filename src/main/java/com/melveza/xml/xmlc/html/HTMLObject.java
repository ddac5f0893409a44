package com.melveza.xml.xmlc.html;

import org.enhydra.xml.xmlc.html.HTMLObjectImpl;

/**
 * The <em>HTMLObject</em> class is a superclass of
 * <em>HTMLObject</em> interface implementations.
 */
public abstract class HTMLObject
        extends HTMLObjectImpl {

    /**
     * Protected, so that only the implementations can call it.
     */
    protected HTMLObject() {
    } // end of HTMLObject

} // end of HTMLObject
