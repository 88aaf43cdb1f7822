/*
 * Wraps the folder list page template as a DOM with direct handles on the cells, links and select
 * list that folder_list fills in. A DocumentLoader supplies the parsed template for this class.
 * syncWithDocument then uses reflection to bind each $element_ field to the element whose id
 * equals the field name minus its prefix, trying a lowercased first letter as a fallback. The
 * getters return those bound elements, and the setText methods replace their text through
 * doSetText. The copy constructor deep-clones the document and repeats the binding, so the copy's
 * fields refer only to its own nodes.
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
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLSelectElement;
import org.w3c.dom.html.HTMLTableRowElement;

public class folder_listHTML extends HTMLObjectImpl
    implements XMLObject, HTMLObject {

  //--Element access fields
  private HTMLSelectElement         $element_Folder;
  /**
   * folder_list treats this row as a template, cloning it for each folder and then removing it,
   * after which this field refers to a detached row.
   */
  private HTMLTableRowElement       $element_FolderListRow;
  private HTMLElement               $element_FolderName;
  private HTMLElement               $element_InboxMessageCount;
  private HTMLElement               $element_InboxUnreadMessageCount;
  private HTMLAnchorElement         $element_MailListLink;
  /**
   * folder_list removes this element's id attribute while filling the page; the field keeps its
   * reference, but a copy made afterwards finds neither MessageCount nor messageCount and leaves
   * its field null.
   */
  private HTMLElement               $element_MessageCount;
  private HTMLAnchorElement         $element_SentLink;
  private HTMLElement               $element_SentMessageCount;
  private HTMLElement               $element_SentName;
  private HTMLElement               $element_SentUnreadMessageCount;
  private HTMLAnchorElement         $element_TrashLink;
  private HTMLElement               $element_TrashMessageCount;
  private HTMLElement               $element_TrashName;
  private HTMLElement               $element_TrashUnreadMessageCount;
  /**
   * The same id removal applies to this element, with the same effect on copies.
   */
  private HTMLElement               $element_UnreadMessageCount;
//--Class name and value constants
  public static final String CLASS_tableline
      = "tableline";


  public static final String CLASS_tdcolor1
      = "tdcolor1";


  public static final String CLASS_tdcolor2
      = "tdcolor2";


  public static final String NAME_editform
      = "editform";


  public static final String NAME_event
      = "event";


  public static final String NAME_folder
      = "folder";


  public static final String NAME_generator
      = "generator";


  public static final String NAME_name
      = "name";


//--XMLC generation information
  
  public static final Class XMLC_GENERATED_CLASS
      = calronia.imap.presentation.imapWeb.folder_listHTML.class;
  

  public static final String XMLC_SOURCE_FILE
      = "calronia/imap/presentation/imapWeb/folder_list.html";
  
//--Object variables
  private static final XMLCDomFactory
      fDOMFactory = XMLCDomFactoryCache.getFactory(LazyHTMLDomFactory.class);
  
  /**
   * The loader that provided the template; a copy reuses the same loader.
   */
  private final DocumentLoader fDocumentLoader;
  
//--Constructors
  public folder_listHTML() {
    this(StandardDocumentLoader.getInstance());
    buildDocument();
  }
  
  /**
   * With buildDOM false no document is loaded, so every getter returns null until buildDocument
   * runs.
   */
  public folder_listHTML(boolean buildDOM) {
    this(StandardDocumentLoader.getInstance(), buildDOM);
  }
  
  public folder_listHTML(folder_listHTML src) {
    // The cloned document keeps the MIME type and encoding, and the fields are rebound to nodes in
    // the clone, so changes to the copy do not reach the source.
    fDocumentLoader = src.getDocumentLoader();
    setDocument((Document) src.getDocument().cloneNode(true),
                src.getMIMEType(), src.getEncoding());
    syncAccessMethods();
  }
  
  public folder_listHTML(DocumentLoader loader, boolean buildDOM) {
    // This constructor is the one that stores the loader; the other constructors that take no
    // source instance reach it through this(...).
    fDocumentLoader = loader;
    if (buildDOM)
      buildDocument();
  }
  
  public folder_listHTML(DocumentLoader loader) {
    this(loader, true);
  }
  
//--Standard class helper methods
  public void buildDocument() {
    // The template is looked up for the runtime class and marked as text/html in ISO-8859-1.
    // syncAccessMethods must run after setDocument, because the fields still point at the old
    // nodes until then.
    setDocument(getDocumentLoader().getDocument(this.getClass()),
                "text/html", "ISO-8859-1");
    syncAccessMethods();
  }
  
  public Node cloneNode(boolean deep) {
    // cloneDeepCheck is handed the deep flag before copying; the copy constructor clones the full
    // document regardless.
    cloneDeepCheck(deep);
    return new folder_listHTML(this);
  }
  
  protected final DocumentLoader getDocumentLoader() {
    return fDocumentLoader;
  }
  
  protected final XMLCDomFactory getDomFactory() {
    return fDOMFactory;
  }
  
  /**
   * folder_list fills this select through processSelectList with the folder names offered as move
   * targets.
   */
  public HTMLSelectElement getElementFolder() {
    return $element_Folder;
  }
  
  public HTMLTableRowElement getElementFolderListRow() {
    return $element_FolderListRow;
  }
  
  public HTMLElement getElementFolderName() {
    return $element_FolderName;
  }
  
  public HTMLElement getElementInboxMessageCount() {
    return $element_InboxMessageCount;
  }
  
  public HTMLElement getElementInboxUnreadMessageCount() {
    return $element_InboxUnreadMessageCount;
  }
  
  /**
   * folder_list reads this anchor's href as the base for every folder link and then overwrites it
   * for each folder, so later reads see the last link written, not the template's.
   */
  public HTMLAnchorElement getElementMailListLink() {
    return $element_MailListLink;
  }
  
  public HTMLElement getElementMessageCount() {
    return $element_MessageCount;
  }
  
  public HTMLAnchorElement getElementSentLink() {
    return $element_SentLink;
  }
  
  public HTMLElement getElementSentMessageCount() {
    return $element_SentMessageCount;
  }
  
  public HTMLElement getElementSentName() {
    return $element_SentName;
  }
  
  public HTMLElement getElementSentUnreadMessageCount() {
    return $element_SentUnreadMessageCount;
  }
  
  public HTMLAnchorElement getElementTrashLink() {
    return $element_TrashLink;
  }
  
  public HTMLElement getElementTrashMessageCount() {
    return $element_TrashMessageCount;
  }
  
  public HTMLElement getElementTrashName() {
    return $element_TrashName;
  }
  
  public HTMLElement getElementTrashUnreadMessageCount() {
    return $element_TrashUnreadMessageCount;
  }
  
  public HTMLElement getElementUnreadMessageCount() {
    return $element_UnreadMessageCount;
  }
  
  /**
   * Called once for each listed folder; the text goes into the template cell, and the clone taken
   * afterwards keeps it.
   */
  public void setTextFolderName(String text) {
    doSetText($element_FolderName, text);
  }
  
  public void setTextInboxMessageCount(String text) {
    doSetText($element_InboxMessageCount, text);
  }
  
  public void setTextInboxUnreadMessageCount(String text) {
    doSetText($element_InboxUnreadMessageCount, text);
  }
  
  /**
   * This and the other link setters replace the anchor's text, not its href, which callers set
   * through the getters.
   */
  public void setTextMailListLink(String text) {
    doSetText($element_MailListLink, text);
  }
  
  public void setTextMessageCount(String text) {
    doSetText($element_MessageCount, text);
  }
  
  public void setTextSentLink(String text) {
    doSetText($element_SentLink, text);
  }
  
  public void setTextSentMessageCount(String text) {
    doSetText($element_SentMessageCount, text);
  }
  
  public void setTextSentName(String text) {
    doSetText($element_SentName, text);
  }
  
  public void setTextSentUnreadMessageCount(String text) {
    doSetText($element_SentUnreadMessageCount, text);
  }
  
  public void setTextTrashLink(String text) {
    doSetText($element_TrashLink, text);
  }
  
  public void setTextTrashMessageCount(String text) {
    doSetText($element_TrashMessageCount, text);
  }
  
  public void setTextTrashName(String text) {
    doSetText($element_TrashName, text);
  }
  
  public void setTextTrashUnreadMessageCount(String text) {
    doSetText($element_TrashUnreadMessageCount, text);
  }
  
  public void setTextUnreadMessageCount(String text) {
    doSetText($element_UnreadMessageCount, text);
  }
  
//--Node synchronization helper method
  protected void syncWithDocument(Node node) {
    // Only a Document supports getElementById, so any other node is refused.
    if (node.getNodeType() != Node.DOCUMENT_NODE)
      throw new XMLCRuntimeException("Node must be a document node");
    Document doc = (Document)node;
    try {
        // first get all the fields of this class
        Field[] fs = this.getClass().getDeclaredFields();
        // The prefix $element_ has nine characters, so $element_TrashLink gives the id TrashLink.
        int substStart = "$element_".length();
        // step though the fields, looking for the special fields pointing 
        // to elements
        for (int i = 0; i < fs.length; i++) {
            Field f = fs[i];
            if (f.getName().startsWith("$element_")) {
                // found one, now find the node with the right id
                String id = f.getName().substring(substStart);
                // When TrashLink is absent, the lookup retries with trashLink.
                Node idNode = doc.getElementById(id);
                if (idNode == null) {
                    id = id.substring(0, 1).toLowerCase() + id.substring(1);
                    idNode = doc.getElementById(id);
                }
                // When neither form of the id exists, the field keeps whatever value it already
                // held.
                if (idNode != null)
                    f.set(this, idNode);
            }
        }
    } catch (Exception e) {
        // Any reflection failure, such as an IllegalAccessException from Field.set, is wrapped in
        // an unchecked XMLCRuntimeException.
        throw new XMLCRuntimeException
            ("Error reflecting on element access fields", e);
    }
  }
}
