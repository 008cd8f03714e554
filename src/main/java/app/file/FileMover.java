package app.file;

import androidx.compose.runtime.s;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.StandardCopyOption;

import qa.FileUtils;

/**
 * Encapsulate the procedure to move a file in the filesystem.
 *
 */
public final class FileMover {

  public final int mode;

  /**
   * Creates a new file mover.
   *
   * @param mode 0 if atomic move is not supported, any other value to move atomically
   */
  public FileMover(final int mode) {
    this.mode = mode;
  }

  /**
   * Moves the file from the source path to the target path, replacing an existing target.
   *
   * @param source            the source path.
   * @param target             the target path.
   * @throws IOException if the source does not exist or the move fails.
   */
  public void move(final FilePath source, final FilePath target) throws IOException {
    // Mode 0 always fails with an unchecked exception rather than attempting a non-atomic move.
    switch (mode) {
    case 0:
      throw new UnsupportedOperationException("Atomic move not supported");
    default:
      final File sourceFile = source.file;
      if (!sourceFile.exists()) {
        // Fails early with FileNotFoundException, a subclass of IOException, when the source is
        // missing.
        throw new FileNotFoundException(s.i(sourceFile, "Source file does not exist: "));
      }
      try {
        // The move is atomic and overwrites any existing target.
        FileUtils.move(
          sourceFile.toPath(),
          target.file.toPath(),
          new CopyOption[]{
              StandardCopyOption.ATOMIC_MOVE,
              StandardCopyOption.REPLACE_EXISTING
          });
      } catch (final Throwable cause) {
        // IOExceptions propagate unchanged; any other failure is wrapped so callers see
        // IOException.
        if (cause instanceof IOException) {
          throw (IOException) cause;
        } else {
          throw new IOException("Move failed", cause);
        }
      }
    }
  }
}
