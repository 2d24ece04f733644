package app.selection;

/**
 * The selection state a SelectionListener is told about.
 */
public interface SelectionContext {
}
