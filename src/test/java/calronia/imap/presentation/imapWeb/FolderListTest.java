/*
 * Each test gets a GreenMail IMAP server on the configured port, with the configured user owning
 * an INBOX of three messages (one seen) and a Sent folder of one seen message. The folder list
 * page then runs against a fresh session, and assertions match the tag-joined HTML for counts,
 * links, options and error texts.
 */
package calronia.imap.presentation.imapWeb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.mail.Flags;

import org.enhydra.xml.xmlc.XMLCFactory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.imap.ImapHostManager;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;
import com.lutris.appserver.server.httpPresentation.HttpPresentationResponse;
import com.lutris.appserver.server.session.SessionData;

import calronia.imap.spec.ImapWebConstant;

public class FolderListTest {

  /**
   * Static, so the settings are loaded before the rule below is built from the same port the page
   * connects to.
   */
  private static final ImapWebConstant SETTINGS = ImapWebConstant.singleton();

  @Rule
  public final GreenMailRule greenMail = new GreenMailRule(new ServerSetup(SETTINGS.imapPort(), null, "imap"));

  private GreenMailUser user;
  private ImapHostManager folders;

  @Before
  public void setUp() throws Exception {
    // The login and password are the ones the page's store connects with, so the page sees this
    // user's folders.
    user = greenMail.setUser(SETTINGS.imapUser() + "@localhost", SETTINGS.imapUser(), SETTINGS.imapPassword());
    folders = greenMail.getManagers().getImapHostManager();
    fill(folders.getInbox(user), 3, 1);
    fill(folders.createMailbox(user, SETTINGS.folderSent()), 1, 1);
  }

  /**
   * The first read messages get the SEEN flag: fill(inbox, 3, 1) gives one seen and two unseen, so
   * INBOX shows 3 messages and 2 unread.
   */
  private static void fill(MailFolder folder, int messages, int read) {
    for (int i = 0; i < messages; i++)
      folder.appendMessage(GreenMailUtil.newMimeMessage("hello " + i), i < read ? new Flags(Flags.Flag.SEEN) : new Flags(), null);
  }

  private static String folderListPage() throws Exception {
    // A new SessionData per call means no store is kept between calls, so each page run connects
    // afresh.
    HttpPresentationComms comms = new HttpPresentationComms(new SessionData(), new XMLCFactory(), new HttpPresentationResponse());
    new folder_list().run(comms);
    // Whitespace between tags is dropped so that patterns can match adjacent tags such as
    // </SPAN></A></TD> exactly.
    return comms.response.getHTML().replaceAll(">\\s+<", "><");
  }

  @Test
  public void showsEveryFolderWithItsCountsAndLinks() throws Exception {
    // Trash exists only in this test; the error test relies on its absence.
    folders.createMailbox(user, SETTINGS.folderTrash());
    fill(folders.createMailbox(user, "Projects"), 2, 0);
    folders.createMailbox(user, "My Stuff");

    String html = folderListPage();
    assertTrue(html, html.contains("id=\"InboxMessageCount\">3<") && html.contains("id=\"InboxUnreadMessageCount\">2<"));
    assertTrue(html, html.contains("href=\"list.po?folder=Sent\"") && html.contains("id=\"SentName\">Sent<")
        && html.contains("id=\"SentMessageCount\">1<") && html.contains("id=\"SentUnreadMessageCount\">0<"));
    assertTrue(html, html.contains("href=\"list.po?folder=Trash\"") && html.contains("id=\"TrashName\">Trash<")
        && html.contains("id=\"TrashMessageCount\">0<"));
    // Projects has two unseen messages, so both of its count cells read 2; the cells are matched
    // by their order after the link, not by id.
    assertTrue(html, html.matches("(?s).*folder=Projects\"[^>]*>.*?Projects</SPAN></A></TD><TD[^>]*>2</TD><TD[^>]*>2</TD>.*"));
    // The space is encoded as + in the link's query but shown unchanged in the link text and the
    // option.
    assertTrue(html, html.matches("(?s).*folder=My\\+Stuff\"[^>]*>.*?My Stuff</SPAN></A></TD><TD[^>]*>0</TD><TD[^>]*>0</TD>.*"));
    assertFalse(html, html.contains("Folder name") || html.contains("Message count"));
    assertTrue(html, html.contains("<OPTION value=\"Sent\">Sent</OPTION>") && html.contains("<OPTION value=\"My Stuff\">My Stuff</OPTION>"));
    // INBOX must not be offered in the select while the other folders are.
    assertFalse(html, html.contains("<OPTION value=\"INBOX\">"));
  }

  @Test
  public void showsTheErrorPageWhenTrashIsMissingOrTheServerIsDown() throws Exception {
    // With no Trash folder, the page answers the error page naming the missing folder.
    String html = folderListPage();
    assertTrue(html, html.contains("<h1>Error getting folders</h1>") && html.contains(SETTINGS.folderTrash() + " not found"));

    // Stopping the server makes the next connect fail, and the error page then carries the
    // connection message.
    greenMail.stop();
    html = folderListPage();
    assertTrue(html, html.contains("<h1>Error getting folders</h1>") && html.contains("Couldn't connect to host"));
  }
}
