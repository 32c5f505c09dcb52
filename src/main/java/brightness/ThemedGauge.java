package brightness;

/** Marks the view kept in the launcher's registry slot of this kind. */
public interface ThemedGauge {
}
