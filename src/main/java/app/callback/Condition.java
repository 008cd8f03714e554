/*
 * Declares a single no-argument boolean test that callers evaluate on demand.
 */
package app.callback;

/**
 * 条件
 */
public interface Condition {

    boolean check();
}
