/*
 * Two checks of the launcher screen, each starting MainActivity first: one reads the texts found
 * under the window's decor view and renders that view off screen into a bitmap, the other reads
 * the nation list through DictionaryDBUtil with the started activity as its context.
 */
package com.rensatix.newperson;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rensatix.newperson.common.DictionaryDBUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the launcher activity, prints the texts the home screen shows and writes a PNG of it
 * (target/home.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void homeScreen() throws Exception {
        MainActivity home = start(MainActivity.class);
        View root = home.getWindow().getDecorView();
        // The collected text is split on '|', and the check below wants at least two pieces.
        String[] texts = texts(root).split("\\|");
        for (String text : texts) {
            System.out.println("home: " + text);
        }
        assertTrue(texts.length > 1);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // The view is measured and laid out at exactly the bitmap's 480×800 before drawing, so the
        // drawing fills the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the PNG goes under the working directory, and opening the
        // stream fails if that target folder is missing.
        try (FileOutputStream out = new FileOutputStream(new File("target/home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void pickListReadsTheInstalledDictionary() {
        MainActivity home = start(MainActivity.class);
        String nations = new DictionaryDBUtil(home).getDictionaryInfo(DictionaryDBUtil.DB_MARK_NATION);
        assertTrue(nations, nations.contains("汉族"));
    }
}
