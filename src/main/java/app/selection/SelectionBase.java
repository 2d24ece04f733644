package app.selection;

/**
 * Common base of selection listeners.
 */
public interface SelectionBase {
}
