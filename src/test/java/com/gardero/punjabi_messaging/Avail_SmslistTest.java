/*
 * Robolectric checks of the message list screen: which messages it lists and in what order, that a
 * long press on a row offers the template for sharing, and that the About menu entry opens the
 * store link screen. Each test gets a database that @Before creates and opens, may change rows
 * through it, and closes it before building the activity, so the list is built from the changed
 * data.
 */
package com.gardero.punjabi_messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Avail_SmslistTest {

    MessageDBHelper db;

    @Before
    public void copyDatabase() throws Exception {
        db = new MessageDBHelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.openDataBase();
    }

    static List<String> rows(Avail_Smslist main) {
        ListView list = main.findViewById(R.id.listView1);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(((Avail_Smslist_row) list.getItemAtPosition(i)).translated);
        }
        return rows;
    }

    /**
     * Drains the cursor from where it stands and closes it, so callers pass a fresh cursor and
     * must not touch it afterwards.
     */
    static List<String> translations(Cursor c) {
        List<String> texts = new ArrayList<>();
        while (c.moveToNext()) {
            texts.add(c.getString(c.getColumnIndex(MessageDBHelper.KEY_TRANSLATEDMSG)));
        }
        c.close();
        return texts;
    }

    /**
     * Gives the date a number of days from now in dd/MM/yyyy form; 7 gives the date one week
     * ahead.
     */
    static String inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    @Test
    public void listsEverydayTimeOfDayAndComingFestiveMessagesMostUsedFirst() {
        // Two rows dated seven and eight days ahead: the assertions expect the first to be listed
        // at the top and the second to be left out.
        db.Insert("201", "9", inDays(7), "Festival soon", "5", "soon");
        db.Insert("202", "9", inDays(8), "Festival later", "0", "later");
        Calendar now = Calendar.getInstance();
        // HOUR runs 0 to 11, so any AM time maps to GM, while PM splits: 3 PM gives GA, 9 PM gives
        // GN, and 5 to 7 PM gives NORMAL.
        int hour = now.get(Calendar.HOUR);
        int category = now.get(Calendar.AM_PM) == Calendar.AM ? Constants.CATEGORY_GM
                : hour < 5 ? Constants.CATEGORY_GA : hour >= 8 ? Constants.CATEGORY_GN : Constants.CATEGORY_NORMAL;
        List<String> everyday = translations(db.getTimeMessage(Constants.CATEGORY_NORMAL));
        List<String> timeOfDay = translations(db.getTimeMessage(category));
        db.close();

        List<String> rows = rows(Robolectric.buildActivity(Avail_Smslist.class).setup().get());

        assertEquals("soon", rows.get(0));
        assertFalse(rows.contains("later"));
        assertTrue(rows.containsAll(everyday));
        // The list should hold every everyday message and the one coming festive message, plus one
        // time-of-day message unless the category is NORMAL, when the time-of-day query is the
        // everyday query itself.
        int extra = category == Constants.CATEGORY_NORMAL ? 0 : 1;
        assertEquals(everyday.size() + 1 + extra, rows.size());
        // Keeping only time-of-day texts leaves every everyday row in the NORMAL case and exactly
        // one row otherwise.
        rows.retainAll(timeOfDay);
        assertEquals(category == Constants.CATEGORY_NORMAL ? everyday.size() : 1, rows.size());
    }

    @Test
    public void longPressSharesTheTemplateAndOpensNothingElse() {
        // Sets message 2's frequency to 3 (new frequency first, id second, as SendSms calls it),
        // which should lift it to the first row whose share text is checked below.
        db.updateFreq(3, 2);
        db.close();
        Avail_Smslist main = Robolectric.buildActivity(Avail_Smslist.class).setup().get();
        ListView list = main.findViewById(R.id.listView1);

        // Idling lets the list lay out, so getChildAt(0) returns a row with a size to aim at.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press for twice the long-press timeout on the paused clock lets the
        // long-press callback fire before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ViewConfiguration.getLongPressTimeout()));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I am on my way.", share.getStringExtra(Intent.EXTRA_TEXT));
        // No second started activity means the release did not also count as a tap that opens
        // SendSms.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTheStoreLink() {
        db.close();
        Avail_Smslist main = Robolectric.buildActivity(Avail_Smslist.class).setup().get();

        MenuItem item = shadowOf(main).getOptionsMenu().getItem(0);
        assertEquals("About", item.getTitle());
        main.onOptionsItemSelected(item);

        Intent about = shadowOf(main).getNextStartedActivity();
        AboutUs screen = Robolectric.buildActivity(AboutUs.class, about).setup().get();
        assertEquals(Message.formatListToSend(screen), ((TextView) screen.findViewById(R.id.link)).getText().toString());
    }
}
