package clock;

/** Marks the view kept in the launcher's registry slot of this kind. */
public interface ClockWidget {
}
