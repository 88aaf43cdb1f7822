// Stand-in for the page-template runtime's type of a page object built from a template.
package org.enhydra.xml.xmlc;

public interface XMLObject {
}
