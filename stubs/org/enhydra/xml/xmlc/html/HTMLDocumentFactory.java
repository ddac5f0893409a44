/*
 * Stand-in for the XMLC class of the same name, which is not to be had here:
 * the documents come from the Xerces HTML DOM.
 */
package org.enhydra.xml.xmlc.html;

import org.apache.html.dom.HTMLDocumentImpl;
import org.w3c.dom.Element;
import org.w3c.dom.html.HTMLDocument;

/**
 * Creates HTML documents.
 */
public class HTMLDocumentFactory {

    private HTMLDocumentFactory() {
    } // end of HTMLDocumentFactory

    /**
     * Creates an HTML document with HTML, HEAD, TITLE and BODY elements.
     */
    public static HTMLDocument createBasicDocument() {
        HTMLDocument doc = createDocument();
        Element html = doc.createElement("HTML");
        Element head = doc.createElement("HEAD");
        head.appendChild(doc.createElement("TITLE"));
        html.appendChild(head);
        html.appendChild(doc.createElement("BODY"));
        doc.appendChild(html);
        return doc;
    } // end of createBasicDocument

    /**
     * Creates an empty HTML document.
     */
    public static HTMLDocument createDocument() {
        return new HTMLDocumentImpl();
    } // end of createDocument

} // end of class HTMLDocumentFactory
