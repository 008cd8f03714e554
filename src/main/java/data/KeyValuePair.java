/*
 * Mutable pair of a time stamp and a list key, with no behaviour.
 */
package data;

public final class KeyValuePair {
    public long timeStamp;
    public String listKey;
}
