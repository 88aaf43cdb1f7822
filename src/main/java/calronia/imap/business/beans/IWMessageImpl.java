/*
 * Gathers the full names of the folders one level under the store's default folder, leaving out
 * the one named folder, and wraps any MessagingException in an ImapWebException.
 */
package calronia.imap.business.beans;

import java.util.Vector;

import javax.mail.Folder;
import javax.mail.MessagingException;
import javax.mail.Store;

import calronia.imap.spec.ImapWebException;
import calronia.imap.spec.beans.IWMessage;

public class IWMessageImpl implements IWMessage {

  public Vector getFolderNames(Store store, String folder) throws ImapWebException {
    try {
      Vector names = new Vector();
      // list() returns only direct children, so nested folders are never named; a null folder
      // equals no name, so every folder is kept.
      for (Folder f : store.getDefaultFolder().list()) {
        if (!f.getFullName().equals(folder))
          names.add(f.getFullName());
      }
      return names;
    } catch (MessagingException e) {
      throw new ImapWebException(e.getMessage(), e);
    }
  }
}
