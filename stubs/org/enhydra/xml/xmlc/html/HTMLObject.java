// Stand-in for the page-template runtime's type of a page object built from an HTML template.
package org.enhydra.xml.xmlc.html;

import org.enhydra.xml.xmlc.XMLObject;

public interface HTMLObject extends XMLObject {
}
