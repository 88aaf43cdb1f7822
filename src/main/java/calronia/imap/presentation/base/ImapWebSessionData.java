package calronia.imap.presentation.base;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;

import calronia.imap.spec.ImapWebConstant;

/**
 * The IMAP data of one session, kept in the session data under SESSION_KEY. The account comes from
 * the settings.
 */
public class ImapWebSessionData {

  public static final String SESSION_KEY = "ImapWebSessionData";

  private Store m_store;

  /**
   * The session's store, connected on first use and kept for the session; connected again when
   * its connection has dropped.
   */
  public synchronized Store getImapStore() throws MessagingException {
    ImapWebConstant settings = ImapWebConstant.singleton();
    if (m_store == null)
      m_store = Session.getInstance(System.getProperties()).getStore("imap");
    // A failed connect throws and leaves the store unconnected, so the next call tries again with
    // the settings as they are then.
    if (!m_store.isConnected())
      m_store.connect(settings.imapHost(), settings.imapPort(), settings.imapUser(), settings.imapPassword());
    return m_store;
  }
}
