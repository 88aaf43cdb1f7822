/*
 * Wraps the compose page template as a DOM whose form controls request handlers can read and
 * preset. The constructors get the parsed document from a DocumentLoader, and syncWithDocument
 * binds each $element_ field by reflection to the element with the matching id. Inputs are reached
 * through the getters and changed through their own value attributes. The message text area also
 * has a text setter. A copy deep-clones the document and rebinds every field to the cloned nodes.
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
import org.w3c.dom.html.HTMLInputElement;
import org.w3c.dom.html.HTMLTextAreaElement;

public class composeHTML extends HTMLObjectImpl implements XMLObject, HTMLObject {

  //--Element access fields
  private HTMLInputElement $element_Bcc;
  private HTMLInputElement $element_Cc;
  private HTMLTextAreaElement $element_Message;
  private HTMLInputElement $element_OrigFolder;
  private HTMLInputElement $element_OrigMsgid;
  private HTMLInputElement $element_Subject;
  private HTMLInputElement $element_To;
//--Class name and value constants
  public static final String CLASS_tdcolor1
      = "tdcolor1";

  public static final String NAME_attachments
      = "attachments";

  public static final String NAME_bcc
      = "bcc";

  public static final String NAME_button
      = "button";

  public static final String NAME_cc
      = "cc";

  public static final String NAME_compose
      = "compose";

  public static final String NAME_event
      = "event";

  public static final String NAME_generator
      = "generator";

  public static final String NAME_message
      = "message";

  public static final String NAME_origfolder
      = "origfolder";

  public static final String NAME_origmsgid
      = "origmsgid";

  public static final String NAME_savecopy
      = "savecopy";

  public static final String NAME_subject
      = "subject";

  public static final String NAME_to
      = "to";

//--XMLC generation information

  public static final Class XMLC_GENERATED_CLASS
      = calronia.imap.presentation.imapWeb.composeHTML.class;


  public static final String XMLC_SOURCE_FILE
      = "calronia/imap/presentation/imapWeb/compose.html";

  //--Object variables
  private static final XMLCDomFactory
      fDOMFactory = XMLCDomFactoryCache.getFactory(LazyHTMLDomFactory.class);

  /**
   * Supplies the parsed template; copies reuse it so every instance loads from the same loader.
   */
  private final DocumentLoader fDocumentLoader;

  //--Constructors
  public composeHTML() {
    this(StandardDocumentLoader.getInstance());
    buildDocument();
  }

  /**
   * Passing false leaves the document unset, so every getter returns null until buildDocument is
   * called.
   */
  public composeHTML(boolean buildDOM) {
    this(StandardDocumentLoader.getInstance(), buildDOM);
  }

  public composeHTML(composeHTML src) {
    // The whole document is cloned and its MIME type and encoding are kept, and the fields are
    // then rebound so that a value set on the copy does not reach the source.
    fDocumentLoader = src.getDocumentLoader();
    setDocument((Document) src.getDocument().cloneNode(true),
        src.getMIMEType(), src.getEncoding());
    syncAccessMethods();
  }

  public composeHTML(DocumentLoader loader, boolean buildDOM) {
    fDocumentLoader = loader;
    if (buildDOM)
      buildDocument();
  }

  public composeHTML(DocumentLoader loader) {
    this(loader, true);
  }

  //--Standard class helper methods
  public void buildDocument() {
    // The template is fetched for the runtime class and marked as text/html in ISO-8859-1; without
    // the following syncAccessMethods the fields would keep pointing at nodes of the previous
    // document.
    setDocument(getDocumentLoader().getDocument(this.getClass()),
        "text/html", "ISO-8859-1");
    syncAccessMethods();
  }

  public Node cloneNode(boolean deep) {
    // The deep flag goes through cloneDeepCheck before copying, while the copy constructor clones
    // the full document.
    cloneDeepCheck(deep);
    return new composeHTML(this);
  }

  protected final DocumentLoader getDocumentLoader() {
    return fDocumentLoader;
  }

  protected final XMLCDomFactory getDomFactory() {
    return fDOMFactory;
  }

  public HTMLInputElement getElementBcc() {
    return $element_Bcc;
  }

  public HTMLInputElement getElementCc() {
    return $element_Cc;
  }

  public HTMLTextAreaElement getElementMessage() {
    return $element_Message;
  }

  public HTMLInputElement getElementOrigFolder() {
    return $element_OrigFolder;
  }

  /**
   * compose sets this input's value to "-1" before the page is rendered.
   */
  public HTMLInputElement getElementOrigMsgid() {
    return $element_OrigMsgid;
  }

  public HTMLInputElement getElementSubject() {
    return $element_Subject;
  }

  public HTMLInputElement getElementTo() {
    return $element_To;
  }

  /**
   * Only the text area has a text setter; the input elements are changed through the getters, for
   * example with setValue.
   */
  public void setTextMessage(String text) {
    doSetText($element_Message, text);
  }

  //--Node synchronization helper method
  protected void syncWithDocument(Node node) {
    // A search by id needs a Document, so other node kinds are refused at once.
    if (node.getNodeType() != Node.DOCUMENT_NODE)
      throw new XMLCRuntimeException("Node must be a document node");
    Document doc = (Document) node;
    try {
      // first get all the fields of this class
      Field[] fs = this.getClass().getDeclaredFields();
      // Nine characters are cut from each field name, so $element_Subject maps to the id Subject.
      int substStart = "$element_".length();
      // step though the fields, looking for the special fields pointing
      // to elements
      for (int i = 0; i < fs.length; i++) {
        Field f = fs[i];
        if (f.getName().startsWith("$element_")) {
          // found one, now find the node with the right id
          String id = f.getName().substring(substStart);
          // If Subject is missing, the lookup retries with the first letter lowercased, here
          // subject; if both are missing, the field is left as it was.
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
      // Reflection errors, such as an IllegalAccessException from Field.set, reach the caller as
      // an unchecked XMLCRuntimeException wrapping the original.
      throw new XMLCRuntimeException
          ("Error reflecting on element access fields", e);
    }
  }
}
