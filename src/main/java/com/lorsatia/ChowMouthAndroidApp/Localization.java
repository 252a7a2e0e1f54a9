/*
 * Sets Main's header image from the region code that RegionHome.getRegion returns, matching it
 * case-insensitively against US, CA, GB and AU, with a fallback for any other value.
 */
package com.lorsatia.ChowMouthAndroidApp;

import android.content.Context;

public class Localization {

	final Main main;
	
	public Localization(Main _main){
		main = _main;
	}
	
	public void getLocalization(Context _context){
        // getRegion is called again for each comparison, and every branch, including the fallback,
        // sets R.drawable.header.
        if(RegionHome.getRegion(_context).equalsIgnoreCase("US")){
        	main.getheaderImageview().setImageResource(R.drawable.header);
        }else if(RegionHome.getRegion(_context).equalsIgnoreCase("CA")){
        	main.getheaderImageview().setImageResource(R.drawable.header);
        }else if(RegionHome.getRegion(_context).equalsIgnoreCase("GB")){
        	main.getheaderImageview().setImageResource(R.drawable.header);
        }else if(RegionHome.getRegion(_context).equalsIgnoreCase("AU")){
        	main.getheaderImageview().setImageResource(R.drawable.header);
        }else{
        	main.getheaderImageview().setImageResource(R.drawable.header);
        }
	}
}
