// Stand-in for the application server's session data: values of one browser session, kept under
// keywords (Java identifiers joined by dots).
package com.lutris.appserver.server.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.lutris.util.KeywordValueException;

public class SessionData {
  private final Map<String, Object> values = new ConcurrentHashMap<>();

  public Object get(String keyword) throws KeywordValueException {
    return values.get(checked(keyword));
  }

  public void set(String keyword, Object value) throws KeywordValueException {
    values.put(checked(keyword), value);
  }

  private static String checked(String keyword) throws KeywordValueException {
    if (keyword == null || !keyword.matches("[\\p{javaJavaIdentifierStart}][\\p{javaJavaIdentifierPart}]*"
        + "(\\.[\\p{javaJavaIdentifierStart}][\\p{javaJavaIdentifierPart}]*)*"))
      throw new KeywordValueException("Not a keyword: " + keyword);
    return keyword;
  }
}
