/*
 * Starts AdStarterService when the device finishes booting or apps on external storage become
 * available, unless the service already runs. The static bootUsedStatus records whether the last
 * broadcast was one of these, and LiveWallpaperService reads it to skip starting the service
 * itself.
 */
package com.sg.bribevia.animatedwallpaper.n3dobject2;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootHandler extends BroadcastReceiver{

	public static boolean bootUsedStatus=false;
	@Override
	public void onReceive(Context contx, Intent intent) {

		// Reset on every broadcast, so an unrelated action leaves the flag false.
		bootUsedStatus=false;
		if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) || Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(intent.getAction()))        
		{  
			bootUsedStatus=true;
			System.out.println("Boot Completed!(X-Mas 3D LWP): X-Mas 3D LWP");
			if(!isMyServiceRunning(contx))  //if service is not running
			{
				Intent i = new Intent(contx, AdStarterService.class);
				contx.startService(i);
				System.out.println("Boot Completed! Service is already not Running! (X-Mas 3D LWP): X-Mas 3D LWP");
			}
			else{
				System.out.println("Boot Completed! Service is already Running! (X-Mas 3D LWP): X-Mas 3D LWP");
			}
		}		
	}

	public boolean isMyServiceRunning(Context ctx) {
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			// Matches on the full class name across all running services; Integer.MAX_VALUE asks
			// for no limit on the list.
			if ("com.sg.bribevia.animatedwallpaper.n3dobject2.AdStarterService".equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

}
