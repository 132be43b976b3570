/*
 * Runs the app from ActivitySplashAd with every StandIns service started, following the activity
 * the splash starts. startFromSplash launches the splash and polls the main looper until an
 * activity is started, then builds and shows that activity. The tests call it twice, since the
 * first start only caches the ad config. GYDZApplication.adIsShow tells whether an ad was shown on
 * the way. report and describe walk the decor view to print the ids and texts shown, and draw the
 * screen into a PNG file.
 */
package com.prinolix.qrcode.hunan.huaihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.activity.ActivityMain;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivitySplashAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import standin.StandInServer;
import standin.StandIns;

/**
 * The app's start, from its launcher ActivitySplashAd with every stand-in running. Also the README's start command:
 * it prints the screen the start reaches and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartTest {
    /**
     * Assigned in each test and stopped after it.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startReachesMainScreenWhenTheAdFails() throws Exception {
        // The second argument to startAll is false here and true in the test where the ad loads,
        // which is the only difference between the two setups.
        server = StandIns.startAll(0, false);
        // The first start has no ad config cached yet, so the manager only fetches it and reports a failure.
        Activity main = startFromSplash();
        assertEquals(ActivityMain.class, main.getClass());
        assertTrue(!((GYDZApplication) main.getApplication()).adIsShow);
        report(main);
        // Later starts have the config, and the mediation SDK has no ad for the position.
        assertEquals(ActivityMain.class, startFromSplash().getClass());
        assertTrue(!((GYDZApplication) main.getApplication()).adIsShow);
    }

    @Test
    public void startReachesMainScreenWhenTheAdLoads() throws Exception {
        server = StandIns.startAll(0, true);
        // This first start only caches the config; the second start is the one expected to show
        // the ad.
        startFromSplash();
        Activity main = startFromSplash();
        assertEquals(ActivityMain.class, main.getClass());
        assertTrue(((GYDZApplication) main.getApplication()).adIsShow);
    }

    /** Launches the splash and follows the activity it starts (waiting up to 10 s), which is then shown. */
    private Activity startFromSplash() throws InterruptedException {
        Robolectric.buildActivity(ActivitySplashAd.class).setup();
        Intent next = null;
        // Polls up to 500 times with a 20 ms sleep each, about 10 s in all. Idling runs posted
        // main-thread work, and the sleep leaves time for background work.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertTrue("the splash started no activity", next != null);
        // Building with the started intent passes its extras along; visible attaches the window so
        // the decor view has a size and can be drawn.
        Activity reached = (Activity) Robolectric.buildActivity(classOf(next), next).setup().visible().get();
        // About one more second of idling (50 × 20 ms) lets the reached screen finish its own
        // start work.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return reached;
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception makes a missing class fail the test.
            throw new AssertionError(e);
        }
    }

    /** Prints the screen's title and the texts and images it shows, and saves a screenshot. */
    private static void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A LinkedHashSet keeps views in tree order and drops repeated lines.
        Set<String> views = new LinkedHashSet<>();
        describe(root, views);
        System.out.println("Reached " + activity.getClass().getSimpleName() + ", title \"" + activity.getTitle() + "\"\n" + String.join("\n", views));
        // On the 360dp by 640dp xxhdpi (3x) screen, the root is drawn into a bitmap of about 1080
        // by 1920. NATIVE graphics mode is what makes draw produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, so the file lands under target when the
        // tests run from the module root.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void describe(View view, Set<String> out) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only ids from the app's own resources, package 0x7f, are printed; framework ids such as
        // android.R.id.content lie below 0x7f000000 and are skipped.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            out.add("  " + view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")" + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
