/*
 * Abstract base type that declares no fields, constructors or methods.
 */
package app.action;

public abstract class ZoomGestureBase {}
