/*
 * Carries one widget name; forWidget sets it and returns this, so calls can be chained.
 */
package app.widget;

/**
 * Names the widget ("CLOCK", "BATTERY") that a TextStyler.bindWidgetApp call is about.
 */
public final class WidgetEvent {
    public String widget;

    public final WidgetEvent forWidget(String widget) {
        this.widget = widget;
        return this;
    }
}
