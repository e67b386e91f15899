/*
 * Hosts the libGDX game in an Android activity and serves as the ActionResolver that game code
 * uses for platform features. onCreate sets up the interstitial ad, the remote controller, the
 * helper values, the fullscreen window, AdColony and an Analytics tracker, then starts MainGame
 * and schedules a daily notification alarm. UI work asked for from the game thread (sharing, ads,
 * toasts, the rate dialog) is posted with runOnUiThread. A reward flag set by AdColony callbacks
 * is read by the game through playerRewarded() and cleared with resetReward(). Several resolver
 * methods (achievements, ad removal, sign-in) all open the offer wall activity.
 */
package com.elvatra.runjump.android;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.elvatra.runjump.MainGame;
import com.elvatra.runjump.android.notif.AlarmBrodcastReceiver;
import com.elvatra.runjump.android.util.Helper;
import com.elvatra.runjump.android.util.OfferWallActivity;
import com.elvatra.runjump.android.util.RemoteController;
import com.elvatra.runjump.utils.ActionResolver;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.example.games.basegameutils.GameHelper;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

import java.util.Calendar;

/**
 * Also the listener for AdColony availability, video and reward events and for GameHelper sign-in
 * events.
 */
public class AndroidLauncher extends AndroidApplication implements ActionResolver,
		   AdColonyAdAvailabilityListener,
		   AdColonyV4VCListener,
           AdColonyAdListener,
		   GameHelper.GameHelperListener {


	private GoogleAnalytics analytics ;
	private Tracker tracker;
	private Toast toast;
	/**
	 * Broadcast intent for the daily alarm, kept so alarmManagerInitialize() can cancel and
	 * replace it.
	 */
	private PendingIntent pendingIntent;
	/**
	 * One interstitial, shared by the RemoteController and by the preload and show methods below.
	 */
	private InterstitialAd interstitial;
	/**
	 * Last V4VC video shown; onAdColonyAdAttemptFinished checks this field, not the ad object
	 * passed to the callback.
	 */
	private AdColonyV4VCAd ad;
	/**
	 * Set true by the AdColony callbacks and read by the game through playerRewarded(); it stays
	 * true until resetReward() is called.
	 */
	private boolean rewarded;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Create the interstitial
		interstitial = new InterstitialAd(this);


       // Use RemoteController
		RemoteController remoteController = new RemoteController(this,interstitial);
		// Needs the interstitial built above, since the controller gets that object in its
		// constructor.
		remoteController.sendConversion(true);


       // Set helper params
		Helper.setHelpParams(this);


        // Create toast
		toast = new Toast(this);

       // Remove title from window
		requestWindowFeature(Window.FEATURE_NO_TITLE);

       // Set fullscreen mode
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Immersive mode hides the system bars while the game runs.
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useImmersiveMode = true;

		//  Dim system bars
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Visibility is cleared and then set to low profile so the system bars are dimmed again
			// on each launch.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			// Setting VISIBLE and then LOW_PROFILE dims the system bars again each time the
			// activity is created.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}


        // Configure AdColony
		AdColony.configure(this,
				"version:1.0,store:google",
				Helper.ADCOLONY_APP_ID,
				Helper.ADCOLONY_ZONE_ID);

        // Get an Analytics tracker to report app starts & uncaught exceptions etc.
		analytics = GoogleAnalytics.getInstance(this);
		// Queued Analytics hits are sent every 1800 seconds (30 minutes).
		analytics.setLocalDispatchPeriod(1800);

		tracker = analytics.newTracker("UA-XXXXXXXXX");
		// Uncaught exceptions are reported, and activity starts are tracked automatically.
		tracker.enableExceptionReporting(true);
		tracker.enableAdvertisingIdCollection(true);
		tracker.enableAutoActivityTracking(true);

        // Hits sent through this tracker carry this screen name.
        tracker.setScreenName("Main Screen");


       // Initialize main game
		initialize(new MainGame(this), cfg);

		// launch alarm notification
		alarmManagerInitialize();

	}

	/**
	 * Schedules a daily broadcast to AlarmBrodcastReceiver at 19:00 local time; it runs on each
	 * onCreate and replaces any earlier alarm.
	 */
	public void alarmManagerInitialize() {

		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		Intent alarmIntent = new Intent(this, AlarmBrodcastReceiver.class);

		// FLAG_UPDATE_CURRENT reuses the pending intent with request code 0, so repeated launches
		// keep a single alarm entry.
		pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		alarmIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));

		// Cancels any alarm tied to this pending intent before setting a new one, so launches
		// never stack alarms.
		alarmManager.cancel(pendingIntent);


		Calendar alarmStartTime = Calendar.getInstance();
		Calendar now = Calendar.getInstance();

		// The target time is 19:00:00 today; the milliseconds are kept from getInstance().
		alarmStartTime.set(Calendar.HOUR_OF_DAY, 19); // set hours
		alarmStartTime.set(Calendar.MINUTE, 0); // set minutes
		alarmStartTime.set(Calendar.SECOND, 0); // set seconds

		// If 19:00 has already passed today, the first alarm moves to tomorrow; for example, at
		// 20:30 the first alarm fires at 19:00 the next day.
		if (now.after(alarmStartTime)) {
			alarmStartTime.add(Calendar.DATE, 1);
		}
		// RTC_WAKEUP wakes the device at wall-clock time, and the interval 1000*60*60*24 =
		// 86,400,000 ms repeats it once a day.
		alarmManager.setRepeating(
				AlarmManager.RTC_WAKEUP,
				alarmStartTime.getTimeInMillis(),
				(1000 * 60 * 60 * 24),
				pendingIntent);

	}


	/**
	 * Called from the game thread; the arguments are copied to finals so the Runnable can capture
	 * them for the UI thread.
	 */
	@Override
	public void shareIt(int level, int score, String title, String message) {
		try{
			final int finalLevel = level;
			final int finalScore = score;
			final String subjectStr = title;
			final String body = message;

			runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The message is a format string that takes the level and then the score; with
				// "Level %d, score %d", 3 and 120 it gives "Level 3, score 120".
				String bodyStr =  String.format(body, finalLevel,finalScore);

				 // Sharing text via default Android sharing algorithm

				 Intent sendIntent = new Intent();
				 sendIntent.setAction(Intent.ACTION_SEND);
				 sendIntent.putExtra(Intent.EXTRA_TEXT, bodyStr);
				 sendIntent.putExtra(Intent.EXTRA_SUBJECT, subjectStr);
				 // The body is also put under "sms_body", so SMS apps that read that extra get the
				 // text too.
				 sendIntent.putExtra("sms_body", bodyStr);
				 sendIntent.setType("text/plain");
				 // The chooser lets the user pick any app that accepts text/plain.
				 startActivity(Intent.createChooser(sendIntent, "Share it"));

			}
		});

		}catch (Exception e){
			e.printStackTrace();
			System.out.println("EXCEPTION on  shareIt():"+e.getMessage());
		}
	}

	/**
	 * Same as the overload above, but the message is sent as given, with no formatting.
	 */
	@Override
	public void shareIt( String title, String message) {
		try{
			final String subjectStr = title;
			final String bodyStr = message;

			runOnUiThread(new Runnable() {

			@Override
			public void run() {

				 // Sharing text via default Android sharing algorithm

				 Intent sendIntent = new Intent();
				 sendIntent.setAction(Intent.ACTION_SEND);
				 sendIntent.putExtra(Intent.EXTRA_TEXT, bodyStr);
				 sendIntent.putExtra(Intent.EXTRA_SUBJECT, subjectStr);
				 sendIntent.putExtra("sms_body", bodyStr);
				 sendIntent.setType("text/plain");
				 startActivity(Intent.createChooser(sendIntent, "Share it"));

			}
		});

		}catch (Exception e){
			e.printStackTrace();
			System.out.println("EXCEPTION on  shareIt():"+e.getMessage());
		}
	}

	/**
	 * Ad loading must run on the UI thread, so the request is posted there.
	 */
	@Override
	public void preloadInterstitials() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AdRequest interstitialRequest = new AdRequest.Builder().build();
					interstitial.loadAd(interstitialRequest);

				}
			});

		}catch (Exception e){
			e.printStackTrace();
			System.out.println("EXCEPTION on INTERSTITIAL preloadInterstitial:"+e.getMessage());
		}
	}

	@Override
	public void showInterstitials() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Shows nothing if no ad has finished loading, so preloadInterstitials() must
					// run earlier for an ad to appear.
					if (interstitial.isLoaded()) {
						interstitial.show();

					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
			System.out.println("EXCEPTION on INTERSTITIAL showInterstitials:"+e.getMessage());
		}
	}

	@Override
	public void showAdColonyVideo() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A new V4VC ad is built on each call and stored in the field, so the
					// attempt-finished callback checks the latest video.
					ad = new AdColonyV4VCAd().withListener(AndroidLauncher.this);
					ad.show();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
			System.out.println("EXCEPTION on AdColony:"+e.getMessage());
		}
	}

	/**
	 * Polled by game code; the callbacks below set the value.
	 */
	@Override
	public boolean playerRewarded() {
		return rewarded;
  }

	/**
	 * Returns true when any active network is reported, even if it cannot reach the internet.
	 */
	@Override
	public boolean isInternetConnection() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if(ni == null){
			return false;
		}else{
			return true;
		}
	}

	@Override
	public void resetReward() {
         // The game calls this after handing out a reward, so the next video has to earn its own.
         rewarded = false;
	}

	@Override
	public void showMessage(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// The Toast built in onCreate has no view, so the first message builds one with
				// makeText; later messages reuse it and replace its text.
				if (toast.getView() == null)
				{
					toast = Toast.makeText(AndroidLauncher.this, msg, Toast.LENGTH_SHORT);
					toast.show();
				}
				else{
					toast.setText(msg);
					toast.show();
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Keeps AdColony in step with the activity lifecycle; onResume resumes it with this
		// activity.
		AdColony.pause();
	}


	@Override
	public void onResume() {
		super.onResume();
		AdColony.resume(this);
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String s) {
		if(available) {
		    System.out.println("AdColony: AD IS AVAILABLE NOW");
		}else{
           System.out.println("AdColony: NOT AVAILABLE");
		}
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		// A video that was shown sets the reward flag here, as well as in the V4VC reward
		// callback.
		if(this.ad.shown()){
			  System.out.println("AdColony: ATTEMPT FINISHED");
              rewarded = true;
		}
     }

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		System.out.println("AdColony: AD STARTED");
		}


	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
        // A failed reward clears the flag, even if the attempt callback had set it.
        if(reward.success()) {
 			rewarded = true;
			System.out.println("AdColony: REWARDED");
		} else {
			rewarded = false;
		}
	}

	@Override
	public void openOfferWall() {
        // getContext() gives this activity, so the offer wall starts on top of the game.
        Intent offerWallIntent  = new Intent(getContext(), OfferWallActivity.class);
		startActivity(offerWallIntent);
	}

	@Override
	public void rateUs() {
		try{
			runOnUiThread(new Runnable() {
				@Override
				@TargetApi(Build.VERSION_CODES.HONEYCOMB)
				public void run() {
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which){
								case DialogInterface.BUTTON_POSITIVE:
									// Yes opens Helper.GOOGLE_PLAY_URL in whatever app handles
									// that link; No only closes the dialog.
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri
											.parse(Helper.GOOGLE_PLAY_URL));
									startActivity(intent);

									break;
								case DialogInterface.BUTTON_NEGATIVE:
									//No button clicked
									dialog.dismiss();

									break;

							}
						}
					};
					// This constructor with a theme needs API 11 (Honeycomb), as the @TargetApi
					// annotation on run() marks.
					AlertDialog.Builder builder = new AlertDialog.Builder(AndroidLauncher.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
					builder.setMessage(Helper.DIALOG_TEXT).setNegativeButton(Helper.DIALOG_NO, dialogClickListener)
							.setPositiveButton(Helper.DIALOG_YES, dialogClickListener).show();
				}
			});

		}catch (Exception e){
		}
	}

	/**
	 * Achievements, ad removal and sign-in each open the offer wall.
	 */
	@Override
	public void showAchivments() {

		openOfferWall();

   }

	@Override
	public void removeAds() {

		openOfferWall();

	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {

	}

	@Override
	public void signIn() {

		openOfferWall();

	}

	@Override
	public boolean isSignedIn() {


		// Always false; onSignInFailed and onSignInSucceeded above are empty.
		return false;
	}

	@Override
	public String getShareMessage1() {
		// Share texts come from Helper constants.
		return Helper.SHARE_MSG1;
	}

	@Override
	public String getShareMessage2() {
		return Helper.SHARE_MSG2;
	}



}
