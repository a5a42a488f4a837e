package com.dranero.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start: opens the launcher activity as a user does, prints what its screen shows and
 * saves a picture of it to target/categorylist.png. Run by name (see README); not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // setupActivity runs create, start and resume, so the list rows exist before reading them.
        CategoryListActivity activity = Robolectric.setupActivity(CategoryListActivity.class);
        System.out.println("Toolbar: " + activity.getActionBar().getTitle());
        ListView list = activity.findViewById(R.id.lvIndex);
        for (int i = 0; i < list.getChildCount(); i++) {
            Button button = list.getChildAt(i).findViewById(R.id.btnCategory);
            System.out.println("Category: " + button.getText());
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view is sized by layout during setup; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist; FileOutputStream does not create folders.
        try (FileOutputStream out = new FileOutputStream("target/categorylist.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/categorylist.png");
    }
}
