/*
 * Binds an array of rows to list items and shows each row's translated text in a font loaded from
 * the app's assets. getView inflates the row layout only when no recycled view is offered. It
 * caches the row's TextView in a holder stored as the view tag and reuses that holder for recycled
 * views.
 */
package com.gardero.punjabi_messaging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Adapter that shows each row's translated text in a custom font, reusing row views through a holder
 * stored in the view tag.
 */
public class AvailSmsListAdapter extends ArrayAdapter<Avail_Smslist_row>{

    Context context; 
    Typeface custom;

    int layoutResourceId;

    Avail_Smslist_row data[] = null;
    Avail_Smslist_row id[] = null;

    public AvailSmsListAdapter(Context context, int layoutResourceId, Avail_Smslist_row[] data)  
    {  
        super(context, layoutResourceId, data);  
        this.layoutResourceId = layoutResourceId;  

        this.context = context;  
        this.data = data;  

        // The font is loaded once per adapter, so getView only applies it. The asset name must
        // match the file in assets exactly.
        custom =Typeface.createFromAsset(context.getAssets(), "custom_font.TTF");

    }  
    @Override
    public View getView(int position, View convertView, ViewGroup parent)  
    { 
        View row = convertView;
        SmsHolder holder = null;  
        if (row == null)  
        {  
            // The cast requires the adapter to be built with an Activity context; any other
            // context throws ClassCastException here.
            LayoutInflater inflater =  
                    ((Activity) context).getLayoutInflater();  
            row = inflater.inflate(layoutResourceId, parent, false);  

            holder = new SmsHolder(); 

            holder.txtView = row.findViewById(R.id.txtMsg);  
            holder.txtView.setTypeface(custom);  
            row.setTag(holder);  
        }  
        else  
        {  
            holder = (SmsHolder)row.getTag();  
        }  


        // position indexes the array given to the constructor, so list position and array index
        // always line up.
        Avail_Smslist_row row_data = data[position];  
        holder.txtView.setTypeface(custom); 
        holder.txtView.setText(row_data.translated);  
        return row;  
    }  

    static class SmsHolder  
    {   
        TextView txtView; 
    }  
}
