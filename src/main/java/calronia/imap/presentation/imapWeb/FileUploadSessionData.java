package calronia.imap.presentation.imapWeb;

/**
 * The upload data of one session, kept in the session data under SESSION_KEY.
 */
public class FileUploadSessionData {

  /**
   * Session data takes this as a key, so it must stay made of Java identifier characters.
   */
  public static final String SESSION_KEY = "FileUploadSessionData";
}
