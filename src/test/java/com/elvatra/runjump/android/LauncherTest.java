/*
 * Robolectric tests that call AndroidLauncher's platform methods directly, as the game or Android
 * would, and read the results from shadows: started activities, alarms, notifications, toasts and
 * log lines. They cover the offer wall and the calls routed to it, the daily reminder
 * notification, toasts and connectivity, and rewarded video. They also cover the interstitial and
 * its ad unit, and the share texts.
 */
package com.elvatra.runjump.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvatra.runjump.android.util.Helper;
import com.elvatra.runjump.android.util.OfferWallActivity;
import com.elvatra.runjump.device.Device;
import com.google.android.gms.ads.InterstitialAd;
import com.icegirl.vs.fireboy.R;
import com.jirbo.adcolony.AdColonyV4VCReward;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/** AndroidLauncher's platform calls, as the game or Android makes them. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private Device device;
    private AndroidLauncher launcher;

    @Before
    public void startApp() {
        device = Device.start();
        launcher = device.launcher;
    }

    private void idle() {
        // Runs all work posted to the main looper, such as toasts, dialog results and broadcast
        // receivers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastLog(String tag) {
        // Returns the text of the newest log line under a tag and throws if that tag has none.
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
    }

    @Test
    public void offerWallListsTheOffersAndARowTapOpensItsLink() throws Exception {
        // Achievements, remove-ads and sign-in all open the same offer wall activity as
        // openOfferWall.
        for (Consumer<AndroidLauncher> call : java.util.List.<Consumer<AndroidLauncher>>of(AndroidLauncher::openOfferWall,
                AndroidLauncher::showAchivments, AndroidLauncher::removeAds, AndroidLauncher::signIn)) {
            call.accept(launcher);
            assertEquals(OfferWallActivity.class.getName(),
                    shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
        launcher.openOfferWall();
        OfferWallActivity wall = Robolectric.buildActivity(OfferWallActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ListView list = wall.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        // Three rows, matching DataProvider's list in its order.
        assertEquals(3, adapter.getCount());

        int[] ratings = {R.drawable.rating_5, R.drawable.rating_4, R.drawable.rating_3};
        String[] titles = {"Endless Runner", "Block Puzzle", "Space Shooter"};
        for (int i = 0; i < 3; i++) {
            View row = adapter.getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());
            ImageView rating = row.findViewById(R.id.imageViewRating);
            assertEquals(ratings[i], shadowOf(rating.getDrawable()).getCreatedFromResId());
            ImageView thumbnail = row.findViewById(R.id.imageViewThumbl);
            // Thumbnails arrive asynchronously, so the test polls up to 200 times, sleeping 10 ms
            // and idling the looper each time, about 2 s at most.
            for (int wait = 0; wait < 200 && thumbnail.getDrawable() == null; wait++) {
                Thread.sleep(10);
                idle();
            }
            assertNotNull("the thumbnail is loaded from the assets", thumbnail.getDrawable());

            // A row click opens that offer's download link as a view intent.
            row.performClick();
            Intent link = shadowOf(wall).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(((com.elvatra.runjump.android.entity.Offer) adapter.getItem(i)).getDownloadUrl(), link.getDataString());
        }
    }

    @Test
    public void dailyAlarmPostsTheNotificationWhoseTapOpensTheGame() throws Exception {
        AlarmManager alarms = launcher.getSystemService(AlarmManager.class);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Firing the only alarm delivers the broadcast, and idling runs the receiver, which posts
        // exactly one notification.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        idle();
        NotificationManager notifications = launcher.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);

        reminder.contentIntent.send();
        idle();
        // The started activity is read from the application's shadow, not the launcher's.
        Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AndroidLauncher.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void messagesReplaceEachOtherAndInternetFollowsTheActiveNetwork() {
        launcher.showMessage("first");
        // Two messages in a row: only the latest toast's text is checked.
        launcher.showMessage("second");
        idle();
        assertEquals("second", ShadowToast.getTextOfLatestToast());

        assertTrue(launcher.isInternetConnection());
        // Without an active network, isInternetConnection must report false.
        shadowOf(launcher.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(launcher.isInternetConnection());
    }

    @Test
    public void rewardedVideoGrantsOnlyASuccessfulRewardAndAdColonyFollowsPauseAndResume() throws Exception {
        launcher.showAdColonyVideo();
        // Showing a video grants nothing until a reward callback arrives.
        assertFalse("no video, no reward", launcher.playerRewarded());

        launcher.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
        assertTrue(launcher.playerRewarded());
        // A failed reward clears an earlier success, and resetReward clears it as well.
        launcher.onAdColonyV4VCReward(new AdColonyV4VCReward(false));
        assertFalse(launcher.playerRewarded());
        launcher.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
        launcher.resetReward();
        assertFalse(launcher.playerRewarded());

        // Activity pause and resume are passed on to AdColony, seen in its log lines.
        device.pause();
        assertEquals("paused", lastLog("AdColony"));
        device.controller.resume();
        assertEquals("resumed", lastLog("AdColony"));
    }

    @Test
    public void interstitialIsShownOnlyOnceLoadedAndGetsTheAdUnitAtStart() {
        InterstitialAd interstitial = com.elvatra.runjump.Peek.field(launcher, "interstitial");
        // The interstitial carries Helper's AD_UNIT_ID_BANNER unit, and the last conversion report
        // at start was repeatable.
        assertEquals(Helper.AD_UNIT_ID_BANNER, interstitial.getAdUnitId());
        assertTrue(lastLog("AdWordsConversion").endsWith("repeatable true"));

        // Before preloading nothing is loaded, so showing logs nothing. After a show the ad is no
        // longer loaded and must be preloaded again.
        launcher.showInterstitials();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        launcher.preloadInterstitials();
        assertTrue(interstitial.isLoaded());
        launcher.showInterstitials();
        assertTrue(lastLog("InterstitialAd").startsWith("shown"));
        assertFalse(interstitial.isLoaded());
    }

    @Test
    public void shareMessagesCarryThePackageAndPutTheLevelBeforeTheAttempts() {
        assertTrue(launcher.getShareMessage1().endsWith("details?id=com.icegirl.vs.fireboy"));
        assertTrue(launcher.getShareMessage2().endsWith("details?id=com.icegirl.vs.fireboy"));

        // shareIt puts level 4 before attempts 7 in the text and passes the subject through
        // unchanged.
        launcher.shareIt(4, 7, "subject", launcher.getShareMessage2());
        Intent send = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I just finished level #4 after 7 attempts!"));
        assertEquals("subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
