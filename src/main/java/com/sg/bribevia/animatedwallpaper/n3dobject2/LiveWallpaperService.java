/*
 * Live wallpaper that draws an animated GIF on a black background about every 10 ms while visible,
 * and loops two sound tracks. On creation, each engine releases the players left by earlier
 * engines and picks the GIF and rain track from the SKINSELECTED and SKINTHEME preferences; a
 * snowfall track always plays. Visibility changes pause or resume the GIF, both players and the
 * draw loop. Unless BootHandler flagged a boot broadcast, they also start AdStarterService when it
 * is not already running.
 */
package com.sg.bribevia.animatedwallpaper.n3dobject2;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class LiveWallpaperService extends WallpaperService {
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;	
	public GifView gifView;
	public MediaPlayer player;
	public MediaPlayer player1;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();		
		// Checks for null because a player exists only after an engine has been built.
		if(player!=null){
			if(player.isPlaying()){
				player.pause();
				player.stop();
			}
			player.release();
		}
		if(player1!=null){
			if(player1.isPlaying()){
				player1.pause();
				player1.stop();
			}
			player1.release();
		}
	}

	@Override
	public Engine onCreateEngine() {

		return new MyWallpaperEngine();
	}

	/**
	 * gifView, player and player1 are service fields. Each new engine releases the previous engine's
	 * players and overwrites them, so every engine of the service drives the newest ones.
	 */
	class MyWallpaperEngine extends Engine {

		private int width;
		private int height;
		/**
		 * Gate for rescheduling in draw; it is cleared on hide and on surface destruction, so the
		 * loop ends.
		 */
		private boolean visible = true;
		private final Handler handler = new Handler();

		private final Runnable drawRunner = new Runnable() {

			public void run() {
				draw();
			}
		};

		MyWallpaperEngine() {
			
			if(player!=null)
				player.release();
			if(player1!=null)
				player1.release();
			prefs = getSharedPreferences(Constants.prefname,Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();			

			String skinselected = prefs.getString("SKINSELECTED","");
			// The comparison ignores case, and an absent key gives an empty string, which falls to
			// the default branch below.
			if(skinselected.equalsIgnoreCase("yes"))
			{
				System.out.println("Skin Selected: "+skinselected);
				/**Get skintheme*/
				String theme = prefs.getString("SKINTHEME","");
				
				// Only "skin1" and "skin2" are matched; both use the same rain loop at volume 0.2
				// and differ only in the GIF resource.
				if(theme.equalsIgnoreCase("skin1")){
					
					gifView = new GifView(LiveWallpaperService.this);
					gifView.setGif(R.drawable.object1);
					gifView.play();

					player=MediaPlayer.create(LiveWallpaperService.this, R.raw.rain);
					player.setLooping(true); // Set looping 
					player.setVolume(0.2f,0.2f);
					player.start();				
				}
				
				if(theme.equalsIgnoreCase("skin2")){
					
					gifView = new GifView(LiveWallpaperService.this);
					gifView.setGif(R.drawable.object2);
					gifView.play();

					player=MediaPlayer.create(LiveWallpaperService.this, R.raw.rain);
					player.setLooping(true); // Set looping 
					player.setVolume(0.2f,0.2f);
					player.start();			
				}			

			}

			// Default when no skin was chosen: the object1 GIF with the rain loop.
			if(!skinselected.equalsIgnoreCase("yes"))
			{
				System.out.println("Skin Selected: "+skinselected);

				gifView = new GifView(LiveWallpaperService.this);
				gifView.setGif(R.drawable.object1);
				gifView.play();	
				
				player=MediaPlayer.create(LiveWallpaperService.this, R.raw.rain);
				player.setLooping(true); // Set looping 
				player.setVolume(0.2f,0.2f);
				player.start();	
			}

			// Snowfall plays whatever the skin, a little quieter than the rain at 0.15.
			player1=MediaPlayer.create(LiveWallpaperService.this, R.raw.snowfalling);
			player1.setLooping(true); // Set looping 
			player1.setVolume(0.15f,0.15f);
			player1.start();			
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {

			super.onCreate(surfaceHolder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {

			this.visible = visible;
			if (visible) {
				gifView.play();
				player.start();	
				player1.start();
				// Restarts the draw loop; draw then keeps rescheduling itself while visible.
				handler.post(drawRunner);
			} else {
				gifView.pause();
				player.pause();	
				player1.pause();
				handler.removeCallbacks(drawRunner);
			}
			
			// After a boot broadcast the receiver has already started the service if needed, so
			// this path is skipped. The flag is static and starts false again in a new process.
			if(!BootHandler.bootUsedStatus){
				System.out.println("Using! Inside onVisibilityChanged(): 3D Eye LWP");   
				if(!isMyServiceRunning())  //not running
				{
					startAdService();
				}
				else
					System.out.println("Service is already Running!: 3D Eye LWP");
			}

			if(BootHandler.bootUsedStatus){
				System.out.println("Skipping! Inside onVisibilityChanged(): 3D Eye LWP");  
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

			this.width = width;
			this.height = height;
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {

			super.onSurfaceDestroyed(holder);
			// Stops draw from rescheduling once the surface is gone.
			this.visible = false;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {

			super.onTouchEvent(event);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {

			// Redraws at once when the home screen scrolls. draw removes the queued run first, so
			// this does not start a second loop.
			draw();
		}

		@SuppressLint("WrongCall")
		void draw() {

			SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			// Drops any queued run, so calls from offset changes and from the loop never stack.
			handler.removeCallbacks(drawRunner);		

			try {

				// lockCanvas returns null when the surface is not ready. The frame is then
				// skipped, but scheduling below still happens.
				c = holder.lockCanvas();
				if (c != null) {
					// The black fill clears the last frame before the GIF draws over it.
					c.drawColor(Color.BLACK);
					gifView.onDraw(c);					
				}
			} finally {
				// Runs in finally, so the canvas is posted and unlocked even if drawing throws.
				if (c != null)
					holder.unlockCanvasAndPost(c);

			}	

			handler.removeCallbacks(drawRunner);
			if (visible) {
				// A 10 ms delay gives at most about 100 frames per second; the real rate also
				// depends on drawing time.
				handler.postDelayed(drawRunner, 10);
			}
		}
	}

	public boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Same check as in BootHandler: true if any running service has AdStarterService's full
		// class name.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if ("com.sg.bribevia.animatedwallpaper.n3dobject2.AdStarterService".equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}	

	public void startAdService(){
		Intent i = new Intent(LiveWallpaperService.this, AdStarterService.class);
		startService(i);
		System.out.println("Service is started by LWPService! 3D Eye LWP");
	}	
}
