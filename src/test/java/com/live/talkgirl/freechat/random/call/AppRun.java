/*
 * Walks the screens one by one. For each activity it drains the main looper, prints the view tree
 * and any dialog not yet printed, then polls the application for the next started activity and
 * builds that activity from the started intent. The loop ends when a screen starts nothing.
 */
package com.live.talkgirl.freechat.random.call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: runs the app in Robolectric against the stub servers, from
 * MyApplication and Splash on, follows each activity the app starts and prints each screen it
 * reaches with its visible texts and its dialogs. It asserts nothing and is not part of the test
 * run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        TestSupport.useStubServers();
        Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
        // Dialogs stay in ShadowDialog's list across screens, and this set makes each one print
        // only once.
        Set<Dialog> printed = new HashSet<>();
        while (screen != null) {
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView(), "  ");
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && printed.add(dialog)) {
                    System.out.println("  Dialog:");
                    print(dialog.getWindow().getDecorView(), "    ");
                }
            }
            // A screen that starts no other screen within eight seconds is the last one.
            Intent next = null;
            // Each round idles the looper and then sleeps 100 ms, so 80 rounds bound the wait.
            for (int i = 0; i < 80 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // An intent with no component names no activity of this app, so its action is
                // printed and polling goes on.
                if (next != null && next.getComponent() == null) {
                    System.out.println("  Asks the system: " + next.getAction());
                    next = null;
                }
                Thread.sleep(100);
            }
            // The next screen is built from the component's class name and receives the started
            // intent, so its data and extras reach it.
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(View view, String indent) {
        // A hidden view hides its whole subtree, so none of its children are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text wins over the content description; a view with neither prints nothing, but its
        // children are still visited.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + view.getClass().getSimpleName() + ": [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the parent's indent, so the tree prints flat.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
