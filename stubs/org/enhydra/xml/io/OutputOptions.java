/*
 * Stand-in for the XMLC class of the same name, which is not to be had here:
 * only the option that com.melveza.xml.xmlc.html.HTMLFormatter sets.
 */
package org.enhydra.xml.io;

/**
 * Options for DOMFormatter.
 */
public class OutputOptions {

    private boolean dropHtmlSpanIds = false;

    /**
     * When set, SPAN elements are written without their id attribute.
     */
    public void setDropHtmlSpanIds(boolean dropHtmlSpanIds) {
        this.dropHtmlSpanIds = dropHtmlSpanIds;
    } // end of setDropHtmlSpanIds

    public boolean getDropHtmlSpanIds() {
        return dropHtmlSpanIds;
    } // end of getDropHtmlSpanIds

} // end of class OutputOptions
