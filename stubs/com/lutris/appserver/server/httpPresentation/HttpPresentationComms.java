// Stand-in for the application server's comms object: what a page gets for one request.
package com.lutris.appserver.server.httpPresentation;

import org.enhydra.xml.xmlc.XMLCFactory;

import com.lutris.appserver.server.session.SessionData;

public class HttpPresentationComms {
  public final SessionData sessionData;
  public final XMLCFactory xmlcFactory;
  public final HttpPresentationResponse response;

  public HttpPresentationComms(SessionData sessionData, XMLCFactory xmlcFactory,
      HttpPresentationResponse response) {
    this.sessionData = sessionData;
    this.xmlcFactory = xmlcFactory;
    this.response = response;
  }
}
