/*
 * Keeps one lazily created instance whose Properties are loaded in its constructor, and hands out
 * the raw values: a missing key gives null, and imapPort throws NumberFormatException when the
 * port is missing or not a number.
 */
package calronia.imap.spec;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of the web mail, read once from imapweb.properties on the classpath.
 */
public class ImapWebConstant {

  private static ImapWebConstant s_singleton;

  private final Properties m_props = new Properties();

  private ImapWebConstant() {
    // A missing resource gives a null stream, so load throws NullPointerException, which is not
    // caught here; s_singleton stays null and the next singleton() call tries again.
    try (InputStream in = ImapWebConstant.class.getResourceAsStream("/imapweb.properties")) {
      m_props.load(in);
    } catch (IOException e) {
      throw new IllegalStateException("Cannot read imapweb.properties", e);
    }
  }

  /**
   * Synchronized so that concurrent first calls build and keep a single instance.
   */
  public static synchronized ImapWebConstant singleton() {
    if (s_singleton == null)
      s_singleton = new ImapWebConstant();
    return s_singleton;
  }

  public String folderSent() {
    return m_props.getProperty("folder.sent");
  }

  public String folderTrash() {
    return m_props.getProperty("folder.trash");
  }

  public String imapHost() {
    return m_props.getProperty("imap.host");
  }

  public int imapPort() {
    return Integer.parseInt(m_props.getProperty("imap.port"));
  }

  public String imapUser() {
    return m_props.getProperty("imap.user");
  }

  public String imapPassword() {
    return m_props.getProperty("imap.password");
  }
}
