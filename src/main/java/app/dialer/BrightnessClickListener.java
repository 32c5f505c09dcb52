/*
 * Raises or lowers the screen brightness by one step of 25 when clicked. The new level goes to the
 * system settings and to the given window, so this window changes at once. The level lives in
 * host.brightness on the shared DockPanelBuilder, so an up listener and a down listener both work
 * on one value. After each write, the gauge's sweep is recomputed and the gauge is redrawn if it
 * is attached. Without write-settings permission nothing changes, and the system screen for
 * granting it to this package opens instead.
 */
package app.dialer;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.widget.BrightnessGauge;
import app.util.TextStyler;

/**
 * Click listener for one of the brightness up/down buttons.
 * Each instance is bound to a specific direction at construction.
 */
public final class BrightnessClickListener implements View.OnClickListener {
    public final int direction;     // 0 = increase (+step), otherwise decrease (-step)
      /**
       * Shared owner; its brightness field is read and written on each click, and its rotatingIcon
       * is refreshed afterwards.
       */
      public final DockPanelBuilder host;
        public final ContentResolver resolver;
		public final Context context;
		public final Window window;
    public BrightnessClickListener(DockPanelBuilder host, Context context, ContentResolver resolver, Window window, int direction) {
        this.direction = direction;
        this.host = host;
		this.context = context;
		this.resolver = resolver;
		this.window = window;
    }

	@Override
	public final void onClick(View view) {
        // One step is about a tenth of the 0..255 range.
        final int step =25;
		 switch (this.direction) {
	case 0: {
		// Writing system settings needs the user-granted write permission, so it is checked before
		// every click rather than once.
		if (Settings.System.canWrite(this.context)) {
			// Manual brightness, so automatic brightness does not override the level written next.
			Settings.System.putInt(this.resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			// host.brightness holds the level in steps of 25, clamped to 25..255. Example: 240
			// plus 25 gives 255.
			this.host.brightness += step;
			if (this.host.brightness > 255) {
				this.host.brightness = 255;
			}

			// The system setting is written first and the window override second; the override
			// makes this window follow the new level without waiting for the system value to
			// apply.
			Settings.System.putInt(this.resolver, Settings.System.SCREEN_BRIGHTNESS, this.host.brightness);
			WindowManager.LayoutParams layoutParamsRef = this.window.getAttributes();
			// window brightness is expected in the range 0..1
			layoutParamsRef.screenBrightness = this.host.brightness / 255.0f;
			// Attributes edited in place only take effect once they are passed back here.
			this.window.setAttributes(layoutParamsRef);
			BrightnessGauge brightnessIconRef = this.host.rotatingIcon;
			if (brightnessIconRef != null) {
				// Sweep is the value from TextStyler.getBrightness() scaled onto 0..55. Example:
				// 51 gives 51 / 255 * 0.55 * 100 = 11.
				brightnessIconRef.sweep = (float) (TextStyler.getBrightness() / 255.0f * 0.55 * 100.0);

				// Only an attached gauge is invalidated; a detached one just keeps the new sweep.
				if (brightnessIconRef.attached) {
					brightnessIconRef.invalidate();
				}
			}
		} else {
			// Opens the permission screen for this package; the brightness level stays untouched.
			Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
			intent.setData(Uri.parse("package:" + this.context.getPackageName()));
			this.context.startActivity(intent);
		}
		return;
	}
	// Any direction other than 0 lowers the level.
	default: {
		if (Settings.System.canWrite(this.context)) {
			Settings.System.putInt(this.resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			this.host.brightness -= step;
			// Floor of 25, so the screen is never set fully dark. Example: 45 minus 25 gives 20,
			// which is raised to 25.
			if (this.host.brightness < 25) {
				this.host.brightness = 25;
			}

			Settings.System.putInt(this.resolver, Settings.System.SCREEN_BRIGHTNESS, this.host.brightness);
			WindowManager.LayoutParams layoutParamsRef = this.window.getAttributes();
			// window brightness is expected in the range 0..1
			layoutParamsRef.screenBrightness = this.host.brightness / 255.0f;
			this.window.setAttributes(layoutParamsRef);
			BrightnessGauge brightnessIconRef = this.host.rotatingIcon;
			if (brightnessIconRef != null) {
				brightnessIconRef.sweep = (float) (TextStyler.getBrightness() / 255.0f * 0.55 * 100.0);

				if (brightnessIconRef.attached) {
					brightnessIconRef.invalidate();
				}
			}
		} else {
			Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
			intent.setData(Uri.parse("package:" + this.context.getPackageName()));
			this.context.startActivity(intent);
		}
		return;
	}
}
	}
}
