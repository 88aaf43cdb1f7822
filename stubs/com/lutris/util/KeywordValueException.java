// Stand-in for the application server's exception for a key that is not a keyword.
package com.lutris.util;

public class KeywordValueException extends Exception {
  public KeywordValueException(String msg) {
    super(msg);
  }
}
