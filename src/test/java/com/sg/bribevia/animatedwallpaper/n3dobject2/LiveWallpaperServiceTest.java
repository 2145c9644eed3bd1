/*
 * Robolectric tests of LiveWallpaperService's engine. Each test builds the service and creates an
 * engine, then checks its two MediaPlayers, the frame the GifView draws, the main looper's queue
 * and the services that get started. Frames are compared by drawing GifView.onDraw into a new
 * bitmap, which works because ShadowGifMovie decodes the GIF. Time only moves through idle, which
 * advances Robolectric's paused clock, so SystemClock.uptimeMillis, and with it the GIF's time,
 * moves too.
 */
package com.sg.bribevia.animatedwallpaper.n3dobject2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifMovie.class)
public class LiveWallpaperServiceTest {

	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		for (int raw : new int[] {R.raw.rain, R.raw.snowfalling}) {
			// Registers both raw sounds with ShadowMediaPlayer under their android.resource URIs,
			// each with a 500 ms duration and no preparation delay, so players built on them can
			// be prepared and started.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
					new ShadowMediaPlayer.MediaInfo(500, 0));
		}
		// bootUsedStatus is static, so a value left by another test would change whether the
		// engine starts AdStarterService.
		BootHandler.bootUsedStatus = false;
	}

	/** The GIF's frame as the engine draws it, on a canvas of the GIF's own size. */
	Bitmap frame(GifView gifView) {
		// A new bitmap is fully transparent, so each call draws onto a blank canvas and two
		// results can be compared with sameAs.
		Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
		gifView.onDraw(new Canvas(bitmap));
		return bitmap;
	}

	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void enginePlaysSavedThemeAndPausesWhileHidden() {
		// Committed before the service is set up, so the engine reads skin2 rather than the
		// default used in the next test.
		app.getSharedPreferences(Constants.prefname, 0).edit().putString("SKINSELECTED", "yes").putString("SKINTHEME", "skin2").commit();
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		assertTrue(service.player.isPlaying());
		assertTrue(service.player1.isPlaying());

		Bitmap first = frame(service.gifView);
		assertEquals(Color.rgb(0x20, 0xC0, 0x40), first.getPixel(27, 80));
		idle(250);
		// 250 ms of looper time also advances uptimeMillis, so a playing GifView draws a later
		// frame.
		assertFalse(first.sameAs(frame(service.gifView)));

		engine.onVisibilityChanged(false);
		assertFalse(service.player.isPlaying());
		assertFalse(service.player1.isPlaying());
		// Duration.ZERO means nothing is scheduled on the main looper, so hiding must stop the
		// redraw loop as well as the players.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		Bitmap paused = frame(service.gifView);
		idle(250);
		assertTrue(paused.sameAs(frame(service.gifView)));

		// Clears services started during setup, so the check below sees only what becoming visible
		// starts.
		shadowOf(app).clearStartedServices();
		engine.onVisibilityChanged(true);
		assertTrue(service.player.isPlaying());
		assertTrue(service.player1.isPlaying());
		assertEquals(AdStarterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// idle runs only tasks already due and does not move the clock; the engine is expected to
		// schedule its next draw 10 ms ahead.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SystemClock.uptimeMillis() + 10, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
		// play sets startTime to now minus playedTime, so with the clock unmoved the resumed GIF
		// draws the frame it was paused on.
		assertTrue(paused.sameAs(frame(service.gifView)));
		idle(250);
		assertFalse(paused.sameAs(frame(service.gifView)));
	}

	@Test
	public void engineDefaultsToObject1AndSkipsAdServiceAfterBoot() {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		assertEquals(Color.rgb(0xE0, 0x20, 0x20), frame(service.gifView).getPixel(45, 30));

		BootHandler.bootUsedStatus = true;
		engine.onVisibilityChanged(true);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void playersAreReleasedByTheNextEngineAndWhenTheServiceEnds() {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		service.onCreateEngine();
		MediaPlayer rain = service.player;
		MediaPlayer snow = service.player1;
		// A second onCreateEngine is expected to release the first engine's players, which leaves
		// them in the END state.
		WallpaperService.Engine engine = service.onCreateEngine();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(rain).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(snow).getState());

		engine.onVisibilityChanged(false);
		service.onDestroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.player).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.player1).getState());
	}
}
