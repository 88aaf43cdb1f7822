/*
 * Runs the compose page with a fresh session and an empty response, then checks that the HTML
 * holds the compose form with the OrigMsgid input set to -1.
 */
package calronia.imap.presentation.imapWeb;

import static org.junit.Assert.assertTrue;

import org.enhydra.xml.xmlc.XMLCFactory;
import org.junit.Test;

import com.lutris.appserver.server.httpPresentation.HttpPresentationComms;
import com.lutris.appserver.server.httpPresentation.HttpPresentationResponse;
import com.lutris.appserver.server.session.SessionData;

public class ComposeTest {

  @Test
  public void answersTheComposeFormWithOrigMsgidMinusOne() throws Exception {
    HttpPresentationComms comms = new HttpPresentationComms(new SessionData(), new XMLCFactory(), new HttpPresentationResponse());
    new compose().run(comms);
    String html = comms.response.getHTML();
    assertTrue(html, html.contains("name=\"compose\""));
    // (?s) lets .* cross line breaks, and [^>]* keeps id and value inside one INPUT tag, with id
    // before value.
    assertTrue(html, html.matches("(?s).*<INPUT[^>]*id=\"OrigMsgid\"[^>]*value=\"-1\".*"));
  }
}
