/*
 * Builds the folder list page from the user's IMAP store. It fills fixed rows for the inbox and
 * for the sent and trash folders named by ImapWebConstant. For every other folder it writes the
 * name, counts and link into a template row and appends a deep clone of that row. The template row
 * is removed afterwards. Finally it fills the move-target select list. A null session value yields
 * an unfilled page, and messaging or lookup errors yield an error page.
 */
package calronia.imap.presentation.imapWeb;

import com.lutris.appserver.server.httpPresentation.HttpPresentationException;

import java.net.URLEncoder;
import java.util.Vector;

import javax.mail.Folder;
import javax.mail.MessagingException;

import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLAnchorElement;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLTableRowElement;

import calronia.imap.presentation.base.BasePO;
import calronia.imap.spec.ImapWebConstant;
import calronia.imap.spec.ImapWebException;
import calronia.imap.spec.beans.IWMessage;
import calronia.imap.spec.beans.IWMessageFactory;

public class folder_list extends BasePO {
  @Override
  protected boolean isLoginRequired() {
    return false;
  }

  @Override
  public String handleDefault() throws HttpPresentationException {
    folder_listHTML page = (folder_listHTML) m_comms.xmlcFactory.create(folder_listHTML.class);

    try {
      // fill in the inbox, sent and trash lines, then add a copy of the template
      // row for each of the other folders
      HTMLTableRowElement folderListRow = page.getElementFolderListRow();
      // Clones are appended to this parent, so they follow every existing child, including the
      // template row until it is removed.
      Node folderListTable = folderListRow.getParentNode();
      HTMLAnchorElement mailListLink = page.getElementMailListLink();
      // The base link is built once, before any href is rewritten, so each folder link is the base
      // plus one encoded name; with an href of list.po, the folder Work gives list.po?folder=Work.
      String currLink = mailListLink.getHref() + "?" + "folder" + "=";

      Folder folder = super.getImapWebSessionData().getImapStore().getFolder("INBOX");
      page.setTextInboxMessageCount(Integer.toString(folder.getMessageCount()));
      page.setTextInboxUnreadMessageCount(Integer.toString(folder.getUnreadMessageCount()));

      folder = super.getImapWebSessionData().getImapStore().getFolder(ImapWebConstant.singleton().folderSent());
      page.setTextSentName(ImapWebConstant.singleton().folderSent());
      page.setTextSentMessageCount(Integer.toString(folder.getMessageCount()));
      page.setTextSentUnreadMessageCount(Integer.toString(folder.getUnreadMessageCount()));
      // URLEncoder.encode escapes the name for the query string, so a name such as Sent Items
      // becomes Sent+Items.
      page.getElementSentLink().setHref(currLink + URLEncoder.encode(ImapWebConstant.singleton().folderSent()));

      folder = super.getImapWebSessionData().getImapStore().getFolder(ImapWebConstant.singleton().folderTrash());
      page.setTextTrashName(ImapWebConstant.singleton().folderTrash());
      page.setTextTrashMessageCount(Integer.toString(folder.getMessageCount()));
      page.setTextTrashUnreadMessageCount(Integer.toString(folder.getUnreadMessageCount()));
      page.getElementTrashLink().setHref(currLink + URLEncoder.encode(ImapWebConstant.singleton().folderTrash()));

      HTMLElement msgCountEle = page.getElementMessageCount();
      HTMLElement unreadMsgCountEle = page.getElementUnreadMessageCount();

      // Dropping these ids keeps the clones from repeating them. The page's fields still refer to
      // the same elements, so the setters in the loop keep writing into the template row.
      msgCountEle.removeAttribute("id");
      unreadMsgCountEle.removeAttribute("id");

      Folder[] folders = super.getImapWebSessionData().getImapStore().getDefaultFolder().list();
      for (int i = 0; i < folders.length; i++) {

        folder = folders[i];
        // Names are compared without regard to case, so inbox is skipped too; a list holding
        // INBOX, Drafts, Work and the sent and trash folders gives two cloned rows, Drafts then
        // Work.
        if (!folder.getName().equalsIgnoreCase("INBOX") &&
            !folder.getName().equalsIgnoreCase(ImapWebConstant.singleton().folderSent()) &&
            !folder.getName().equalsIgnoreCase(ImapWebConstant.singleton().folderTrash())) {
          page.setTextFolderName(folder.getName());
          page.setTextMessageCount(Integer.toString(folder.getMessageCount()));
          page.setTextUnreadMessageCount(Integer.toString(folder.getUnreadMessageCount()));
          mailListLink.setHref(currLink + URLEncoder.encode(folder.getName()));
          // The deep clone captures this folder's values before the next pass overwrites the
          // template cells.
          folderListTable.appendChild(folderListRow.cloneNode(true));

        }
      }

      // remove the template row after the cloned ones have been added
      folderListTable.removeChild(folderListRow);

      // get list of folders available for move
      IWMessage iwMsg = IWMessageFactory.getIWMessage("calronia.imap.business.beans.IWMessageImpl");
      try {
        Vector targetFolders = iwMsg.getFolderNames(super.getImapWebSessionData().getImapStore(), "INBOX");
        super.processSelectList(page, page.getElementFolder(), targetFolders, // list to process
            targetFolders, // string where compared
            "-1"); // ignore
      } catch (ImapWebException e) {
        // This return leaves from inside the outer try, so the partly filled page is discarded.
        return super.showErrorPage("Operation Failed", e.getMessage(), "", "");
      }
    } catch (NullPointerException ex) {
      // Session values are not initialized, so return an unfilled page
      return ((folder_listHTML) m_comms.xmlcFactory.create(folder_listHTML.class)).toDocument();
    } catch (MessagingException e) {
      // A failure from any folder lookup or count ends the whole request with this error page.
      e.printStackTrace();
      return super.showErrorPage("Error getting folders", e.getMessage(), "", "");
    }
    return page.toDocument();
  }
}
