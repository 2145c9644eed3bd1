/*
 * Lets the user pick one of two live wallpaper themes from a gallery, saves the choice in shared
 * preferences and then opens the system live wallpaper screen. onCreate sets up a banner and an
 * interstitial ad, fills the gallery through CustomAdapter and restores a saved theme through
 * setBackgroundTheme. A gallery click stores SKINTHEME and SKINSELECTED, then shows a dialog whose
 * button calls reStartLWPService. The static Constants.AD_SHOWN_STATUS flag, raised in
 * onBackPressed, makes onResume post a delayed message that the handler turns into an interstitial
 * display.
 */
package com.sg.bribevia.animatedwallpaper.n3dobject2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WallpaperSelector extends Activity{
	
	public RelativeLayout wallpapersetup_Maincontentview_linearlayoutID;
	public Gallery wallpapersetupGalleryviewID;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	/**
	 * Display names, indexed by gallery position; getCount uses this length, so imageids must have
	 * at least as many entries.
	 */
	public String[] wallpapername={"LWP1","LWP2"};
	/**
	 * Thumbnails by gallery position, in the same order as the object1/object2 backgrounds used
	 * for positions 0 and 1.
	 */
	public int[] imageids={R.drawable.object1,R.drawable.object2};
	
	private AdView adView=null;
	
	 
 	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    
 	private InterstitialAd mInterstitial;
  	
    /**
     * Handles message 0, which is posted only from onResume; removed in onDestroy so it cannot
     * fire after the activity is gone.
     */
    public Handler handler = new Handler(){
          @Override
          public void handleMessage(Message msg) {
        	  
        	  // The interstitial is shown only once loaded; otherwise this message passes without
        	  // showing anything.
        	  if(mInterstitial.isLoaded()){
   	       			mInterstitial.show(); 
        	  }
        	  
        	  // A fresh request follows each attempt, so a later message has a chance of finding a
        	  // loaded ad.
        	  mInterstitial.loadAd(new AdRequest.Builder().build());
          }
      };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaperselector);
		adView = new AdView(this);
 	   	adView.setAdSize(AdSize.BANNER);
 	   	adView.setAdUnitId(AD_UNIT_ID);
 	   	// The banner is created in code and attached to this container from the layout, not
 	   	// declared in the XML.
 	   	LinearLayout ll = findViewById(R.id.linearLayoutAdsID);
 	   	ll.addView(adView);
 	   	AdRequest adrequest = new AdRequest.Builder().build();
 	   	adView.loadAd(adrequest);
 	   	// The interstitial is created and loaded here so the handler has an ad ready when it runs.
 	   	mInterstitial = new InterstitialAd(this);
 	   	mInterstitial.setAdUnitId(AD_UNIT_ID);
 	   	mInterstitial.loadAd(new AdRequest.Builder().build());
  
		prefs = getSharedPreferences(Constants.prefname,Context.MODE_PRIVATE);
		// One editor is kept for the activity's lifetime; the click handler reuses it for every
		// selection.
		prefsEditor = prefs.edit();
		
		wallpapersetup_Maincontentview_linearlayoutID=findViewById(R.id.wallpapersetup_Maincontentview_linearlayoutID);
		wallpapersetupGalleryviewID=findViewById(R.id.wallpapersetupGalleryviewID);
		wallpapersetupGalleryviewID.setAdapter(new CustomAdapter(this));
		
		// An empty default means a first run, where no theme has been saved, falls through to the
		// second branch.
		String skinselected=prefs.getString("SKINSELECTED", "");
		if(skinselected.equalsIgnoreCase("yes")){
			System.out.println("Skin Selected: "+skinselected);
			setBackgroundTheme();
		}
		// Exactly one of these two branches runs, since the second tests the negation of the
		// first.
		if(!skinselected.equalsIgnoreCase("yes")){
			System.out.println("Skin Selected: "+skinselected);
			// Default when nothing is saved: first theme's background with gallery item 0
			// selected.
			wallpapersetup_Maincontentview_linearlayoutID.setBackgroundResource(R.drawable.object1);
 			wallpapersetupGalleryviewID.setSelection(0);
		}
		
		
		 
		wallpapersetupGalleryviewID.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Positions 0 and 1 must keep matching the array order and the
						// "skin1"/"skin2" values that setBackgroundTheme reads back.
						if(position==0)
						{
							wallpapersetup_Maincontentview_linearlayoutID.setBackgroundResource(R.drawable.object1);
							prefsEditor.putString("SKINTHEME", "skin1");
							prefsEditor.putString("SKINSELECTED", "yes");
							// commit writes synchronously, so the choice is stored before the
							// dialog opens.
							prefsEditor.commit();
							showCustomDialog();
						}
						
						if(position==1)
						{
							wallpapersetup_Maincontentview_linearlayoutID.setBackgroundResource(R.drawable.object2);
							prefsEditor.putString("SKINTHEME", "skin2");
							prefsEditor.putString("SKINSELECTED", "yes");
							prefsEditor.commit();
							showCustomDialog();
						}
				 
					}
		});
	
		 
	}
 
	/**
	 * Maps the saved SKINTHEME back to a background and gallery position, for example "skin2"
	 * gives object2 and item 1; any other value changes nothing.
	 */
	public void setBackgroundTheme(){
		  
		 	String theme=prefs.getString("SKINTHEME", "");
		 	// Views are looked up again here, so this method works even if the fields were not yet
		 	// assigned.
		 	wallpapersetup_Maincontentview_linearlayoutID=findViewById(R.id.wallpapersetup_Maincontentview_linearlayoutID);
			wallpapersetupGalleryviewID=findViewById(R.id.wallpapersetupGalleryviewID);
		 
		    if(theme.equalsIgnoreCase("skin1"))
			{
		    	wallpapersetup_Maincontentview_linearlayoutID.setBackgroundResource(R.drawable.object1);
		    	wallpapersetupGalleryviewID.setSelection(0);
			}
		    
		    if((theme.equalsIgnoreCase("skin2")))
			{
		    	wallpapersetup_Maincontentview_linearlayoutID.setBackgroundResource(R.drawable.object2);
		    	wallpapersetupGalleryviewID.setSelection(1);
			}
		   
	}
	
	public void reStartLWPService(){
		 
 		Intent intent = new Intent();
 		// From Jelly Bean (API 16) on, the intent can name this service directly and open its
 		// preview. Older versions only get the generic live wallpaper chooser.
 		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
 			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
 			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
 			new ComponentName(this, LiveWallpaperService.class));
 		} else {
 			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
 		}

 		startActivity(intent);
 		
	}
	
	/**
	 * Not cancelable, so the only way out of this dialog is the button that opens the wallpaper
	 * screen.
	 */
	public void showCustomDialog(){
		
		AlertDialog.Builder aldb=new AlertDialog.Builder(this);
        
        aldb.setCancelable(false);
		aldb.setTitle("LWP Theme Selection!");
 		
 		aldb.setMessage("Selected LWP Theme Has Been Chosen Successfully! \n\n\t\t\t\tThank You! ");
 		
 		aldb.setNeutralButton("Set Live Wallpaper",new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
 				reStartLWPService();
								
			}
        	
        });
        
        aldb.show();
		
	}
	
	/**
	 * Supplies gallery items from wallpapername and imageids; item and id are both just the
	 * position.
	 */
	public class CustomAdapter extends BaseAdapter
	{
		Context context;
 		
		 
		public CustomAdapter(Context cntx)
		{
 			context=cntx;
		}
		
		@Override
		public int getCount() {
			return wallpapername.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
 			// A new item view is inflated on every call, using the activity's inflater.
 			View view=getLayoutInflater().inflate(R.layout.item1, null);
			
			ImageView image=view.findViewById(R.id.image1);
			TextView text=view.findViewById(R.id.text1);
					
		 
			image.setImageResource(imageids[position]);
			text.setText(wallpapername[position]);
 			
			return view;
		}
	}
	
	@Override
    public void onBackPressed() {
		// Sets the shared static flag before finishing; onResume schedules the interstitial
		// whenever it finds this flag set.
		Constants.AD_SHOWN_STATUS=true;
		finish();
	}
	
	@Override
	public void onDestroy() {
		handler.removeMessages(0);
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	     
		 if(Constants.AD_SHOWN_STATUS){
			  // Shows the interstitial three seconds after resuming, and clears the flag so a
			  // later resume does not schedule another.
			  handler.sendEmptyMessageDelayed(0, 3000);
		  	  Constants.AD_SHOWN_STATUS=false;
		  }
	}
	
}
