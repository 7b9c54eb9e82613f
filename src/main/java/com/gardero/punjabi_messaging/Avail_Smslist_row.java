package com.gardero.punjabi_messaging;

/**
 * One list entry: the translated text that AvailSmsListAdapter shows.
 */
public class Avail_Smslist_row   
{	
     
	   public String translated;
	   
	   public Avail_Smslist_row()
	   {
		   
	   }			
	   public Avail_Smslist_row(String translated_msg)
	   {    
		 translated=translated_msg;  
		  
	   }   


}
