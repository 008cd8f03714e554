/*
 * Declares an empty abstract subtype of RecordBase that adds no members.
 */
package app.base;

public abstract class AbstractRecord extends RecordBase {
}
