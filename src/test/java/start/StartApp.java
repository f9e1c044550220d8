package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.gallatia.lottery539.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetwork;

import state.AppState;
import stubserver.DataServer;

/**
 * The start command (README): runs the app under Robolectric, its host here. It starts the
 * stand-in data server on the data files of stubs/data, starts the app as the launcher would
 * (MyApp, then MainActivity), reports the network available as the OS would, lets each of the six
 * main tabs load and writes a PNG of each to target/screens/. It does the host's part and no more.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-hdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // System properties may point to other data or output; the defaults are relative to the
        // working directory.
        Path data = Paths.get(System.getProperty("stub.data", "stubs/data"));
        DataServer server = DataServer.start(data.resolve("draws.csv"), data.resolve("shops.csv"));
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The manifest's launcher intent, so MainActivity starts as it would from the home
            // screen.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch);
            // Create only: callbacks registered in onCreate must hear the network before the first
            // tab starts fetching.
            controller.create();
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = ShadowNetwork.newInstance(1);
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                callback.onAvailable(network);
            }
            controller.start().resume().visible();
            MainActivity activity = controller.get();
            File dir = new File(System.getProperty("screens.dir", "target/screens"));
            // If the directory cannot be made, the FileOutputStream below throws.
            dir.mkdirs();
            for (int tab = 0; tab < AppState.tabTags.length; tab++) {
                AppState.viewPager.setCurrentItem(tab, false);
                // Each tab gets a fixed 6 s to fetch and draw, whether or not it finishes sooner.
                settle(6000);
                View root = activity.getWindow().getDecorView();
                // w400dp-h760dp at hdpi, 1.5 px per dp, gives a 600 x 1140 px window.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // Numbered from 1 in tab order, followed by the lowercased tag.
                File file = new File(dir, (tab + 1) + "-" + AppState.tabTags[tab].toLowerCase() + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen: " + file.getAbsolutePath());
            }
        } finally {
            // Stopped even when a tab fails, so the port is free for the next run.
            server.stop();
        }
    }

    /** Runs the main looper while the app's background fetches come back. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping lets the fetch threads run; idle then delivers what they posted.
            Thread.sleep(100);
        }
        // One more idle for whatever arrived during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
