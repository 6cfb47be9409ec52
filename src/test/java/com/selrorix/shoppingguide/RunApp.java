package com.selrorix.shoppingguide;

import static com.selrorix.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.apistub.ApiServer;
import com.selrorix.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's run command: starts the stand-in API server, launches IndexActivity and saves a
 * PNG of the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void showsTheHomeScreen() throws Exception {
        ApiServer server = AppTestSupport.startServer();
        try {
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // Waits until the home pager's adapter has more than one page, taken as the sign that
            // the server's data has reached the screen before it is drawn.
            waitFor(() -> {
                ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
                return pager.getAdapter() != null && pager.getAdapter().getCount() > 1;
            });
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; in native graphics mode, drawing
            // into it yields real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // A relative path, so the file lands under target in the working directory of the test
            // run.
            File png = new File("target/screen-home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
            System.out.println("Home screen saved to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
