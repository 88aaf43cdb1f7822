// Stand-in for the page-template runtime's loader: reads the template that the page class's
// XMLC_SOURCE_FILE names from the classpath and parses it with NekoHTML into Xerces's HTML DOM
// (org.apache.html.dom.HTMLDocumentImpl, NekoHTML's default document class).
package org.enhydra.xml.xmlc.deferredparsing;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.cyberneko.html.parsers.DOMParser;
import org.enhydra.xml.xmlc.XMLCRuntimeException;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class StandardDocumentLoader implements DocumentLoader {
  private static final StandardDocumentLoader INSTANCE = new StandardDocumentLoader();

  public static StandardDocumentLoader getInstance() {
    return INSTANCE;
  }

  public Document getDocument(Class<?> xmlcClass) {
    try {
      String source = (String) xmlcClass.getField("XMLC_SOURCE_FILE").get(null);
      try (InputStream in = xmlcClass.getClassLoader().getResourceAsStream(source)) {
        if (in == null)
          throw new FileNotFoundException(source);
        DOMParser parser = new DOMParser();
        parser.parse(new InputSource(in));
        return parser.getDocument();
      }
    } catch (Exception e) {
      throw new XMLCRuntimeException("Cannot load the template of " + xmlcClass.getName(), e);
    }
  }
}
