// Stand-in for the page-template runtime's DOM factory type; the pages only keep one.
package org.enhydra.xml.xmlc.dom;

public interface XMLCDomFactory {
}
