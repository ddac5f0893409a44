/*
 * Stand-in for the XMLC class of the same name, which is not to be had here:
 * writes a DOM node as HTML text through the JDK's javax.xml.transform.
 */
package org.enhydra.xml.io;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Formats DOM nodes as HTML text.
 */
public class DOMFormatter {

    private OutputOptions options;

    public DOMFormatter(OutputOptions options) {
        this.options = options;
    } // end of DOMFormatter

    /**
     * Writes the node as HTML; the node itself is left unchanged.
     */
    public String toString(Node node) {
        if (options.getDropHtmlSpanIds()) {
            // The ids are dropped from a copy.
            node = node.cloneNode(true);
            dropSpanIds(node);
        }
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.METHOD, "html");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(writer));
            return writer.toString();
        } catch (TransformerException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    } // end of toString

    private static void dropSpanIds(Node node) {
        if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("SPAN")) {
            ((Element) node).removeAttribute("id");
        }
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            dropSpanIds(child);
        }
    } // end of dropSpanIds

} // end of class DOMFormatter
