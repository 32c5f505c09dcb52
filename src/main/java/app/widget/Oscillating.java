package app.widget;

/** Marks the view kept in the launcher's registry slot of this kind. */
public interface Oscillating {
}
