/*
 * Stores each received SMS that matched a template, as a mobile number and its English text, in a
 * database separate from the template database. onCreate only builds the helper, so the table is
 * created on the first query or insert. Only query and insert read or write rows.
 */
package com.gardero.punjabi_messaging;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Records each received SMS that matched a template (Mob_No, English_Msg) in a small database of
 * its own; ShowSmsActivity inserts through CONTENT_URI.
 */
public class Message_ContentProvider extends ContentProvider {
    static final String AUTHORITY = "com.gardero.punjabi_messaging.Message_ContentProvider";
    /**
     * Every URI that insert returns is built on this base, whatever URI the caller passed in.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/messages");
    static final String DB_NAME = "Received_DB";
    static final String DB_TABLE = "Received";

    SQLiteOpenHelper dbHelper;

    @Override
    public boolean onCreate()
    {
        // Version 1 with a null cursor factory. onCreate below runs only when the Received_DB file
        // does not exist yet.
        dbHelper = new SQLiteOpenHelper(getContext(), DB_NAME, null, 1) {

            @Override
            public void onCreate(SQLiteDatabase db) {
                // _id is assigned by SQLite, so callers supply only Mob_No and English_Msg. The
                // first insert gets id 1.
                db.execSQL("CREATE TABLE " + DB_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, Mob_No TEXT, English_Msg TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // The uri is ignored and every query reads the single table, with no grouping or having
        // clause.
        return dbHelper.getReadableDatabase().query(DB_TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        long id = dbHelper.getWritableDatabase().insert(DB_TABLE, null, values);
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
