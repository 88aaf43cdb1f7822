// Stand-in for the application server's exception of a page.
package com.lutris.appserver.server.httpPresentation;

public class HttpPresentationException extends Exception {
}
