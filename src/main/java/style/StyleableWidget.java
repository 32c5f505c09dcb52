/*
 * DialTouchListener calls refresh on a tapped gauge and on every registered widget after a unit
 * change.
 */
package style;

import theme.Labelled;

/**
 * A themed view that also shows data read from the preferences; refresh reloads it.
 */
public interface StyleableWidget extends Labelled {
    void refresh();
}
