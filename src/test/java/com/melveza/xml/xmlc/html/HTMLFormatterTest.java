package com.melveza.xml.xmlc.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melveza.xml.xmlc.XMLObject;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.html.HTMLDocument;

public class HTMLFormatterTest {

    @Test
    public void formatsTheDocumentWithoutSpanIds() {
        // The basic document already has an empty TITLE, which the output is expected to show.
        HTMLDocument doc = HTMLDocumentFactory.createBasicDocument();
        Element span = doc.createElement("SPAN");
        span.setAttribute("id", "greeting");
        span.appendChild(doc.createTextNode("Hello"));
        doc.getBody().appendChild(span);
        Element div = doc.createElement("DIV");
        div.setAttribute("id", "kept");
        doc.getBody().appendChild(div);

        String html = HTMLFormatter.toDocument(doc);

        assertTrue(html, html.contains("<TITLE></TITLE>"));
        assertTrue(html, html.contains("<BODY><SPAN>Hello</SPAN><DIV id=\"kept\"></DIV></BODY>"));
        assertFalse(html, html.contains("greeting"));
        // The span still has its id, so the ids were dropped only from the written text.
        assertEquals("greeting", span.getAttribute("id"));
    }

    @Test
    public void createDocumentHasNoContent() {
        HTMLDocument doc = HTMLDocumentFactory.createDocument();

        assertNull(doc.getFirstChild());
        assertEquals("", HTMLFormatter.toDocument(doc).trim());
    }

    @Test
    public void implementationsExtendTheBaseClasses() {
        // Anonymous subclasses make each abstract type instantiable, so the base classes can be
        // checked.
        assertTrue(new HTMLObject() { } instanceof org.enhydra.xml.xmlc.html.HTMLObjectImpl);
        assertTrue(new XMLObject() { } instanceof org.enhydra.xml.xmlc.XMLObjectImpl);
    }
}
