/*
 * Robolectric test of MoreApps. It checks the list's row count and its banner, checks that tapping
 * a row starts an ACTION_VIEW intent for that app's market link, and checks that back finishes the
 * activity.
 */
package com.sg.bribevia.animatedwallpaper.n3dobject2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

	@Test
	public void listsAppsAndOpensTappedRowsStoreLink() {
		MoreApps activity = Robolectric.buildActivity(MoreApps.class).setup().get();
		assertEquals(16, activity.moreappslistID.getCount());
		assertTrue(((LinearLayout) activity.findViewById(R.id.linearLayoutAdsID)).getChildAt(0) instanceof AdView);

		// getChildAt counts laid-out rows, so child 2 is position 2 only while the list is
		// scrolled to the top.
		View row = activity.moreappslistID.getChildAt(2);
		assertEquals("Audio & Video Recorder", ((TextView) row.findViewById(R.id.customSettingsPagetextID)).getText().toString());
		activity.moreappslistID.performItemClick(row, 2, 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.apps.audioandvideorecorder.lite", intent.getDataString());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
