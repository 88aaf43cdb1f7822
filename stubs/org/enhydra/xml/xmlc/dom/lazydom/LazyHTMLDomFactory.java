// Stand-in for the page-template runtime's HTML DOM factory; documents come from
// StandardDocumentLoader.
package org.enhydra.xml.xmlc.dom.lazydom;

import org.enhydra.xml.xmlc.dom.XMLCDomFactory;

public class LazyHTMLDomFactory implements XMLCDomFactory {
}
