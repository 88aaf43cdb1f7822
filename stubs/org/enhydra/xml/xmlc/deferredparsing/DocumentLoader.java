// Stand-in for the page-template runtime's loader of a page class's document.
package org.enhydra.xml.xmlc.deferredparsing;

import org.w3c.dom.Document;

public interface DocumentLoader {
  Document getDocument(Class<?> xmlcClass);
}
