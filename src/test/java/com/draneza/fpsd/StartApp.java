/*
 * Launches the app as a launcher would, prints the texts of each screen and its showing dialogs,
 * and saves a picture of the final screen. The launcher activity is resolved from the manifest,
 * the main looper is advanced past the splash, and when a user is given the run keeps following
 * started activities until none appears for five seconds.
 */
package com.draneza.fpsd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, under Robolectric, against the replacement server: the launcher activity of the
 * manifest, past the splash, then (with -Dfpsd.user=NAME) signs in through the sign-in dialog and follows each
 * screen the app opens. Prints what each screen shows and writes target/screen.png of the last one.
 * Run: mvn -q test -Dtest=StartApp [-Dfpsd.user=alice]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // setPackage limits the lookup to this app's own launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // Naming the resolved component makes the intent explicit, as the activity sees it when
        // the system starts it.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(info.activityInfo.name), launcher)
                .setup().get();
        print(activity);
        // One second of looper time lets a delayed start from the splash fire, which next then
        // follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity = next(activity);
        waitFor(() -> true);
        print(activity);
        String user = System.getProperty("fpsd.user");
        if (user != null) {
            signIn(user);
            Activity current = activity;
            // The deadline moves forward whenever a new screen opens, so the loop ends five
            // seconds after the last screen change.
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                waitFor(() -> true);
                if (shadowOf(current).peekNextStartedActivity() != null) {
                    current = next(current);
                    waitFor(() -> true);
                    print(current);
                    end = System.currentTimeMillis() + 5000;
                }
                // Sleeping in real time lets background work, such as network replies, progress
                // between checks.
                Thread.sleep(50);
            }
            activity = current;
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap)); // a first frame starts the images' fade-in, which then runs a second
        // Ten rounds of 100 ms of sleep and looper time give the fade-in about a second before the
        // second draw.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView(), "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing and made with this activity's context are printed under
            // it.
            if (dialog.isShowing() && ownedBy(dialog.getContext(), activity)) {
                System.out.println("  [dialog]");
                printTexts(dialog.getWindow().getDecorView(), "    ");
            }
        }
    }

    /** A dialog shows over the activity whose context it was made with. */
    private static boolean ownedBy(Context context, Activity activity) {
        // The chain is unwrapped until it reaches the activity or a context that is not a wrapper;
        // since Activity is itself a ContextWrapper, the identity check stops before unwrapping
        // the activity.
        while (context instanceof ContextWrapper && context != activity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    private static void printTexts(View view, String indent) {
        // A view that is invisible or gone hides its whole subtree, so nothing beneath it is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                // An empty text falls back to the hint, so blank input fields still print their
                // prompt.
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                System.out.println(indent + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
