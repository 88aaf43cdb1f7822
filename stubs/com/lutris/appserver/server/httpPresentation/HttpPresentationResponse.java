// Stand-in for the application server's response: keeps the HTML that the page writes.
package com.lutris.appserver.server.httpPresentation;

public class HttpPresentationResponse {
  private final StringBuilder html = new StringBuilder();

  public void writeHTML(String text) {
    html.append(text);
  }

  public String getHTML() {
    return html.toString();
  }
}
