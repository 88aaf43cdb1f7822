package calronia.imap.presentation.base;

import com.lutris.appserver.server.httpPresentation.HttpPresentation;
import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;
import com.lutris.appserver.server.httpPresentation.HttpPresentationException;
import com.lutris.util.KeywordValueException;

import java.util.Vector;

import javax.mail.MessagingException;

import org.enhydra.xml.xmlc.html.HTMLObjectImpl;
import org.w3c.dom.html.HTMLOptionElement;
import org.w3c.dom.html.HTMLSelectElement;

/**
 * Base of every page: the server calls run with the comms of the request, and the page's
 * handleDefault gives the HTML that is written to the response.
 */
public abstract class BasePO implements HttpPresentation {

  /**
   * Set by run, so getComms and getImapWebSessionData work only after run has been called for the
   * request.
   */
  protected HttpPresentationComms m_comms;

  public void run(HttpPresentationComms comms) throws HttpPresentationException {
    m_comms = comms;
    String html;
    if (isLoginRequired()) {
      try {
        // A page that requires login is served only when the session's store connects.
        getImapWebSessionData().getImapStore();
        html = handleDefault();
      } catch (MessagingException e) {
        // The error page replaces the page's own output. The empty detail and hint are left out of
        // it.
        html = showErrorPage("Login failed", e.getMessage(), "", "");
      }
    } else {
      html = handleDefault();
    }
    // Written once, after the page is built; an exception from handleDefault propagates and
    // nothing is written.
    comms.response.writeHTML(html);
  }

  public HttpPresentationComms getComms() {
    return m_comms;
  }

  protected abstract boolean isLoginRequired();

  public abstract String handleDefault() throws HttpPresentationException;

  /**
   * The session's IMAP data, put in the session on first use; null when the session data can't be
   * read.
   */
  public ImapWebSessionData getImapWebSessionData() {
    try {
      ImapWebSessionData data = (ImapWebSessionData) m_comms.sessionData.get(ImapWebSessionData.SESSION_KEY);
      if (data == null) {
        data = new ImapWebSessionData();
        m_comms.sessionData.set(ImapWebSessionData.SESSION_KEY, data);
      }
      return data;
    } catch (KeywordValueException e) {
      return null;
    }
  }

  /**
   * Replaces the select's options by one option per value, its text from texts at the same index,
   * leaving out a value equal to ignore.
   */
  public void processSelectList(HTMLObjectImpl page, HTMLSelectElement select, Vector values, Vector texts, String ignore) {
    // Every existing child goes, including any options from the template, so the list holds only
    // the given values.
    while (select.getFirstChild() != null)
      select.removeChild(select.getFirstChild());
    // texts must be at least as long as values, or Vector.get throws
    // ArrayIndexOutOfBoundsException; a null ignore leaves out no value.
    for (int i = 0; i < values.size(); i++) {
      String value = values.get(i).toString();
      if (!value.equals(ignore)) {
        HTMLOptionElement option = (HTMLOptionElement) page.getDocument().createElement("OPTION");
        option.setValue(value);
        option.appendChild(page.getDocument().createTextNode(texts.get(i).toString()));
        select.appendChild(option);
      }
    }
  }

  /**
   * A null title or message shows as the text "null"; a null or empty detail or hint gives no
   * paragraph.
   */
  public String showErrorPage(String title, String message, String detail, String hint) {
    StringBuilder html = new StringBuilder("<html><head><title>").append(escape(title))
        .append("</title></head><body><h1>").append(escape(title)).append("</h1><p>").append(escape(message)).append("</p>");
    for (String text : new String[] {detail, hint}) {
      if (text != null && !text.isEmpty())
        html.append("<p>").append(escape(text)).append("</p>");
    }
    return html.append("</body></html>").toString();
  }

  private static String escape(String text) {
    // & is replaced first so the & of &lt; and &gt; isn't escaped again: "a<b&c" gives
    // "a&lt;b&amp;c". Quotes stay as they are, so the result fits element text only.
    return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
