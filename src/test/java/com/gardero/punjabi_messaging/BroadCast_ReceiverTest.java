/*
 * Robolectric tests of SMS reception. Each test delivers SMS_RECEIVED broadcasts built from
 * hand-made PDUs, then checks which activity the receiver starts and what ShowSmsActivity shows
 * and records. A fake contacts provider stands in for the phone's contacts, so name lookup works
 * without a device.
 */
package com.gardero.punjabi_messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BroadCast_ReceiverTest {

    /** The phone's contacts as PhoneLookup sees them: one known number. */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Returns a cursor with exactly the requested columns. It has one row only when the
         * looked-up number is +919811122233; any other number gets an empty cursor, and the
         * receiver then shows the raw number.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor names = new MatrixCursor(projection);
            if (uri.getLastPathSegment().equals("+919811122233")) names.addRow(new Object[] {"Harpreet"});
            return names;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly copied template database.
        new MessageDBHelper(app).createDataBase();
        // Registering under com.android.contacts sends the receiver's PhoneLookup queries to the
        // Contacts class above.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    }

    /** A GSM SMS-DELIVER PDU: no SMSC, an international sender, a UCS2 body. */
    static byte[] pdu(String number, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);
        pdu.write(0x04);
        // The length field counts digits, not bytes.
        pdu.write(number.length());
        pdu.write(0x91);
        // An odd digit count is padded with F so the digits pair into whole bytes.
        String digits = number.length() % 2 == 0 ? number : number + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each digit pair is written low digit first. For example, "91" becomes the byte 0x19.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.writeBytes(new byte[] {0, 0x08, 0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00});
        // The body is UCS2, so each character takes two bytes, and the length byte counts bytes.
        // For example, "Good night!" gives 22.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.writeBytes(text);
        return pdu.toByteArray();
    }

    /**
     * Each part becomes its own PDU in the pdus extra, all from the same sender. Returns the next
     * started activity, or null if none was started.
     */
    Intent receive(String number, String... parts) {
        Object[] pdus = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) pdus[i] = pdu(number, parts[i]);
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", pdus));
        // Delivers the broadcast and any work it posts before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void templateSmsInOneOrMorePartsIsShownFromNumberOrContactAndRecordedOnce() {
        // The sender is given without "+", yet the lookup sees "+919811122233", and the shown
        // sender is the contact's name.
        assertEquals("Harpreet", receive("919811122233", "Good night!").getStringExtra("No"));
        // Two parts must be joined into one body before the template is matched.
        Intent shown = receive("919876543210", "How are ", "you?");
        assertEquals(ShowSmsActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("+919876543210", shown.getStringExtra("No"));
        assertEquals("How are you?", shown.getStringExtra("Msg"));

        // The activity is recreated, and the provider must still hold only one row, so the insert
        // is not repeated.
        ShowSmsActivity screen = Robolectric.buildActivity(ShowSmsActivity.class, shown).setup().recreate().get();

        assertEquals("From : +919876543210", ((TextView) screen.findViewById(R.id.No)).getText().toString());
        assertEquals("ਤੁਸੀਂ ਕਿਵੇਂ ਹੋ?", ((TextView) screen.findViewById(R.id.txtMsgReceive)).getText().toString());
        Cursor recorded = app.getContentResolver().query(Message_ContentProvider.CONTENT_URI, null, null, null, null);
        assertEquals(1, recorded.getCount());
        recorded.moveToFirst();
        assertEquals("How are you?", recorded.getString(recorded.getColumnIndex("English_Msg")));
        recorded.close();
        screen.exit1(null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherSmsStartsNothing() {
        // The body lacks the template's "?", so it matches no template and nothing is started.
        assertNull(receive("919876543210", "How are you"));
    }
}
