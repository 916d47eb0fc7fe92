/*
 * Abstracts one HTTP exchange. It has request-side setters for the method and properties, and
 * flushRequest to send. It has response-side getters for the code, headers and body stream, and
 * disconnect to end the exchange.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {

  String getHeaderField(String header);

  boolean checkLength(String cacheControl, long length);

  void flushRequest() throws IOException;

  int getResponseCode() throws IOException;

  Map<String, List<String>> getResponseHeaders();

  InputStream getInputStream() throws IOException;

  Map<String, List<String>> getRequestHeaders();

  boolean setRequestMethod(String method) throws ProtocolException;

  void setRequestProperty(String name, String value);

  void disconnect();

}
