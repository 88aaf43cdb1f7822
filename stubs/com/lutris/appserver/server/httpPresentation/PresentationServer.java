// Plain stand-in for the application server (a host program, not rebuilt here): serves HTTP on
// localhost, runs the page class PREFIX.PATH for a request of /PATH.po with one session data per
// browser session (a cookie), and answers with the HTML that the page wrote.
// Arguments: the page package prefix, then the port (8080 unless given).
package com.lutris.appserver.server.httpPresentation;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.enhydra.xml.xmlc.XMLCFactory;

import com.lutris.appserver.server.session.SessionData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PresentationServer {
  private static final Pattern SESSION_COOKIE = Pattern.compile("(?:^|;\\s*)SESSIONID=([\\w-]+)");

  public static void main(String[] args) throws IOException {
    String prefix = args[0];
    int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
    Map<String, SessionData> sessions = new ConcurrentHashMap<>();
    XMLCFactory xmlcFactory = new XMLCFactory();
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      Class<?> page = null;
      try {
        if (path.endsWith(".po"))
          page = Class.forName(prefix + path.substring(0, path.length() - 3).replace('/', '.'));
      } catch (ClassNotFoundException e) {
        // answered with 404 below
      }
      if (page == null || !HttpPresentation.class.isAssignableFrom(page)) {
        send(exchange, 404, "Not found: " + path);
        return;
      }
      String cookie = exchange.getRequestHeaders().getFirst("Cookie");
      Matcher m = SESSION_COOKIE.matcher(cookie == null ? "" : cookie);
      String id = m.find() && sessions.containsKey(m.group(1)) ? m.group(1) : null;
      if (id == null) {
        id = UUID.randomUUID().toString();
        sessions.put(id, new SessionData());
        exchange.getResponseHeaders().add("Set-Cookie", "SESSIONID=" + id + "; Path=/; HttpOnly");
      }
      HttpPresentationResponse response = new HttpPresentationResponse();
      try {
        HttpPresentation po = (HttpPresentation) page.getDeclaredConstructor().newInstance();
        po.run(new HttpPresentationComms(sessions.get(id), xmlcFactory, response));
        send(exchange, 200, response.getHTML());
      } catch (Exception e) {
        e.printStackTrace();
        send(exchange, 500, "Error: " + e);
      }
    });
    server.start();
    System.out.println("Serving " + prefix + " pages on http://localhost:" + port + "/");
  }

  private static void send(HttpExchange exchange, int status, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type",
        (status == 200 ? "text/html" : "text/plain") + "; charset=UTF-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
