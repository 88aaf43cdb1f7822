// Stand-in for the page-template runtime's unchecked exception (the runtime is served by no
// registry here).
package org.enhydra.xml.xmlc;

public class XMLCRuntimeException extends RuntimeException {
  public XMLCRuntimeException(String msg) {
    super(msg);
  }

  public XMLCRuntimeException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
