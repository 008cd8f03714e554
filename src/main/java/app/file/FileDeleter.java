package app.file;

import java.io.IOException;

/**
 * A strategy for deleting files and directories.
 */
public interface FileDeleter {

  /**
   * Deletes a file or directory.
   *
   * @param path the path of the file or directory to be deleted.
   * @throws IOException if the file cannot be deleted.
   */
  void delete(final FilePath path, final boolean throwsExceptionWhenFileNotFound) throws IOException;
}
