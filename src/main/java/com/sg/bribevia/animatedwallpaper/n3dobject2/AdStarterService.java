/*
 * Runs a background cycle that posts a "more apps" notification opening MoreApps, but only while
 * the device has a network connection. Starting the service reaches onStart through the default
 * onStartCommand. onStart starts a thread whose only job is to post runnable1 to the handler. From
 * then on runnable1 and runnable2 reschedule each other on the handler's thread, one day apart.
 * onDestroy removes both, so the cycle ends with the service.
 */
package com.sg.bribevia.animatedwallpaper.n3dobject2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

public class AdStarterService extends Service {

	/**
	 * Delay in ms before the first runnable1 run: one second after start.
	 */
	public static final int INTERVAL1= 1000;
	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, which still fits in an int.
	 */
	public static final int INTERVAL2= 1000 * 60 * 60*24;

	/**
	 * Created with the service instance, so it binds to the looper of the thread that builds the
	 * service, and every posted runnable runs there rather than on the thread below.
	 */
	public Handler handler = new Handler();	
	public PowerManager.WakeLock mWakeLock;

	public Thread thread = new Thread(){

		public void run(){

			handler.postDelayed(runnable1, INTERVAL1);		
		}
	};	

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("Service is inside onCreate(): 3D Eye LWP");


	}

	@Override
	public void onDestroy() {

		super.onDestroy();	
		handler.removeCallbacks(runnable1);
		handler.removeCallbacks(runnable2);
		System.out.println("Service is inside onDestroy(): 3D Eye LWP");

	}

	@Override
	public void onLowMemory() {

		super.onLowMemory();
		System.out.println("Service is inside onLowMemory(): 3D Eye LWP ");
	}


	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		System.out.println("Service is inside onStart(): 3D Eye LWP");
		thread.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		System.out.println("Service is inside onStartCommand(): 3D Eye LWP");
		// The default implementation calls onStart, which starts the cycle, and returns the
		// default restart mode.
		return super.onStartCommand(intent, flags, startId);
	}

	public Runnable runnable1= new Runnable() {

		@Override
		public void run() {	

			if(isConnect()){
				clearAllNotification();
			}
			// With start at t=0, runnable1 at 1 s only clears. runnable2 at 1 day + 1 s shows the
			// notification, and runnable1 at 2 days + 1 s clears it again, so a notification
			// appears every second day.
			handler.postDelayed(runnable2, INTERVAL2);
		}
	};

	public Runnable runnable2 = new Runnable() {

		@Override
		public void run() {

			// Offline, both steps are skipped but the next run is still scheduled, so the cycle
			// keeps going.
			if(isConnect()){
				clearAllNotification();
				showNotification();
			}		
			handler.postDelayed(runnable1, INTERVAL2);
		}
	};

	public boolean isConnect(){
		ConnectivityManager cm = 
				(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null result means there is no active network.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		if(netInfo!=null && netInfo.isConnectedOrConnecting()){
			return true;
		}
		return false;
	}

	public void showNotification() {

		Intent intent = new Intent(this, MoreApps.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.object1)
				.setContentTitle(getString(R.string.app_name))
				.setContentText("Tap to see more apps!")
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.getNotification();
		NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 1 means a later notify replaces the earlier notification instead of adding another.
		nm.notify(1, notification);
	}


	public void clearAllNotification() {

		NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll removes every notification this app posted, including the one from
		// showNotification.
		nm.cancelAll();	
	}

}
