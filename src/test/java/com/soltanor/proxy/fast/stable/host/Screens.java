/*
 * Walks a view tree depth-first and collects the non-empty text of every visible TextView, in
 * child order. show() prints that list after the activity's simple class name. Given a name, it
 * also draws the decor view into an ARGB bitmap and saves it as a PNG, but only once the decor has
 * been laid out. texts() starts the walk and collect() carries it down through each ViewGroup.
 */
package com.soltanor.proxy.fast.stable.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Prints a screen (its activity and the texts it shows) and, given a name, writes a PNG of it under
 * target/screens/.
 */
public final class Screens {
    private Screens() {
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so returning here skips its children
        // as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static List<String> show(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        List<String> texts = texts(decor);
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + " " + texts);
        // A null name only prints. A decor view not yet measured has zero width or height, which
        // Bitmap.createBitmap refuses, so no file is written then.
        if (name != null && decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative, so it resolves against the test's working directory.
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return texts;
    }
}
