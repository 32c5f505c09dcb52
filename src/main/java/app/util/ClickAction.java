package app.util;

/**
 * Type of TextStyler.clickAction. Callers only read the field, which loads TextStyler.
 */
public final class ClickAction {
}
