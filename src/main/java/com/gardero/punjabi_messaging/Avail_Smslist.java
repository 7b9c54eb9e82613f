/*
 * Builds the day's message list. onCreate picks a time-of-day category from the 12-hour clock,
 * rolls a daily offset when a new date is first seen, and flags whether the new-year window is
 * near. Each onResume runs DisplayList, which collects, as a parenthesised comma list, the ids of
 * new-year and festive messages whose Date lies between today and seven days ahead, plus one
 * time-of-day message fixed for the day. getDisplayMessage turns that list into the static
 * Cservice cursor and a parallel row array for the adapter. A tap sends the row's template to
 * SendSms and a long press shares it, while the "settings" preferences keep the last date, index
 * and category across launches.
 */
package com.gardero.punjabi_messaging;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

public class Avail_Smslist extends Activity  {

    int AdFlag=0;
        
    String currentdate;
    /**
     * This holds the date stored under "yesterday" before this launch updated it. It is static, so
     * checkTodaysFirstLaunch can compare it with currentdate to tell the first launch of a day.
     */
    private static String pastDate;

    private static Cursor Cservice;
    int MSG_DISPLAY_CATEGORY_NY; 

    String dbid;


    SharedPreferences pref,runCheck;
    SharedPreferences.Editor editor;
    int lastMsgCategory;
    String target_date;
    View StartAppView;
    int today_random;
    /**
     * The daily offset is 1..99 (nextInt(99) gives 0..98, plus 1) and is set only when the date
     * changes. Being static, it lasts for the process and is 0 in a new process started later the
     * same day.
     */
    private static int random_add;
    private ListView listView1;
    ArrayList<Avail_Smslist_row> final_data;


    MessageDBHelper myDbHelper;
    ImageView Message_img;
    Typeface custom;


    Button sendbtn;
    int random=0;     
    String[] StringSpecialDateArray=new String[30];
    SimpleDateFormat sdf,timeParser; 
    Intent sendsmsintent;
    EditText Mob_no;
    String temp,dbidstring;
    String msg="";
    int MSG_DISPLAY_CATEGORY ,today_msg_id,msgid=0;

    String f_date="";
    int RANDOM_FLAG;
    public String[] dbmsgid;
    String[]   array;
    FrameLayout frm;
    /**
     * These bounds are compared in onCreate with today plus 0..15 days; a match on either one
     * turns on NEW_YEAR_DB_DATE.
     */
    private String new_year_date="31/12/2015";
    private String new_year_finish="08/01/2016";
    int MAX=99,MIN=0,new_year_offset=8;
    boolean NEW_YEAR_DB_DATE=false;
    /**
     * Built with this activity; onResume, onPause and back presses are forwarded to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    public void onCreate(Bundle savedInstanceState) { 	   
        super.onCreate(savedInstanceState);

        // The ad SDK is initialised before the splash, layout and slider calls.
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
        StartAppAd.showSplash(this, savedInstanceState);
        setContentView(R.layout.list);
        StartAppAd.showSlider(this);

        sendsmsintent = new Intent(this, SendSms.class);
        Cservice=null;
        timeParser = new SimpleDateFormat("HH:mm");
        // Every date comparison in this class is string equality in this format, so DB Date values
        // must use dd/MM/yyyy too.
        sdf =new SimpleDateFormat("dd/MM/yyyy");
        Calendar c=Calendar.getInstance();
        currentdate=sdf.format(c.getTime());

        pref = getSharedPreferences("settings", MODE_PRIVATE);
        // If the key is absent, f_date is returned. pastDate keeps this old value even after the
        // block below stores today.
        pastDate = pref.getString("yesterday", f_date);		   


        // On the first launch for a new date, today is stored and random_add is rerolled, which
        // changes the time message chosen for the day.
        if(!currentdate.equals(pastDate))
        {
            this.editor =pref.edit();
            this.editor.putString("yesterday", currentdate);   	
            this.editor.commit();
            Random r = new Random();
            random_add = r.nextInt(MAX-MIN)+1;  	   		

        }

        myDbHelper=new MessageDBHelper(Avail_Smslist.this);   

        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            // A failed copy of the database becomes an Error, ending the activity instead of
            // running with no data.
            throw new Error("Unable to create database");
        }

        // Calendar.HOUR runs 0..11, so noon and midnight both read 0 and AM_PM decides between
        // them.
        int hour = c.get(Calendar.HOUR);


        String am_pm;
        int am_pm_c = c.get(Calendar.AM_PM);
        if(am_pm_c==Calendar.AM)
        {
            am_pm="AM";
        }
        else
        {
            am_pm="PM";
        }           	

        //When time is in 12 hour format		
        if(am_pm.equals("AM"))
        {
            MSG_DISPLAY_CATEGORY=Constants.CATEGORY_GM;

        }
        else
        {
            // hour is on the 12-hour clock here: 0-4 PM is afternoon, 8-11 PM is night
            if(hour>=0 && hour<5)
            {
                MSG_DISPLAY_CATEGORY=Constants.CATEGORY_GA;

            }
            else if(hour>=8 && hour<12)
            {
                // From 5 to 7 PM neither branch runs, so MSG_DISPLAY_CATEGORY keeps its prior
                // value, which is 0 in a new activity.
                MSG_DISPLAY_CATEGORY=Constants.CATEGORY_GN;

            }
        }

        // Check whether the new year period begins or ends within the next 15 days
        for(int k=0;k<=15;k++)
        {
            // Each pass reparses currentdate and adds k days. For example, if new_year_finish is
            // 10 days ahead, k=10 matches and the loop stops early.
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
            Calendar c1=GregorianCalendar.getInstance();
            try {
                c1.setTime(sdf1.parse(currentdate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            c1.add(Calendar.DATE, k); // number of days to add
            String dt1=sdf1.format(c1.getTime());
            if(dt1.equals(new_year_date) ||  dt1.equals(new_year_finish))
            {
                NEW_YEAR_DB_DATE=true;

                break;
            }



        }

    }

    @Override
    protected void onStart()
    {

        super.onStart();
    }
    @Override
    protected void onResume() {

        super.onResume();

        startAppAd.onResume();
      
        // The list is rebuilt on every resume, so it follows date changes and replaces the cursor
        // that onStop closed.
        DisplayList();

    }

    @Override
    protected void onDestroy()    
    {           
        super.onDestroy();
        // This releases the list cursor and the database; getDisplayMessage reopens both on the
        // next resume.
        Cservice.close();
        myDbHelper.close();



    }   

    @Override
    protected void onStop()    
    {           
        super.onStop();	 
        Cservice.close();
        myDbHelper.close();

    }   
    public void DisplayList()
    {   



        // DisplayList opens the database itself and closes it before handing off to
        // getDisplayMessage.
        myDbHelper.openDataBase();
        // Builds a list such as (12,40,7). Each id is followed by a comma, and the last comma is
        // removed before the closing parenthesis.
        StringBuilder ids=new StringBuilder();
        ids.append("(");


        if(NEW_YEAR_DB_DATE)
        {
            // New-year messages are queried only when onCreate found the window within 15 days.
            Cursor Cservice_NY =myDbHelper.getNYMessages(Constants.CATEGORY_NY);
            startManagingCursor(Cservice_NY);

            int flagcnt_NY= Cservice_NY.getCount();

            for(int i=0;i<flagcnt_NY;i++)
            {
                Cservice_NY.moveToPosition(i);

                String DBDates=Cservice_NY.getString(Cservice_NY.getColumnIndex("Date"));

                String dbid_NY=Cservice_NY.getString(Cservice_NY.getColumnIndex("Msg_Id"));

                // Show the message during the 7 days before its date
                for(int j=0;j<=7;j++)
                {
                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                    Calendar c1=GregorianCalendar.getInstance();
                    try {
                        // If parsing fails, c1 stays at the current time, so the shifted dates are
                        // counted from now.
                        c1.setTime(sdf1.parse(DBDates));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    c1.add(Calendar.DATE, -j);
                    String dt=sdf1.format(c1.getTime());

                    // For example, a Date five days after currentdate matches at j=5, and j=0
                    // covers the Date itself.
                    if(dt.equals(currentdate))
                    {

                        ids.append(dbid_NY);

                        // Inside the loop i is below flagcnt, so a comma follows every appended
                        // id; the trailing one is dropped after all three sources are added.
                        if(i!=flagcnt_NY)
                        {
                            ids.append(",");

                        }

                        break;
                    }
                }

            }


            Cservice_NY.close();
        }

        Cursor Cservice_Festive =myDbHelper.getFestiveMessages(Constants.CATEGORY_FS);
        startManagingCursor(Cservice_Festive);

        int flagcnt= Cservice_Festive.getCount();

        for(int i=0;i<flagcnt;i++)
        {
            Cservice_Festive.moveToPosition(i);

            String DBDates=Cservice_Festive.getString(Cservice_Festive.getColumnIndex("Date"));

            // The same eight-day window as for new-year messages applies; dbid is a field and ends
            // up holding the last festive id read.
            dbid=Cservice_Festive.getString(Cservice_Festive.getColumnIndex("Msg_Id"));

            for(int k=0;k<=7;k++)
            {
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                Calendar c1=GregorianCalendar.getInstance();
                try {
                    c1.setTime(sdf1.parse(DBDates));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                c1.add(Calendar.DATE, -k);
                String dt=sdf1.format(c1.getTime());

                if(dt.equals(currentdate))
                {

                    ids.append(dbid);

                    if(i!=flagcnt)
                    {
                        ids.append(",");

                    }
                    break;
                }
            }

        }

        // One row of this category's messages is chosen per day; with no rows, no time id is
        // added.
        Cursor  Cservice_time =myDbHelper.getTimeMessage(MSG_DISPLAY_CATEGORY);
        startManagingCursor(Cservice_time);
        int timecnt= Cservice_time.getCount();


        pref = getSharedPreferences("settings", MODE_PRIVATE);
        if(timecnt!=0)
        {

            // The index stays fixed within a day and is always below timecnt, so moveToPosition
            // lands on a real row.
            int today_random=checkTodaysFirstLaunch(timecnt);
            Cservice_time.moveToPosition(today_random);

            int dbid1=Cservice_time.getInt(Cservice_time.getColumnIndex("Msg_Id"));

            ids.append(dbid1);
            ids.append(",");
        }


        Cservice_time.close();

        // With no ids, ids is just "(" and the result is "()"; otherwise "(12,40," becomes
        // "(12,40)".
        if(ids.length()>1)
        {
            ids.deleteCharAt(ids.length()-1);
        }
        ids.append(")");

        Cservice_Festive.close();

        myDbHelper.close();

        getDisplayMessage(ids);
    }  


    /**getDisplayMessage method draw a ListView on screen*/

    public void getDisplayMessage(StringBuilder ids)
    {

        myDbHelper.openDataBase();

        // Cservice stays open after this method because the click listeners read it by list
        // position. Position j in the list is row j of this cursor. The previous one is closed
        // first, as a resume without a stop comes here with it still open.
        if(Cservice!=null) Cservice.close();
        // The list's rows and their order come from this cursor, so list position j maps to row j.
        Cservice=myDbHelper.SortList(ids,Constants.CATEGORY_NORMAL);
        startManagingCursor(Cservice);

        int cnt= Cservice.getCount();

        // The array is filled in cursor order, one entry per row, so the adapter positions match
        // Cservice positions.
        Avail_Smslist_row[] list_data =new Avail_Smslist_row[cnt];
        for(int j=0;j<cnt;j++)
        {      		   

            Cservice.moveToPosition(j);     			  

            String translated_msg=Cservice.getString(Cservice.getColumnIndex("Msg_Translated"));   
            list_data[j] =new Avail_Smslist_row(translated_msg);
        }	 

        AvailSmsListAdapter adapter=new AvailSmsListAdapter(this,R.layout.avail_sms_listrow,list_data);

        listView1 = findViewById(R.id.listView1);
        listView1.setAdapter(adapter); 

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The template and id are read from the row at the clicked position and passed to
                // SendSms as extras.
                Cservice.moveToPosition(position);
                msg=Cservice.getString(Cservice.getColumnIndex("Template_msg")); 
                msgid=Cservice.getInt(Cservice.getColumnIndex("Msg_Id"));

                sendsmsintent.putExtra("Listmsg",msg);
                sendsmsintent.putExtra("Listmsgid",msgid);

                startActivity(sendsmsintent);      		 
                // Returning to this activity runs onResume, which queries a new Cservice before
                // the next click.
                Cservice.close();



            }		   	
        });

        listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {


                Cservice.moveToPosition(position);
                msg = Cservice.getString(Cservice.getColumnIndex("Template_msg"));

                shareMessage(msg);


                // The long press is consumed, so no item click follows it.
                return true;
            }
        });
        //Close the database
        myDbHelper.close();    	
    }  

    public  void shareMessage(String MsgToSend)
    {

        // The chooser lets the user pick any app that accepts plain text.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, MsgToSend);
        startActivity(Intent.createChooser(sharingIntent, "Share message"));

    }



    ///******************Code for Menu 
    public boolean onCreateOptionsMenu(Menu menu) 

    {

        // The single About item is added after the default menu setup; returning true shows the
        // menu.
        super.onCreateOptionsMenu(menu); 
        CreateMenu(menu); 
        return true; 
    }   



    @Override 
    public boolean onOptionsItemSelected(MenuItem item)
    { 
        return MenuChoice(item);
    }

    private void CreateMenu(Menu menu)
    { 
        // Item id Menu.FIRST is the id MenuChoice matches to open AboutUs.
        MenuItem mnu1 = menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "About");
        {
            mnu1.setIcon(R.drawable.app_icon_punjabi);
        }

    } 

    /* Handles item selections */ 
    private boolean MenuChoice(MenuItem item)
    { 
        Intent abt_intent;
        switch (item.getItemId())
        { 
            case Menu.FIRST:
                // Only the About item is handled, and it opens AboutUs.
                abt_intent= new Intent().setClass(this,AboutUs.class);
                startActivity(abt_intent);
                return true;	
            // Unknown ids return false, so other handlers may still process them.
            default: return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The ad gets the back press before the activity finishes.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    
    private int getTodayRandom(int size)
    {
        Calendar c_random=Calendar.getInstance();
        // For example, on 15 March (DATE 15, MONTH 2 as months start at 0) with random_add 40 and
        // size 12, the result is 57 % 12 = 9. For a given day and size the result is always the
        // same.
        return (c_random.get(Calendar.DATE)+c_random.get(Calendar.MONTH)+random_add)%size;
    }

    int checkTodaysFirstLaunch(int size){

        // Reads and writes of the category use the same key spelling, "LastMsgCtegory".
        lastMsgCategory=pref.getInt("LastMsgCtegory", 0);

        // A later launch on the same day reuses the stored index while the category is unchanged.
        if(pastDate.equals(currentdate)){

            if(lastMsgCategory==MSG_DISPLAY_CATEGORY){

                today_msg_id=pref.getInt("today_msg_id", 0);
            }
            else
            {

                // When the category has changed, an index is rolled for the new size. Only the
                // index is written here; the stored category stays as it was.
                today_msg_id=getTodayRandom(size);

                this.editor =pref.edit();
                this.editor.putInt("today_msg_id", today_msg_id);
                this.editor.commit();
            }

        }
        else{


            // On the first launch of a day, both the index and the category are stored for later
            // launches.
            today_msg_id=getTodayRandom(size);

            this.editor =pref.edit();
            this.editor.putInt("today_msg_id", today_msg_id);
            this.editor.putInt("LastMsgCtegory", MSG_DISPLAY_CATEGORY);
            this.editor.commit();

        }

        return today_msg_id;

    }

    public void startManagingCursor (Cursor c){

        // On HONEYCOMB and later this does nothing, so cursors are released only by the explicit
        // close calls in this class.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
            super.startManagingCursor(c);

        }

    }
}
