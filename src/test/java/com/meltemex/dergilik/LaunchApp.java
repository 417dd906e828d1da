package com.meltemex.dergilik;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.example.appserver.AppTestServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test: the start command. Starts the server stand-in, then the app from the manifest's
 * LAUNCHER activity, follows the screens it opens, prints each one and the view tree of the last,
 * and saves a PNG of its window (target/screenshots/launch.png, or -Dlaunch.png=FILE).
 *   mvn -B test -Plaunch
 * Graphics mode comes from -Drobolectric.graphicsMode: the launch profile sets NATIVE (for SDK 35
 * Robolectric loads the native runtime that android-all ships for x86_64 and aarch64 Linux).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class LaunchApp {

    private AppTestServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestServer.start(RuntimeEnvironment.getApplication());
        System.out.println("server stand-in at " + server.url());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void launch() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        driver.run(Long.getLong("launch.millis", 6000L));
        Activity last = driver.current();
        System.out.println("reached " + driver.screens().size() + " screen(s); showing "
                + (last == null ? "none" : last.getClass().getName()));
        if (last == null) {
            return;
        }
        View decor = last.getWindow().getDecorView();
        int w = last.getResources().getDisplayMetrics().widthPixels;
        int h = last.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        AppDriver.dump(decor, "");
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("graphics mode is not NATIVE on " + System.getProperty("os.arch")
                    + ": no screenshot");
            return;
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File(System.getProperty("launch.png", "target/screenshots/launch.png"));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot " + out.getAbsolutePath() + " " + w + "x" + h);
    }
}
