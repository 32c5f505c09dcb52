/*
 * A static, reassignable field holding the one shared PageStyle.
 */
package app.util;

/**
 * The style every HeaderPage takes when it is initialised.
 */
public final class PageStyle {
    public static PageStyle current = new PageStyle();
}
