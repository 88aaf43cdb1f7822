/*
 * Serves the compose page: it builds the page from its template, sets the original-message id
 * field to "-1" and returns the rendered document, turning a KeywordValueException into an error
 * page.
 */
package calronia.imap.presentation.imapWeb;

import com.lutris.appserver.server.httpPresentation.HttpPresentationException;
import com.lutris.util.KeywordValueException;

import calronia.imap.presentation.base.BasePO;

public class compose extends BasePO {

  @Override
  protected boolean isLoginRequired() {
    return false;
  }

  @Override
  public String handleDefault() throws HttpPresentationException {

    try {
      // Create compose page from html
      composeHTML page = (composeHTML) m_comms.xmlcFactory.create(composeHTML.class);
      getComms().sessionData.get(FileUploadSessionData.SESSION_KEY);

      page.getElementOrigMsgid().setValue("-1");
      return page.toDocument();

    } catch (KeywordValueException e) {
      // The exception's message is appended to a fixed description of the failure.
      return super.showErrorPage("Operation Failed", "Problem getting session data from session. " + e.getMessage(), "", "");
    }
  }

}
