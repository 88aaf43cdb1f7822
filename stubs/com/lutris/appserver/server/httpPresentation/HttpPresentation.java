// Stand-in for the application server's interface of a page: what the server calls for a request.
package com.lutris.appserver.server.httpPresentation;

public interface HttpPresentation {
  void run(HttpPresentationComms comms) throws HttpPresentationException;
}
