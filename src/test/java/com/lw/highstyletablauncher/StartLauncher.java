/*
 * Runs the Launcher once as a program and records what it shows, instead of asserting. main hands
 * the class to JUnitCore so that the Robolectric runner, the tablet qualifiers and native graphics
 * apply, prints each failure's trace and exits 0 or 1. start builds and resumes the activity, lets
 * the main looper run, draws the decor view into a PNG and then prints the visible view tree
 * through the recursive print.
 */
package com.lw.highstyletablauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program: Robolectric starts the Launcher on a 1200 x 1920 tablet screen, the main
 * looper runs, the screen is drawn to target/launcher.png and the visible view tree is printed.
 * Run it with: mvn -q test-compile exec:java (see README.md). Not a test: it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1200dp-h1920dp-port-mdpi")
public class StartLauncher {

    public static void main(String[] args) {
        // Calling start() directly would run it with no Android environment; only a runner picks
        // up @RunWith and @Config.
        Result result = JUnitCore.runClasses(StartLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Three idle steps of 500 ms each advance the paused main looper's clock, so delayed posts
        // due within 1.5 s run before drawing.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        View root = launcher.getWindow().getDecorView();
        // createBitmap throws if the decor view still has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/launcher.png (" + root.getWidth() + " x " + root.getHeight() + ")");
        print(root, "");
    }

    static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        int id = view.getId();
        if (id != View.NO_ID) {
            String name = String.valueOf(id);
            // Ids with a nonzero top (package) byte come from resources and may have entry names;
            // ids from View.generateViewId stay below 0x01000000 and print as numbers.
            if ((id >>> 24) != 0) {
                try {
                    name = view.getResources().getResourceEntryName(id);
                } catch (Resources.NotFoundException e) {
                    // a generated id: keep the number
                }
            }
            line.append(" #").append(name);
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
