package com.melveza.xml.xmlc.html;

import org.w3c.dom.html.HTMLDocument;

/**
 * A factory class for HTMLDocument objects. The 
 * <em>createDocument</em> and <em>createBasicDocument</em> methods
 * delegate to <code>org.enhydra.xml.xmlc.html.HTMLDocumentFactory</code>.
 */
public class HTMLDocumentFactory {

    /**
     * Private; the class holds only static methods that forward to the enhydra factory of the same
     * name.
     */
    private HTMLDocumentFactory() {
    } // end of HTMLDocumentFactory

    /**
     * Creates a new basic HTMLDocument.
     */
    public static HTMLDocument createBasicDocument() {
        return org.enhydra.xml.xmlc.html.HTMLDocumentFactory.createBasicDocument();
    } // end of createBasicDocument

    /**
     * Creates a new HTMLDocument.
     */
    public static HTMLDocument createDocument() {
        return org.enhydra.xml.xmlc.html.HTMLDocumentFactory.createDocument();
    } // end of createDocument

} // end of class HTMLDocumentFactory
