// Stand-in for the page-template runtime's base of HTML page objects: holds the page's document,
// binds the page's fields through syncWithDocument, sets element texts and writes the page as HTML.
// The page is a DOM node (Xerces's NodeImpl) standing for its document.
package org.enhydra.xml.xmlc.html;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.NodeImpl;
import org.enhydra.xml.xmlc.XMLCRuntimeException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLElement;

public abstract class HTMLObjectImpl extends NodeImpl implements HTMLObject {
  private Document fDocument;
  private String fMIMEType;
  private String fEncoding;

  public void setDocument(Document document, String mimeType, String encoding) {
    fDocument = document;
    fMIMEType = mimeType;
    fEncoding = encoding;
  }

  public Document getDocument() {
    return fDocument;
  }

  public String getMIMEType() {
    return fMIMEType;
  }

  public String getEncoding() {
    return fEncoding;
  }

  public short getNodeType() {
    return DOCUMENT_NODE;
  }

  public String getNodeName() {
    return "#document";
  }

  protected abstract void syncWithDocument(Node node);

  protected void syncAccessMethods() {
    syncWithDocument(fDocument);
  }

  protected void doSetText(HTMLElement element, String text) {
    while (element.getFirstChild() != null)
      element.removeChild(element.getFirstChild());
    element.appendChild(fDocument.createTextNode(text));
  }

  protected void cloneDeepCheck(boolean deep) {
    if (!deep)
      throw new XMLCRuntimeException("Only a deep clone of a page is supported");
  }

  public String toDocument() {
    try {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.METHOD, "html");
      transformer.setOutputProperty(OutputKeys.ENCODING, fEncoding);
      StringWriter out = new StringWriter();
      transformer.transform(new DOMSource(fDocument), new StreamResult(out));
      return out.toString();
    } catch (Exception e) {
      throw new XMLCRuntimeException("Cannot write the page", e);
    }
  }
}
