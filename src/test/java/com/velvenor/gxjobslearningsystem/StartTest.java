/*
 * Checks the app's start under Robolectric. It resolves the MAIN/LAUNCHER intent against the
 * package, expects the login activity to be the first match, and checks that its input fields and
 * button are shown. It then lays out the window at 720×1280, draws it with native graphics into
 * target/start.png and prints every shown text, or the hint where there is no text, through a
 * depth-first walk of the views.
 */
package com.velvenor.gxjobslearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.gxjobslearningsystem.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: the manifest's launcher activity under Robolectric, pointed at the backend stand-in.
 * Also the README's start command (mvn test -Dtest=StartTest), which saves the first screen as
 * target/start.png and prints the texts it shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        // setPackage limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Only the first match is checked.
        assertEquals(LoginActivity.class.getName(), launchers.get(0).activityInfo.name);

        LoginActivity login = launch();
        for (int id : new int[] {R.id.username_input, R.id.password_input, R.id.remember_box, R.id.buttonLogin}) {
            assertTrue(login.findViewById(id).isShown());
        }

        View root = login.getWindow().getDecorView();
        // The window has no screen size of its own here, so it is measured exactly at 720×1280 and
        // laid out at that size before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen: " + png.getAbsolutePath());
        printTexts(root);
    }

    /**
     * Visits the tree depth-first in child order. A shown TextView prints its text, or, if the
     * text is empty and a hint is set, the hint in brackets: with no text and the hint "X", the
     * line is "  [X]". Views that are not shown are skipped, but their children are still visited.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0 || hint != null) {
                System.out.println("  " + (text.length() > 0 ? text : "[" + hint + "]"));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
