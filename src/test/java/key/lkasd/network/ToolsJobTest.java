/*
 * These Robolectric tests cover the tools menu and its four tools: time conversion, date
 * difference, angle conversion and the countdown. The helpers tap views by id, fill in text, and
 * confirm the option, date and time pickers. Each helper that clicks then idles the main looper,
 * so listeners' posted work is done before the assertions.
 */
package key.lkasd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import key.lkasd.network.activty.AngleJiaoduActivity;
import key.lkasd.network.activty.MoreAcitivyt;
import key.lkasd.network.activty.RiQiActivity;
import key.lkasd.network.activty.TestTimeActivity;
import key.lkasd.network.activty.TimeActivity;

/** Job 5: the tools menu and its four screens. */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobTest {

    /**
     * Assumes the id is present in the activity's layout; a missing id throws on the click.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Does not idle the looper. The check after a retype, where the result clears, relies on the
     * screen reacting during setText itself.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks the item in the option picker that is showing, and confirms. */
    private static void pick(int index) {
        // Assumes the latest dialog is an AlertDialog list that needs the positive button to
        // confirm. The index counts from 0.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theMenuOpensEachToolAndCancelCloses() {
        MoreAcitivyt menu = TestViews.open(MoreAcitivyt.class);
        // Pairs of menu label and the activity it must start. Reading each started intent consumes
        // it, so each pass checks only its own click.
        Object[][] entries = {{"时间换算", TimeActivity.class}, {"日期计算", RiQiActivity.class},
                {"角度换算", AngleJiaoduActivity.class}, {"倒计时", TestTimeActivity.class}};
        for (Object[] entry : entries) {
            TestViews.clickable(TestViews.withText(menu.getWindow().getDecorView(), (String) entry[0])).performClick();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
        }
        TestViews.clickable(TestViews.withText(menu.getWindow().getDecorView(), "取消")).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void timeConvertsThroughItsChainAndCopiesTheResult() {
        TimeActivity time = TestViews.open(TimeActivity.class);
        // tv_time2 is the target unit. Index 5 selects 秒 (seconds), and the source unit stays at
        // its default.
        tap(time, R.id.tv_time2);
        pick(5);
        assertEquals("秒", TestViews.text(time, R.id.tv_time2));
        type(time, R.id.et_time, "1");
        // One unit of the default source gives 31,104,000 seconds, which is 12 × 30 days × 86,400
        // seconds, so the default source is a year. The result is grouped with commas.
        tap(time, R.id.tv_convert);
        // A year is 12 months of 30 days.
        assertEquals("31,104,000", TestViews.text(time, R.id.tv_time));

        // Tapping the result copies its text, commas included, to the clipboard.
        tap(time, R.id.tv_time);
        ClipboardManager clipboard = (ClipboardManager) time.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("31,104,000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        type(time, R.id.et_time, "90");
        assertEquals("a new input clears the result", "", TestViews.text(time, R.id.tv_time));
        tap(time, R.id.tv_time1);
        // With target seconds, 90 gives 5,400 = 90 × 60, so source index 4 is minutes.
        pick(4);
        tap(time, R.id.tv_convert);
        assertEquals("5,400", TestViews.text(time, R.id.tv_time));
        tap(time, R.id.tv_time2);
        // Changing the target to index 3 blanks the result. The next convert gives 90 / 60 = 1.5,
        // so index 3 is hours, shown without trailing zeros.
        pick(3);
        assertEquals("a new unit clears the result", "", TestViews.text(time, R.id.tv_time));
        tap(time, R.id.tv_convert);
        assertEquals("1.5", TestViews.text(time, R.id.tv_time));
    }

    @Test
    public void timeTurnsAwayAnEmptyInputAndCopiesEqualUnits() {
        TimeActivity time = TestViews.open(TimeActivity.class);
        // A lone "." counts as no number: a tip appears and the result stays blank.
        type(time, R.id.et_time, ".");
        tap(time, R.id.tv_convert);
        assertEquals("请输入时间", TestViews.tip());
        assertEquals("", TestViews.text(time, R.id.tv_time));

        tap(time, R.id.tv_time2);
        // Index 0 makes the target the same as the default source. The input then comes back as
        // typed, "2.50", instead of being reformatted like 1.5.
        pick(0);
        type(time, R.id.et_time, "2.50");
        tap(time, R.id.tv_convert);
        assertEquals("2.50", TestViews.text(time, R.id.tv_time));
    }

    /**
     * Months are zero-based as in DatePickerDialog.updateDate, so 0 is January and 2 is March.
     */
    private static void pickDate(RiQiActivity activity, int id, int year, int month, int day) {
        tap(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dateCountsTheDaysBetweenAndRefusesAStartAfterTheEnd() {
        RiQiActivity date = TestViews.open(RiQiActivity.class);
        RecyclerView zodiac = date.findViewById(R.id.list);
        // The list must hold exactly 12 items.
        assertEquals(12, zodiac.getAdapter().getItemCount());

        pickDate(date, R.id.tv_kaishiriqi, 2024, 0, 1);
        pickDate(date, R.id.tv_jieshuriqi, 2024, 2, 1);
        assertEquals("2024年1月1日", TestViews.text(date, R.id.tv_kaishiriqi));
        tap(date, R.id.start);
        // 2024 is a leap year: 31 days of January plus 29 of February make 60 from 1 January to 1
        // March.
        assertEquals("60", TestViews.text(date, R.id.tv_tianshu));

        // A start of 1 June after the 1 March end is refused with a tip.
        pickDate(date, R.id.tv_kaishiriqi, 2024, 5, 1);
        tap(date, R.id.start);
        assertEquals("开始日期不能大于结束日期", TestViews.tip());
    }

    @Test
    public void angleConvertsBetweenDegreesMinutesSecondsAndRadians() {
        AngleJiaoduActivity angle = TestViews.open(AngleJiaoduActivity.class);
        // By default the tool converts degrees to radians, and 180 degrees gives π rounded to six
        // decimals.
        assertEquals("度", TestViews.text(angle, R.id.tv_time1));
        assertEquals("弧度", TestViews.text(angle, R.id.tv_time2));
        type(angle, R.id.et_time, "180");
        tap(angle, R.id.tv_convert);
        assertEquals("3.141593", TestViews.text(angle, R.id.tv_time));

        tap(angle, R.id.tv_time2);
        // Target index 2 turns 1.5 degrees into 5,400 = 1.5 × 3,600, so index 2 is seconds of arc.
        pick(2);
        type(angle, R.id.et_time, "1.5");
        tap(angle, R.id.tv_convert);
        assertEquals("5,400", TestViews.text(angle, R.id.tv_time));

        tap(angle, R.id.tv_time1);
        // Source index 3 turns 1 into 206,264.806247 seconds, which is 180 × 3,600 / π, so index 3
        // is radians.
        pick(3);
        type(angle, R.id.et_time, "1");
        tap(angle, R.id.tv_convert);
        assertEquals("206,264.806247", TestViews.text(angle, R.id.tv_time));

        type(angle, R.id.et_time, "");
        tap(angle, R.id.tv_convert);
        assertEquals("请输入角度", TestViews.tip());
    }

    @Test
    public void countdownCountsEachSecondStopsAndResets() {
        TestTimeActivity countdown = TestViews.open(TestTimeActivity.class);
        // The countdown opens at ten minutes, both on the display and on the setting.
        assertEquals("00:10:00", TestViews.text(countdown, R.id.showtime));
        assertEquals("00:10:00", TestViews.text(countdown, R.id.settime));

        pick(countdown, 1, 2, 3);
        assertEquals("01:02:03", TestViews.text(countdown, R.id.showtime));
        assertEquals("01:02:03", TestViews.text(countdown, R.id.settime));

        tap(countdown, R.id.start);
        assertEquals("停止计时", TestViews.text(countdown, R.id.start));
        // Advancing the clock 2.1 seconds lets two one-second ticks run, taking 01:02:03 to
        // 01:02:01. The extra 100 ms ensures the second tick is reached.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("01:02:01", TestViews.text(countdown, R.id.showtime));
        // The second tap stops the countdown; three more seconds must leave the display unchanged.
        tap(countdown, R.id.start);
        assertEquals("开始计时", TestViews.text(countdown, R.id.start));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("stopped", "01:02:01", TestViews.text(countdown, R.id.showtime));

        tap(countdown, R.id.start);
        // Reset while running zeroes the display and returns the button to its start label, so
        // reset also stops the timer.
        tap(countdown, R.id.reset);
        assertEquals("00:00:00", TestViews.text(countdown, R.id.showtime));
        assertEquals("开始计时", TestViews.text(countdown, R.id.start));

        pick(countdown, 0, 0, 3);
        tap(countdown, R.id.start);
        // A 3-second countdown with 3.1 seconds of clock time reaches zero and restores the start
        // label on its own.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("the end shows", "00:00:00", TestViews.text(countdown, R.id.showtime));
        assertEquals("开始计时", TestViews.text(countdown, R.id.start));
        tap(countdown, R.id.start);
        assertEquals("the next tap starts again", "停止计时", TestViews.text(countdown, R.id.start));
    }

    private static void pick(TestTimeActivity countdown, int hours, int minutes, int seconds) {
        tap(countdown, R.id.settime);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The wheels are taken in view-tree order, which must be hours, minutes, seconds.
        NumberPicker[] wheels = wheels(picker.getWindow().getDecorView());
        wheels[0].setValue(hours);
        wheels[1].setValue(minutes);
        wheels[2].setValue(seconds);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static NumberPicker[] wheels(View root) {
        java.util.List<NumberPicker> found = new java.util.ArrayList<>();
        collect(root, found);
        // Fails unless the picker holds exactly three visible NumberPickers.
        assertEquals("hours, minutes and seconds", 3, found.size());
        return found.toArray(new NumberPicker[0]);
    }

    private static void collect(View view, java.util.List<NumberPicker> found) {
        // The search stops at a NumberPicker without looking inside it, and skips pickers that are
        // not visible.
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            found.add((NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }
}
