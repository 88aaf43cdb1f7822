/*
 * Wraps the attachment page template as a DOM that request handlers fill in. A constructor gets
 * the parsed document from a DocumentLoader keyed by this class, and syncWithDocument then binds
 * each $element_ field by reflection to the template element whose id matches the field name. The
 * getters hand out those bound elements, and the setText methods write text into them through the
 * inherited doSetText. A copy deep-clones the document and rebinds the fields, so writing to the
 * copy never changes the source's nodes. The CLASS_ and NAME_ constants carry class and name
 * attribute values from the template.
 */
package calronia.imap.presentation.imapWeb;

import java.lang.reflect.Field;

import org.enhydra.xml.xmlc.XMLCRuntimeException;
import org.enhydra.xml.xmlc.XMLObject;
import org.enhydra.xml.xmlc.deferredparsing.DocumentLoader;
import org.enhydra.xml.xmlc.deferredparsing.StandardDocumentLoader;
import org.enhydra.xml.xmlc.dom.XMLCDomFactory;
import org.enhydra.xml.xmlc.dom.XMLCDomFactoryCache;
import org.enhydra.xml.xmlc.dom.lazydom.LazyHTMLDomFactory;
import org.enhydra.xml.xmlc.html.HTMLObject;
import org.enhydra.xml.xmlc.html.HTMLObjectImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLAnchorElement;
import org.w3c.dom.html.HTMLBodyElement;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLTableRowElement;

public class attachmentHTML extends HTMLObjectImpl implements XMLObject, HTMLObject {

  //--Element access fields
  private HTMLTableRowElement $element_FileListRow;
  /**
   * Like every $element_ field, this one is filled only by syncWithDocument, from the part of its
   * name after the prefix, so renaming the field or the template id leaves a fresh object's field
   * null.
   */
  private HTMLElement $element_FileMaxCount;
  private HTMLAnchorElement $element_FileRemoveLink;
  private HTMLElement $element_FileTotalSize;
  private HTMLElement $element_Filename;
  private HTMLElement $element_Filesize;
  private HTMLElement $element_Message;
  private HTMLBodyElement $element_PageBody;
//--Class name and value constants
  public static final String CLASS_tableline
      = "tableline";

  public static final String CLASS_tdcolor2
      = "tdcolor2";

  public static final String NAME_attachment
      = "attachment";

  public static final String NAME_event
      = "event";

  public static final String NAME_filename
      = "filename";

  public static final String NAME_generator
      = "generator";

//--XMLC generation information

  public static final Class XMLC_GENERATED_CLASS
      = calronia.imap.presentation.imapWeb.attachmentHTML.class;


  public static final String XMLC_SOURCE_FILE
      = "calronia/imap/presentation/imapWeb/attachment.html";

  //--Object variables
  private static final XMLCDomFactory
      fDOMFactory = XMLCDomFactoryCache.getFactory(LazyHTMLDomFactory.class);

  /**
   * Supplies the parsed template, and the copy constructor passes it on, so a copy and its source
   * load from the same loader.
   */
  private final DocumentLoader fDocumentLoader;

  //--Constructors
  public attachmentHTML() {
    this(StandardDocumentLoader.getInstance());
    buildDocument();
  }

  /**
   * With buildDOM false no document is set and every getter returns null until buildDocument runs.
   */
  public attachmentHTML(boolean buildDOM) {
    this(StandardDocumentLoader.getInstance(), buildDOM);
  }

  public attachmentHTML(attachmentHTML src) {
    // The source's document is deep-cloned with its MIME type and encoding, and syncAccessMethods
    // then binds the element fields to nodes in the clone rather than in the source.
    fDocumentLoader = src.getDocumentLoader();
    setDocument((Document) src.getDocument().cloneNode(true),
        src.getMIMEType(), src.getEncoding());
    syncAccessMethods();
  }

  public attachmentHTML(DocumentLoader loader, boolean buildDOM) {
    fDocumentLoader = loader;
    if (buildDOM)
      buildDocument();
  }

  public attachmentHTML(DocumentLoader loader) {
    this(loader, true);
  }

  //--Standard class helper methods
  public void buildDocument() {
    // The loader looks the template up by the runtime class, and the page is declared as text/html
    // in ISO-8859-1; syncAccessMethods has to follow setDocument so the element fields point into
    // the new document.
    setDocument(getDocumentLoader().getDocument(this.getClass()),
        "text/html", "ISO-8859-1");
    syncAccessMethods();
  }

  public Node cloneNode(boolean deep) {
    // cloneDeepCheck sees the deep flag before anything is copied; the copy constructor itself
    // clones the whole document whatever the flag was.
    cloneDeepCheck(deep);
    return new attachmentHTML(this);
  }

  protected final DocumentLoader getDocumentLoader() {
    return fDocumentLoader;
  }

  protected final XMLCDomFactory getDomFactory() {
    return fDOMFactory;
  }

  /**
   * Returns null when the template had no element with id FileListRow or fileListRow.
   */
  public HTMLTableRowElement getElementFileListRow() {
    return $element_FileListRow;
  }

  public HTMLElement getElementFileMaxCount() {
    return $element_FileMaxCount;
  }

  public HTMLAnchorElement getElementFileRemoveLink() {
    return $element_FileRemoveLink;
  }

  public HTMLElement getElementFileTotalSize() {
    return $element_FileTotalSize;
  }

  public HTMLElement getElementFilename() {
    return $element_Filename;
  }

  public HTMLElement getElementFilesize() {
    return $element_Filesize;
  }

  public HTMLElement getElementMessage() {
    return $element_Message;
  }

  public HTMLBodyElement getElementPageBody() {
    return $element_PageBody;
  }

  public void setTextFileMaxCount(String text) {
    doSetText($element_FileMaxCount, text);
  }

  public void setTextFileRemoveLink(String text) {
    doSetText($element_FileRemoveLink, text);
  }

  public void setTextFileTotalSize(String text) {
    doSetText($element_FileTotalSize, text);
  }

  public void setTextFilename(String text) {
    doSetText($element_Filename, text);
  }

  public void setTextFilesize(String text) {
    doSetText($element_Filesize, text);
  }

  public void setTextMessage(String text) {
    doSetText($element_Message, text);
  }

  public void setTextPageBody(String text) {
    doSetText($element_PageBody, text);
  }

  //--Node synchronization helper method
  protected void syncWithDocument(Node node) {
    // Only a Document can be searched by id, so any other kind of node is rejected before
    // reflection starts.
    if (node.getNodeType() != Node.DOCUMENT_NODE)
      throw new XMLCRuntimeException("Node must be a document node");
    Document doc = (Document) node;
    try {
      // first get all the fields of this class
      Field[] fs = this.getClass().getDeclaredFields();
      // The prefix is 9 characters long, so the field $element_FileListRow yields the id
      // FileListRow.
      int substStart = "$element_".length();
      // step though the fields, looking for the special fields pointing
      // to elements
      for (int i = 0; i < fs.length; i++) {
        Field f = fs[i];
        // Only fields declared on the runtime class are scanned, and the constants and the loader
        // field lack the prefix, so they are skipped.
        if (f.getName().startsWith("$element_")) {
          // found one, now find the node with the right id
          String id = f.getName().substring(substStart);
          // An exact match is tried first. Failing that, the first letter is lowercased, so
          // FileListRow becomes fileListRow. If neither id exists, the field keeps its current
          // value.
          Node idNode = doc.getElementById(id);
          if (idNode == null) {
            id = id.substring(0, 1).toLowerCase() + id.substring(1);
            idNode = doc.getElementById(id);
          }
          if (idNode != null)
            f.set(this, idNode);
        }
      }
    } catch (Exception e) {
      // Any failure during the scan, including an IllegalAccessException from Field.set, is
      // rethrown as an unchecked XMLCRuntimeException that carries the cause.
      throw new XMLCRuntimeException
          ("Error reflecting on element access fields", e);
    }
  }
}
