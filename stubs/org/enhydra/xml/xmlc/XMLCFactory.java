// Stand-in for the page-template runtime's factory: builds a page object through its no-argument
// constructor, which loads and binds the page's template.
package org.enhydra.xml.xmlc;

public class XMLCFactory {
  public XMLObject create(Class<?> xmlcClass) {
    try {
      return (XMLObject) xmlcClass.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new XMLCRuntimeException("Cannot create " + xmlcClass.getName(), e);
    }
  }
}
