/*
 * Declares the platform services the shared game code calls without knowing the platform:
 * messages, connectivity checks, sharing, rating, sign-in, achievements, interstitial and rewarded
 * ads, an offer wall, share texts and ad removal.
 */
package com.elvatra.runjump.utils;

public interface ActionResolver {
	
	public void showMessage(String msg);
	public boolean isInternetConnection();
	public void shareIt(String subject, String msg);
	/**
	 * Takes a level and an attempt count along with the text; Config.bodyStr2 has two %d slots in
	 * that order.
	 */
	public void shareIt(int level, int attempts, String subject, String msg);
	public void rateUs();
	
	public void signIn();
	public boolean isSignedIn();
	public void showAchivments();

	public void showInterstitials();
	public void preloadInterstitials();
	public void showAdColonyVideo();
	public boolean playerRewarded();
	public void resetReward();
	public void openOfferWall();

	public String getShareMessage1();
	public String getShareMessage2();

	public void removeAds();
	
}
