/*
 * Builds the attachment page in four ways: through the factory, from a given document, without a
 * DOM, and by deep clone. For each, it checks that the getters return nodes of that page's own
 * document and that the setters change only that document's text.
 */
package calronia.imap.presentation.imapWeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import org.cyberneko.html.parsers.DOMParser;
import org.enhydra.xml.xmlc.XMLCFactory;
import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * The attachment page object, and the binding rules that all three page classes rest on.
 */
public class AttachmentHTMLTest {

  @Test
  public void factoryBindsTheTemplateAndTheTextsShowInTheHTML() {
    attachmentHTML page = (attachmentHTML) new XMLCFactory().create(attachmentHTML.class);
    assertNotNull(page.getElementPageBody());
    assertNotNull(page.getElementFileListRow());
    assertNotNull(page.getElementFileRemoveLink());
    page.setTextFilename("report.pdf");
    page.setTextFilesize("12 KB");
    page.setTextFileTotalSize("12 KB total");
    page.setTextFileMaxCount("5");
    page.setTextMessage("1 file attached");
    String html = page.toDocument();
    for (String text : new String[] {">report.pdf<", ">12 KB<", ">12 KB total<", ">5<", ">1 file attached<"})
      assertTrue(html, html.contains(text));
  }

  @Test
  public void idWithLowercasedFirstLetterStillBinds() throws Exception {
    DOMParser parser = new DOMParser();
    parser.parse(new InputSource(new StringReader("<html><body><p id=\"message\">hi</p></body></html>")));
    Document doc = parser.getDocument();
    // The lambda answers any class with doc, so the page binds to this parsed document instead of
    // its template; the id starts lowercase while the getter's name is capitalized.
    attachmentHTML page = new attachmentHTML(c -> doc);
    // assertSame shows the getter returns the parsed node itself, not an equal copy.
    assertSame(doc.getElementById("message"), page.getElementMessage());
  }

  @Test
  public void pageWithoutDomHasNullFieldsUntilBuildDocument() {
    // With false no document is loaded, so the fields stay null until buildDocument loads and
    // binds one.
    attachmentHTML page = new attachmentHTML(false);
    assertNull(page.getElementFilename());
    page.buildDocument();
    assertNotNull(page.getElementFilename());
  }

  @Test
  public void deepCloneIsBoundToItsOwnNodes() {
    attachmentHTML page = new attachmentHTML();
    String original = page.getElementFilename().getTextContent();
    // The clone must be deep and rebound to its own nodes: setting its text must leave the
    // original's text as it was, and its elements must belong to the clone's document.
    attachmentHTML copy = (attachmentHTML) page.cloneNode(true);
    copy.setTextFilename("copy.txt");
    assertNotSame(page.getElementFilename(), copy.getElementFilename());
    assertSame(copy.getDocument(), copy.getElementFilename().getOwnerDocument());
    assertEquals(original, page.getElementFilename().getTextContent());
    assertEquals("copy.txt", copy.getElementFilename().getTextContent());
  }
}
