package calronia.imap.spec.beans;

import java.util.Vector;

import javax.mail.Store;

import calronia.imap.spec.ImapWebException;

/**
 * Implementations are built by IWMessageFactory, so they need an accessible no-argument
 * constructor.
 */
public interface IWMessage {
  /**
   * The names of the store's folders other than folder: the targets to which a message in it can
   * be moved.
   */
  Vector getFolderNames(Store store, String folder) throws ImapWebException;
}
