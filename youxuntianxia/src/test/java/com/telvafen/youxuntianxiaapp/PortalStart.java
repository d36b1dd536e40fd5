/*
 * Opens the home activity and keeps running the main looper until some visible TextView reads
 * "开始". It then prints the server address and every visible text. Last, it lays the window out at
 * 720 by 1280 and saves it as a PNG under target, which needs Robolectric's native graphics mode.
 */
package com.telvafen.youxuntianxiaapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The portal's start: the home screen against the stand-in server, its texts and a picture. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortalStart extends PortalTestBase {

    @Test
    public void start() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        // The buffer is emptied on each poll, so the printed text shows the screen at the moment
        // the condition first held, with nothing repeated from earlier passes.
        waitFor(() -> {
            texts.setLength(0);
            collect(screen, texts);
            return texts.indexOf("开始") >= 0;
        });
        System.out.println("Server: " + server.url() + "\nScreen:\n" + texts);
        // Measure and layout must come before draw; the exact sizes match the bitmap, so the drawn
        // view covers it pixel for pixel.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/portal.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/portal.png");
    }

    /**
     * Depth-first walk in child order that skips a view and its whole subtree unless it is
     * VISIBLE, and appends each non-empty TextView text on its own line.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
