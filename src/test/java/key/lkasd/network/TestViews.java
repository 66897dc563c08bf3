package key.lkasd.network;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Finds what a user sees: views by their text, in an activity's window or a dialog's. */
public final class TestViews {

    private TestViews() {
    }

    /** The first view under root whose text is exactly the given one, or null. */
    public static TextView withText(View root, String text) {
        // contentEquals compares characters, so styled text matches too. The match is exact, with
        // no trimming. Hidden views can match, unlike in texts.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // Depth first: a parent before its children, and children in index order.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with that text in the dialog and lets the main thread run. */
    public static void tap(Dialog dialog, String text) {
        TextView view = withText(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            // The failure lists the visible texts, so a mistyped label shows what was there
            // instead.
            throw new AssertionError("no \"" + text + "\" in the dialog; it shows " + texts(dialog.getWindow().getDecorView()));
        }
        // The text is often a child of the row or button that holds the click listener.
        clickable(view).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view itself or its nearest parent that takes clicks. */
    public static View clickable(View view) {
        View v = view;
        // Climbing stops at the window root, whose parent is not a View. If nothing on the way up
        // is clickable, the topmost view reached is returned.
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v == null ? view : v;
    }

    /** Starts the activity as Android would and lets the main thread run. */
    public static <T extends android.app.Activity> T open(Class<T> type) {
        T activity = org.robolectric.Robolectric.buildActivity(type).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The text of the activity's text view with that id. */
    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the dialog shown last, such as a tip, run together. */
    public static String tip() {
        Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Texts are joined with no separator, so a test compares the whole tip; "a" and "b" give
        // "ab".
        return String.join("", texts(tip.getWindow().getDecorView()));
    }

    /** Lets the main thread run until the condition holds, for at most the given seconds. */
    public static void waitFor(String what, int seconds, java.util.function.BooleanSupplier condition) {
        // The long multiply keeps large second counts from overflowing int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            ShadowLooper.idleMainLooper();
            // The condition is checked before the deadline, so it is tried at least once even with
            // zero seconds.
            if (condition.getAsBoolean()) {
                return;
            }
            // This is wall-clock time, not the Robolectric clock. The main looper is drained every
            // 50 ms.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Every shown text under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped with all its children. Empty texts are skipped
        // too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
