/*
 * Activity that lists other apps, each row showing an icon, a title and an arrow, with a tap
 * opening that app's store page through a market link. The four arrays are parallel: index i of
 * imagesid1, imagesid2, text and text1 all describe the same row. The adapter reads the first
 * three and the click listener reads text1. The activity also shows a banner ad in the layout's ad
 * container and preloads an interstitial ad for the back press. It forwards pause, resume and
 * destroy to the banner.
 */
package com.sg.bribevia.animatedwallpaper.n3dobject2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MoreApps extends Activity{

	public int pos;
	public ImageView commonimageview1;
	public ImageView commonimageview2;
	public TextView commontextview;
	public String exhibcomicon;		
	public ListView moreappslistID;

	/**
	 * Row icons, index-aligned with text. Each array has 16 entries and getCount uses text.length,
	 * so adding a row means adding to all four arrays at the same index.
	 */
	int[] imagesid1=new int[]{
			
			R.drawable.mic_red_normal_btn2,
			R.drawable.appiconforfreeversion,
			R.drawable.audiovideo,
			R.drawable.friends,
			R.drawable.weather,
			R.drawable.gifticon,
			R.drawable.flashlight,
			R.drawable.mic_red_normal_btn2,
			R.drawable.christmas,
			R.drawable.battery_usage,
			R.drawable.firewall,
			R.drawable.applauncher,
			R.drawable.appiconforpaidversion,
			R.drawable.cryingeye,
			R.drawable.dancingdoll,
			R.drawable.xmas	
			
	};


	/**
	 * Trailing arrow for each row. Every entry is the same drawable, but the array must still
	 * match text in length.
	 */
	int[] imagesid2=new int[]{
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow,
			R.drawable.arrow
	};
	
	/**
	 * Row titles; their count sets the list size.
	 */
	public String[] text={

			"Change Your Voice Pro",
			"Multicolor Soft Keyboard Free",
			"Audio & Video Recorder",
			"Friends & Messenger",
			"World's Weather Forecast",
			"Perfect Gift",
			"Flash Light & Mirror",
			"Change Your Voice Lite",
			"Merry Christmas and New Year Live Wallpaper",
			"Battery Usage Statistics",
			"IPspoofing Detector & Firewall",			
			"Application Launcher",
			"Multicolor Soft Keyboard Paid",
			"Crying Eye 3D Live Wallpaper",
			"Dancing Doll 3D Animated Live Wallpaper",
			"Jesus & X-Mas 3D Animated Live Wallpaper"
	};

	/**
	 * Store links opened on tap, in the same order as text.
	 */
	public String[] text1={

			"market://details?id=com.example.apps.simplevoice.changeyourownvoice.pro",
			"market://details?id=com.example.apps.keyboard.free",
			"market://details?id=com.example.apps.audioandvideorecorder.lite",
			"market://details?id=com.example.apps.swapmessenger",
			"market://details?id=com.example.apps.weatherapp",
			"market://details?id=com.example.apps.theperfectgiftapp",
			"market://details?id=com.example.apps.flashlight",
			"market://details?id=com.example.apps.simplevoice.changeyourownvoice",
			"market://details?id=com.example.apps.livewallpaper.christmas",
			"market://details?id=com.example.apps.batteryusagestatistics",
			"market://details?id=com.example.apps.ipspoofingdetector",			
			"market://details?id=com.example.apps.applaunher",
			"market://details?id=com.example.apps.keyboard.pro",
			"market://details?id=com.example.apps.animatedwallpaper.crying.eye3d",
			"market://details?id=com.example.apps.animatedwallpaper.dancing.girl3d",
			"market://details?id=com.example.apps.animatedwallpaper.xmas3d"			
			
	};

	/**Admob*/	
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * Null until onCreate builds it; the lifecycle methods check for null before using it.
	 */
	private AdView adView=null;
	private InterstitialAd mInterstitial; //fullscreen: ad banner between activity
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls, which search this layout.
		setContentView(R.layout.moreapps);	
		
		/**Setup ADs*/		
		//1.Create the BANNER view.
		adView=new AdView(this);	
		// Size and ad unit are set before loadAd, which needs both.
		adView.setAdSize(AdSize.BANNER);	
		adView.setAdUnitId(AD_UNIT_ID);

		//2.Find your view group in your layout and add it.
		LinearLayout layout = findViewById(R.id.linearLayoutAdsID);
		layout.addView(adView);

		//3.Initiate a generic request.
		AdRequest adrequest= new AdRequest.Builder().build();

		//4.Load the adview with the ad request.
		adView.loadAd(adrequest);

		//Prepare interstitial ad
		mInterstitial = new InterstitialAd(this);		
		mInterstitial.setAdUnitId(AD_UNIT_ID);
		// Loaded up front so it may be ready by the time back is pressed.
		mInterstitial.loadAd(new AdRequest.Builder().build()); //This sets the ad you want to be shown.

		/**findViewByID()*/
		moreappslistID=findViewById(R.id.moreappslistID);

		// Passes the activity as context; the adapter inflates rows with the activity's layout
		// inflater.
		moreappslistID.setAdapter(new Customadapter(this));
		
		moreappslistID.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// With no headers on the list this equals position, and it indexes text1 for the store
				// link of the tapped row.
				pos = moreappslistID.getPositionForView(view);
				System.out.println("Position: "+String.valueOf(pos));
				Intent intent= new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(text1[pos]));
				// The market scheme needs an app that handles it. If none exists, the tap only
				// prints a line.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					System.out.println("No app opens: "+text1[pos]);
				}
			}			
		});		
	}
	
	@Override
	public void onBackPressed() {

		// Shown only if loading has finished. finish runs either way, so back always leaves even
		// without an ad.
		if(mInterstitial!=null && mInterstitial.isLoaded()){
			mInterstitial.show();
		}
		finish();
	}
	
	/**Admob*********************/

	@Override
	public void onDestroy() {
		// The banner is released before the activity's own teardown.
		if(adView != null)
			adView.destroy();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		if(adView != null)
			adView.pause();
		super.onPause();
	}	

	@Override
	public void onResume() {
		super.onResume();
		// Resumed after super, mirroring onPause, which pauses before super.
		if(adView != null)
			adView.resume();
	}
	/**Admob**************************/

public class Customadapter extends BaseAdapter{

       Context context;

	public Customadapter(Context contex) {
		this.context = contex;
	}


	@Override
	public int getCount() {

		// All four arrays must have at least this many entries, or getView or the click listener
		// indexes past the end.
		return text.length;
	}


	@Override
	public Object getItem(int position) {

		// Returns the boxed position itself, since no row data object exists.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		// A new row view is inflated on every call, and convertView is not reused.
		View view=getLayoutInflater().inflate(R.layout.customlayoutformoreapps, null);
		// The row views go into the activity's shared fields, so after a layout pass they refer to
		// the last row built.
		commontextview= view.findViewById(R.id.customSettingsPagetextID);
		commonimageview1=view.findViewById(R.id.customSettingsPageimageID);
		commonimageview2=view.findViewById(R.id.customSettingsPageimageID1);

		// Here pos is the parameter, which shadows the activity's pos field holding the last
		// tapped position.
		commontextview.setText(text[pos]);
		commonimageview1.setImageResource(imagesid1[pos]);		
		commonimageview2.setImageResource(imagesid2[pos]);

		return view;
	}		
	
}	
}
