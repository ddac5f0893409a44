package com.melveza.xml.xmlc.html;

import org.enhydra.xml.xmlc.html.HTMLObjectImpl;

/**
 * The <em>HTMLObject</em> class is a superclass of
 * <em>HTMLObject</em> interface implementations.
 */
public abstract class HTMLObject
        extends HTMLObjectImpl {

    /**
     * Private, so no class outside this file can extend or instantiate it.
     */
    private HTMLObject() {
    } // end of HTMLObject

} // end of HTMLObject
