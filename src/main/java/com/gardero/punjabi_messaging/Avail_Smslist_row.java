/*
 * Holds the text of one list row, which AvailSmsListAdapter.getView reads.
 */
package com.gardero.punjabi_messaging;

public class Avail_Smslist_row   
{	
     
	   public String marathi;
	   
	   public Avail_Smslist_row()
	   {
		   
	   }			
	   public Avail_Smslist_row(String marathimsg)
	   {    
		 marathi=marathimsg;  
		  
	   }   


}
