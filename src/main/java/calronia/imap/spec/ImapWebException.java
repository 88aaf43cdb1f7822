/*
 * A checked exception that keeps both a message and its cause.
 */
package calronia.imap.spec;

public class ImapWebException extends Exception {
  public ImapWebException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
