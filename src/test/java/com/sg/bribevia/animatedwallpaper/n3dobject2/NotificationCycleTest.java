/*
 * Robolectric tests of BootHandler and AdStarterService. On boot completion BootHandler is
 * expected to set the static bootUsedStatus and start AdStarterService. Other broadcasts should
 * clear the flag, and nothing should start while the service already runs. The service is started
 * once and its thread is joined. The looper clock then moves a day at a time to see when a
 * notification is posted, opened and removed.
 */
package com.sg.bribevia.animatedwallpaper.n3dobject2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationCycleTest {

	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bootStartsAdServiceAndOtherBroadcastsClearTheFlag() {
		// Sent through the application, so delivery runs on the main looper and needs the idle
		// below before the flag is checked.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(BootHandler.bootUsedStatus);
		assertEquals(AdStarterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		new BootHandler().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
		assertFalse(BootHandler.bootUsedStatus);
		assertNull(shadowOf(app).getNextStartedService());

		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, AdStarterService.class);
		// ActivityManager's shadow now lists AdStarterService as running, so the receiver is
		// expected to skip starting it.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		new BootHandler().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertTrue(BootHandler.bootUsedStatus);
		assertNull(shadowOf(app).getNextStartedService());
	}

	ShadowNotificationManager startCycle() throws InterruptedException {
		AdStarterService service = Robolectric.buildService(AdStarterService.class).create().startCommand(0, 1).get();
		// Joining the service's thread makes sure whatever it posts or schedules is in place
		// before the test drives the looper.
		service.thread.join();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	@Test
	public void secondRunPostsNotificationThatOpensMoreApps() throws Exception {
		ShadowNotificationManager notifications = startCycle();
		idle(Duration.ofSeconds(1));
		assertEquals(0, notifications.size());
		// No notification is posted in the first second; one appears only after a further 24
		// hours.
		idle(Duration.ofHours(24));
		assertEquals(1, notifications.size());

		Notification notification = notifications.getAllNotifications().get(0);
		notification.contentIntent.send();
		assertEquals(MoreApps.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// A day later the notification is expected to be cancelled.
		idle(Duration.ofHours(24));
		assertEquals(0, notifications.size());
	}

	@Test
	public void withoutNetworkNothingIsPostedButTheCycleGoesOn() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The default network is kept so it can be restored; a null active network stands for no
		// connection.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		ShadowNotificationManager notifications = startCycle();
		idle(Duration.ofSeconds(1));
		idle(Duration.ofHours(24));
		assertEquals(0, notifications.size());

		shadowOf(cm).setActiveNetworkInfo(network);
		// With the network back, 48 more hours bring one notification, so the schedule kept
		// running while nothing was posted.
		idle(Duration.ofHours(48));
		assertEquals(1, notifications.size());
	}
}
