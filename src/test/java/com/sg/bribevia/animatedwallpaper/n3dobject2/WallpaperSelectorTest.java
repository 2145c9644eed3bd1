/*
 * Robolectric tests of WallpaperSelector. The first test picks the second gallery item. It expects
 * the theme to be saved, the background to change and a dialog to appear whose neutral button
 * opens the live wallpaper picker for LiveWallpaperService. It also expects a new activity to
 * restore the choice. The second test expects one interstitial to be shown three seconds after a
 * new activity resumes, once back has been pressed in an earlier one.
 */
package com.sg.bribevia.animatedwallpaper.n3dobject2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSelectorTest {

	@Test
	public void choosingThemeSavesItAndOpensLiveWallpaperPicker() {
		WallpaperSelector activity = Robolectric.buildActivity(WallpaperSelector.class).setup().get();
		assertEquals(R.drawable.object1, shadowOf(activity.wallpapersetup_Maincontentview_linearlayoutID.getBackground()).getCreatedFromResId());
		assertEquals(2, activity.wallpapersetupGalleryviewID.getCount());
		// getView with no recycled view builds item 1's row directly, so its label can be read
		// without the gallery laying it out.
		TextView name = (TextView) activity.wallpapersetupGalleryviewID.getAdapter().getView(1, null, null).findViewById(R.id.text1);
		assertEquals("LWP2", name.getText().toString());
		assertTrue(((LinearLayout) activity.findViewById(R.id.linearLayoutAdsID)).getChildAt(0) instanceof AdView);

		// A null view is passed because the handler is expected to act on the position alone.
		activity.wallpapersetupGalleryviewID.performItemClick(null, 1, 1);
		SharedPreferences prefs = activity.getSharedPreferences(Constants.prefname, 0);
		assertEquals("skin2", prefs.getString("SKINTHEME", ""));
		assertEquals("yes", prefs.getString("SKINSELECTED", ""));
		assertEquals(R.drawable.object2, shadowOf(activity.wallpapersetup_Maincontentview_linearlayoutID.getBackground()).getCreatedFromResId());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("LWP Theme Selection!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Runs whatever the button click posted to the main looper before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(activity, LiveWallpaperService.class), intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		// A new activity reading the same preferences is expected to select item 1 and show its
		// background again.
		WallpaperSelector reopened = Robolectric.buildActivity(WallpaperSelector.class).setup().get();
		assertEquals(1, reopened.wallpapersetupGalleryviewID.getSelectedItemPosition());
		assertEquals(R.drawable.object2, shadowOf(reopened.wallpapersetup_Maincontentview_linearlayoutID.getBackground()).getCreatedFromResId());
	}

	@Test
	public void backPressShowsThePreloadedInterstitialThreeSecondsAfterTheNextResume() {
		Robolectric.buildActivity(WallpaperSelector.class).setup().get().onBackPressed();
		WallpaperSelector activity = Robolectric.buildActivity(WallpaperSelector.class).setup().get();
		// Read by reflection; InterstitialAd counts a show only while an ad is loaded.
		InterstitialAd interstitial = ReflectionHelpers.getField(activity, "mInterstitial");
		// Three seconds of looper time run both the load that loadAd posts and the delayed show.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, interstitial.shown);
	}
}
