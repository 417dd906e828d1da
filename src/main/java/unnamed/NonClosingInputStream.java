/*
 * Passes reads through to the wrapped stream but makes close() do nothing, leaving that stream
 * open.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NonClosingInputStream extends FilterInputStream {
  public NonClosingInputStream(InputStream in) {
    super(in);
  }

  @Override public void close() throws IOException {}
}
