/*
 * Abstract base that re-declares FileDeleter.delete without adding any state or behaviour.
 */
package app.file;

import java.io.IOException;

public abstract class AbstractFileDeleter implements FileDeleter {

  @Override
  public abstract void delete(final FilePath path, final boolean throwsExceptionWhenFileNotFound) throws IOException;

}
