package com.melveza.xml.xmlc.html;

import org.w3c.dom.html.HTMLDocument;

/**
 * A formatting class for HTMLDocument objects.
 * <p>
 * The <em>toDocument</em> method produces a string for the DOM HTMLDocument
 * using <code>org.enhydra.xml.io.OutputOptions</code> with HTML span ids
 * dropped.
 */
public class HTMLFormatter {

  private static org.enhydra.xml.io.DOMFormatter formatter = null;

  /**
   * Formats the <em>HTMLDocument</em> into a string. 
   */
  public static String toDocument (HTMLDocument doc) {
    // Built on first use and then reused by every call, so all documents are formatted with the
    // same options.
    if (formatter == null) {
      org.enhydra.xml.io.OutputOptions options
        = new org.enhydra.xml.io.OutputOptions ();
      options.setDropHtmlSpanIds (true);
      formatter = new org.enhydra.xml.io.DOMFormatter (options);
    }
    return formatter.toString (doc);
  } // end of toDocument

} // end of class HTMLFormatter
