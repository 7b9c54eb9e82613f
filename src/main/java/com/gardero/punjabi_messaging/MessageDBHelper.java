/*
 * Copies a prebuilt SQLite database from the app's assets into the app's database directory, then
 * runs reads and writes against its Message table. createDataBase copies the asset only when no
 * file exists yet at the database path. openDataBase then opens that file read-write into
 * myDataBase, which every query, insert and update method uses, so it must be called before any of
 * them. close releases both myDataBase and the helper's own connection. onCreate and onUpgrade do
 * nothing, so the schema comes entirely from the copied asset file.
 */
package com.gardero.punjabi_messaging;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MessageDBHelper extends SQLiteOpenHelper
{
    private static String TAG = "DataBaseHelper"; // Tag just for the LogCat
    /**
     * Name of the on-device database file, which the constructor resolves into myPath; it is not
     * the asset name "Sms_DB" that copyDataBase reads from.
     */
    static String DB_NAME = "Sms_DB_pun_v4";

    //Table Columnns
    public static final String KEY_ID = "Msg_Id";
    public static final String KEY_CATEGORY = "Msg_Category";
    public static final String KEY_DATE = "Date";
    public static final String KEY_TEMPLATEMSG = "Template_msg";
    public static final String KEY_FREQUENCY = "Frequency";
    public static final String KEY_TRANSLATEDMSG = "Msg_Translated";
    public static final String DB_TABLE = "Message";
    /**
     * Version handed to SQLiteOpenHelper; because onUpgrade is empty, raising it changes no
     * schema.
     */
    public static final int DBnVersion = 5;

    final Context myContext;
    String myPath;
    private SQLiteDatabase myDataBase;

    /**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public MessageDBHelper(Context context) {
		super(context, DB_NAME, null, DBnVersion);
		myContext = context;
		// The absolute file path that the existence check, the copy and openDataBase all share.
		myPath = context.getDatabasePath(DB_NAME).getPath();
	}
	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {
		// When the file is missing, getReadableDatabase creates an empty database file and its
		// folder under myPath, and close releases that connection so copyDataBase can overwrite
		// the file.
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			this.getReadableDatabase();
			this.close();
			try {
				copyDataBase();
			} catch (IOException e) {
				// An IOException from the copy is rethrown as an unchecked Error, so it never
				// reaches the IOException declared by this method.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

    /**
     * Check if the database already exists to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    public boolean checkDataBase()
    {
        // Only existence is tested, so any file at the path, even an empty one, counts as present
        // and suppresses the copy.
        File dbFile = new File(myPath);
        return dbFile.exists();

    }

    /**Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     * */
    private void copyDataBase() throws IOException
    {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open("Sms_DB");
        //Open the just created empty db as the output stream
        OutputStream myOutput = new FileOutputStream(myPath);
        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
        // actually read, so a final short chunk (for example 300 of 1024) is written without
        // padding.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Until this runs, myDataBase is null and every query method below depends on it.
     */
    public void openDataBase() throws SQLException
    {
        //Open the database
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    @Override
    public synchronized void close()
    {
        // myDataBase is null if openDataBase never ran, hence the check; super.close then closes
        // any connection the helper itself opened.
        if(myDataBase != null)
            myDataBase.close();
        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    	//************************** Insert ***********************************        
        public long Insert(String id,String flag,String date,String template_msg,String frequency,String translated)
        {
        	// All six columns are stored as the given strings; the return value is the new row id,
        	// or -1 when SQLiteDatabase.insert fails.
        	ContentValues initialValues = new ContentValues();
        	initialValues.put(KEY_ID, id);
          	initialValues.put(KEY_CATEGORY, flag);
            initialValues.put(KEY_DATE, date);
            initialValues.put(KEY_TEMPLATEMSG, template_msg);
            initialValues.put(KEY_FREQUENCY, frequency);
            initialValues.put(KEY_TRANSLATEDMSG, translated);
        	return  myDataBase.insert(DB_TABLE, null, initialValues);        	
        	   
        }
        //************************ Get Message ********************************
            // ---retrieves all the msg ---
            public Cursor getAllTemplate() throws SQLException {
                // distinct is true, so rows identical in all six columns come back once; there is
                // no filter and no ORDER BY.
                return myDataBase.query (true, DB_TABLE,
                        new String[] {KEY_ID, KEY_CATEGORY, KEY_DATE,
                                KEY_TEMPLATEMSG, KEY_FREQUENCY, KEY_TRANSLATEDMSG},
                        null,
                        null,
                        null,
                        null,
                        null, null);
            }

            public Cursor getTemplate(String listmsg) throws SQLException
            {
                // The template text is bound as an argument and must match exactly; the cursor is
                // moved to its first row so callers can read at once, and when nothing matches
                // moveToFirst leaves it with no current row.
                Cursor mCursor =
                        myDataBase.query(true, DB_TABLE, new String[]
                                        {
                                                KEY_TRANSLATEDMSG
                                        },
                                KEY_TEMPLATEMSG + "=?",
                                new String[] {listmsg},null,null,null,null);
                if (mCursor != null)
                {
                    mCursor.moveToFirst();
                }
                return mCursor;
            }

             // -------retrieves a particular msg
            public Cursor getTemplate(int listmsg_id) throws SQLException {
                // The id is compared as a quoted literal, so id 7 yields the filter Msg_Id='7'.
                Cursor mCursor =
                        myDataBase.query(true, DB_TABLE, new String[] {KEY_ID,
                                        KEY_CATEGORY, KEY_DATE,
                                        KEY_TEMPLATEMSG, KEY_FREQUENCY, KEY_TRANSLATEDMSG
                                },
                                KEY_ID + "='"+listmsg_id+"'",
                                null,null,null,null,null);
                if (mCursor != null) {
                    mCursor.moveToFirst();
                }
                return mCursor;
            }

            //******************** Update Frequency of SMS ******************************************
            public void updateFreq(int Frequency,int listmsgid)
             {
                // Here the id is unquoted, so id 7 yields Msg_Id=7; the count of updated rows is
                // discarded.
                String strFilter = KEY_ID + "=" + listmsgid;
                ContentValues args = new ContentValues();
                args.put(KEY_FREQUENCY, Frequency);
                myDataBase.update(DB_TABLE, args, strFilter, null);
            }

    //******************* Get sorted SMS Messages ****************************************
    public Cursor SortList(StringBuilder ids,int FLAG_DTD) throws SQLException{

                // ids must already be a parenthesised list that replaces the %ids marker; with ids
                // "(3,8)" and FLAG_DTD 2 the query reads "... WHERE Msg_Id IN (3,8) OR
                // Msg_Category = 2 ORDER BY Frequency desc". When ids is null the query string
                // stays empty.
                String finalQuery = (ids == null ? "" :  "SELECT * FROM " + DB_TABLE + " WHERE " + KEY_ID + " IN " + "%ids OR " + KEY_CATEGORY + " = "+ FLAG_DTD + " ORDER BY " + KEY_FREQUENCY+" desc");
                if(ids != null)
                    finalQuery = finalQuery.replaceAll("%ids",ids.toString());

                return myDataBase.rawQuery(finalQuery,null);
              }
              //******************* Get DTD SMS ****************************************
            public Cursor DTDMessages(int FLAG_DTD) throws SQLException{
                // Category is compared unquoted, and the most frequently used messages come first.
                String finalQuery = "SELECT * FROM " + DB_TABLE + " WHERE " + KEY_CATEGORY + " = " + FLAG_DTD + " ORDER BY " + KEY_FREQUENCY+" desc";
                return myDataBase.rawQuery(finalQuery,null);

                  }
              //******************* Get Time based Messages ****************************************
            public Cursor getTimeMessage(int FLAG_TIME)
            {
                // Category is compared as a quoted literal, e.g. '4', with no ordering.
                String TimeQuery = "SELECT * FROM " + DB_TABLE + " WHERE " + KEY_CATEGORY + " = '" + FLAG_TIME + "'";
                return myDataBase.rawQuery(TimeQuery,null);
            }
              //******************* Get Festive Messages ****************************************
                public Cursor getFestiveMessages(int FLAG_Festive)
                {
                    // Same quoted-category query as getTimeMessage, differing only in the flag
                    // passed in.
                    String FestiveQuery = "SELECT * FROM " + DB_TABLE + " WHERE " + KEY_CATEGORY + " = '" + FLAG_Festive + "'";
                    return myDataBase.rawQuery(FestiveQuery,null);
                }
              //******************* Get New year Messages ****************************************
                public Cursor getNYMessages(int FLAG_NY)
                {
                    // Same quoted-category query again, for the flag given by the caller.
                    String NYQuery = "SELECT * FROM " + DB_TABLE + " WHERE " + KEY_CATEGORY + " = '" + FLAG_NY + "'";
                    return myDataBase.rawQuery(NYQuery,null);
                }

            public Cursor getFestiveMessages(String festive_date)
            {
                // This String overload matches on the Date column instead of the category, using a
                // bound argument.
                String birthday_query = "SELECT * FROM " + DB_TABLE+ " WHERE " + KEY_DATE + " = ?";
                return myDataBase.rawQuery(birthday_query,new String[] {festive_date});
            }

            public void deleteDB() {
                // The hard-coded path names Sms_DB_pun_v3, not DB_NAME, so this removes only a
                // file of that name, and only if it exists.
                String path = "/data/data/com.gardero.punjabi_messaging/databases/Sms_DB_pun_v3";
                File dbFile = new File(path);
                if(dbFile.exists())
                    myContext.deleteDatabase(path);
            }
        }
