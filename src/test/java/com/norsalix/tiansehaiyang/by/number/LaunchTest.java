/*
 * Runs the start flow under Robolectric with native graphics. It checks that the launcher intent
 * resolves to SplashActivity, idles the main looper until the splash finishes, and starts
 * MainActivity with the intent the splash sent. It then waits for the recommend list to fill, lays
 * the window out at 720×1280 and writes a PNG of it. Each step depends on the one before it: the
 * MainActivity intent and its "main_btm" extra come from the splash, and the list fills only after
 * Wait.server has returned.
 */
package com.norsalix.tiansehaiyang.by.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.tiansehaiyang.by.number.core.util.PrefUtils;
import com.norsalix.tiansehaiyang.by.number.main.MainFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start chain as a user sees it: the launcher's splash, its ad, then the home tab.
 * Run alone, it is the app's start command and leaves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launchReachesHomeTab() throws Exception {
        Wait.server();
        // Stored before the splash is built, so the splash already reads this preference as true
        // during setup.
        PrefUtils.put(RuntimeEnvironment.getApplication(), "user_argument", true);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails if the manifest's launcher entry points to another activity. The same intent then
        // starts the splash.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // the server says ads on: a splash ad shows, counts down and hands over to MainActivity
        Wait.until(() -> {
            // Each check moves the main looper's clock forward by 500ms, so that delayed
            // main-thread work can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return splash.isFinishing();
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra("main_btm"));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(home instanceof MainFragment);
        // the recommend page lists the ranking from the stand-in server
        Wait.until(() -> {
            RecyclerView list = main.findViewById(R.id.tj_recycler);
            // Requires more than 10 items, not just a non-empty list.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 10;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = main.getWindow().getDecorView();
        // Measuring and laying out the decor view by hand fixes the snapshot at 720×1280 pixels,
        // whatever the emulated screen size is.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs leaves an existing folder as
        // it is.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
