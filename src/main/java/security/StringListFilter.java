/*
 * Abstract hook that takes a raw List and a folder ID string and returns a raw List.
 */
package security;

import java.util.List;

public abstract class StringListFilter {
    public abstract List filterList(List original, String folderID);
}
