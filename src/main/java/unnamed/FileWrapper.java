/*
 * A Wrapper for a File, which it hands unchanged to the superclass.
 */
package unnamed;

import java.io.File;

public class FileWrapper extends Wrapper<File> {
  public FileWrapper(File data) {
    super(data);
  }
}
