/*
 * Builds an Intent from system properties and launches that activity under Robolectric. It then
 * runs the main looper for five seconds of simulated time and prints the visible text tree of the
 * window and the first activity it started, if any.
 */
package com.ll.llgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ll.llgame.module.main.view.activity.LLMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: opens the launcher, or the activity named by -Dactivity with the
 * extras of -Dextras (KEY=long:1,KEY=int:2,KEY=bool:true,KEY=text), under Robolectric, and prints
 * what the screen shows. Not a test: it runs only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(),
                System.getProperty("activity", LLMainActivity.class.getName()));
        // An unset property splits to one empty entry, which is skipped.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.isEmpty()) {
                continue;
            }
            // The limit of 2 lets a value contain '='; an entry without '=' throws at pair[1]. For
            // example, "ID=long:42" gives key ID, and substring(5) yields 42 as a long.
            String[] pair = extra.split("=", 2);
            String value = pair[1];
            if (value.startsWith("long:")) {
                intent.putExtra(pair[0], Long.parseLong(value.substring(5)));
            } else if (value.startsWith("int:")) {
                intent.putExtra(pair[0], Integer.parseInt(value.substring(4)));
            } else if (value.startsWith("bool:")) {
                intent.putExtra(pair[0], Boolean.parseBoolean(value.substring(5)));
            } else {
                // Any value without a known prefix is put as a String, unchanged.
                intent.putExtra(pair[0], value);
            }
        }
        // The named class must be an Activity on the test classpath; otherwise forName or a later
        // use fails.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs tasks posted up to five seconds ahead, so delayed work shows before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        // Reports only the first activity the launched one started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("== started " + next.getComponent().getClassName() + " " + next.getExtras());
        }
    }

    /**
     * Prints depth-first with two more spaces per level; a view that is not VISIBLE stops the
     * walk, so its children are never printed.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
