package com.gardero.punjabi_messaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintStream;

/**
 * The start: the README's start command runs it (it is left out of the test run). It builds the
 * launcher activity Avail_Smslist with the real classes under Robolectric and prints each row its
 * list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() throws Exception {
        Avail_Smslist main = Robolectric.buildActivity(Avail_Smslist.class).setup().get();
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        out.println("Today's messages:");
        for (String row : Avail_SmslistTest.rows(main)) {
            out.println(row);
        }
    }
}
