/*
 * Robolectric checks of sending: tapLastRow opens the SendSms screen from the list's last row,
 * then one test sends to a number and the other presses send with the number left empty.
 */
package com.gardero.punjabi_messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendSmsTest {

    /**
     * performItemClick with a null view is enough to fire the list's click listener; the started
     * intent must target SendSms, and the screen built from it must show the tapped row's text.
     */
    static SendSms tapLastRow() {
        Avail_Smslist main = Robolectric.buildActivity(Avail_Smslist.class).setup().get();
        ListView list = main.findViewById(R.id.listView1);
        list.performItemClick(null, list.getCount() - 1, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SendSms.class.getName(), intent.getComponent().getClassName());
        SendSms screen = Robolectric.buildActivity(SendSms.class, intent).setup().get();
        assertEquals(Avail_SmslistTest.rows(main).get(list.getCount() - 1), text(screen));
        return screen;
    }

    static String text(SendSms screen) {
        return ((TextView) screen.findViewById(R.id.txtMsg)).getText().toString();
    }

    @Test
    public void tappedMessageIsSentAndListedFirstAfter() {
        SendSms screen = tapLastRow();

        ((EditText) screen.findViewById(R.id.Mob_no)).setText("9876543210");
        screen.findViewById(R.id.sendbtn).performClick();

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("9876543210", sent.getDestinationAddress());
        MessageDBHelper db = new MessageDBHelper(screen);
        db.openDataBase();
        // Looking the sent body up with getTemplate(String) must give back the shown translation
        // in its first column, so the SMS carried the template text behind that translation.
        assertEquals(text(screen), db.getTemplate(sent.getText()).getString(0));
        db.close();
        assertTrue(screen.isFinishing());
        // A fresh list shows the sent message first, so the frequency rise moved it up from the
        // last row.
        assertEquals(text(screen), Avail_SmslistTest.rows(Robolectric.buildActivity(Avail_Smslist.class).setup().get()).get(0));
    }

    @Test
    public void emptyNumberSendsNothing() {
        SendSms screen = tapLastRow();
        // Clearing earlier params makes the null check below prove that this click sent nothing.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();

        screen.findViewById(R.id.sendbtn).performClick();

        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        assertEquals(screen.getString(R.string.enter_number), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
