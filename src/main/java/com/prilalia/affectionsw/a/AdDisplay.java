/*
 * Shows ads through static methods: each public entry picks a place id, looks up its AdConfig in
 * AdManager, and either requests a native ad or banner into a caller's container or requests an
 * interstitial, sometimes first showing one already cached in AdState. The config's network field
 * chooses the Facebook or AdMob SDK, and its format field chooses native, banner or interstitial
 * loading. Before loading, the load paths check gates from AdState and AppConfig, such as the show
 * count, and return silently when those gates block ads. Loading is asynchronous, listener objects
 * receive the results, and the load and show methods catch exceptions and print them.
 */
package com.prilalia.affectionsw.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.prilalia.affectionsw.R;
import com.prilalia.affectionsw.application.MyApplication;
import com.prilalia.affectionsw.c.AppConfig;

import java.util.Random;

public class AdDisplay {

    public static void showClassify1BottomAd(ViewGroup adContainer) {
        // nextInt(2) + 1 gives 1 or 2, and initAds registers both as AdMob banner configs (format
        // 2), so this slot loads a banner into adContainer; the other bottom, detail and user-info
        // methods use the same pick.
        int adType = new Random().nextInt(2) + 1;
        loadNativeAd(adType, "classify 1 bottom", adContainer);
    }

    public static void showClassify2BottomAd(ViewGroup adContainer) {
        int adType = new Random().nextInt(2) + 1;
        loadNativeAd(adType, "classify 2 bottom", adContainer);
    }

    public static void showQuotationDetailAd(ViewGroup adContainer) {
        int adType = new Random().nextInt(2) + 1;
        loadNativeAd(adType, "quotation detail", adContainer);
    }

    public static void showUserInfoAd(ViewGroup adContainer) {
        int adType = new Random().nextInt(2) + 1;
        loadNativeAd(adType, "user info", adContainer);
    }

    /**
     * Shows any interstitial AdState already caches, then starts a new request for AdState's
     * current place id; loadInterstitial only starts loading and shows nothing, and the copy,
     * cutover and named-place methods follow the same show-then-load order.
     */
    public static void showDownloadButtonAd() {
        showCachedInterstitial();
        loadInterstitial(AdState.getInstance().getCurrentPlaceId(), "download button", new NoOpCallback());
    }

    public static void showCopyButtonAd() {
        showCachedInterstitial();
        loadInterstitial(AdState.getInstance().getCurrentPlaceId(), "copy button", new NoOpCallback());
    }

    /**
     * Loads only, without showing the cached interstitial first.
     */
    public static void showOtherAd() {
        loadInterstitial(AdState.getInstance().getCurrentPlaceId(), "other", new NoOpCallback());
    }

    /**
     * Loads only, like showOtherAd, but passes ExitCallback to the listener instead of a no-op
     * callback.
     */
    public static void showExitAd() {
        loadInterstitial(AdState.getInstance().getCurrentPlaceId(), "exit", new ExitCallback());
    }

    public static void showContentAd(int placeId, ViewGroup adContainer) {
        // placeId is also the config key, and initAds maps both 6 and 7 to AdMob native configs;
        // any id other than 6, not just 7, gets the second label.
        if (placeId == 6) {
            loadNativeAd(placeId, "classify 1 content", adContainer);
        } else {
            loadNativeAd(placeId, "classify 2 content", adContainer);
        }
    }

    public static void showCutoverAd() {
        showCachedInterstitial();
        loadInterstitial(AdState.getInstance().getCurrentPlaceId(), "classify cutover", new NoOpCallback());
    }

    /**
     * If ads are disabled, the show count is over 2, clean_user is nonzero or showAd is 0, this
     * calls onComplete at once instead of loading an ad; SplashActivity waits for that callback.
     */
    public static void showFallbackInterstitial(AdCallback callback) {
        try {
            if (!AdState.getInstance().isEnabled()) {
                callback.onComplete();
                return;
            }
            if (AppConfig.getInstance().getShowCount() > 2) {
                callback.onComplete();
                return;
            }
            Context appCtx = MyApplication.getInstant().getApplicationContext();
            if (AppConfig.getInstance().getIndex().getClean_user() != 0 ||
                    AppConfig.getInstance().getIndex().getShowAd() == 0) {
                callback.onComplete();
                return;
            }
            // nextInt(4) + 17 gives 17 to 20, the four interstitial places initAds registers; a
            // draw of 3 gives place 20.
            int interstitialPlace = new Random().nextInt(4) + 17;
            AdManager.AdConfig cfg = AdManager.getInstance().getConfig(interstitialPlace);
            String unitId = cfg.unitId;

            // Facebook placement ids contain an underscore, AdMob unit ids do not
            if (unitId.contains("_")) {
                final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(appCtx, unitId);
                // On both load branches this method never calls onComplete itself; the callback
                // goes to the listener together with the ad object.
                interstitialAd.setAdListener(new FacebookPreloadListener(unitId, callback, interstitialAd));
                interstitialAd.loadAd();
            } else {
                final com.google.android.gms.ads.InterstitialAd mAdMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(appCtx);
                mAdMobInterstitialAd.setAdUnitId(unitId);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdMobInterstitialAd.loadAd(adRequest);
                mAdMobInterstitialAd.setAdListener(new AdMobPreloadListener(unitId, callback, mAdMobInterstitialAd));
            }
        } catch (Exception e) {
            // Any failure, including a missing config for the chosen place, completes the callback.
            e.printStackTrace();
            callback.onComplete();
        }
    }

    public static void showAdForPlace(String placeName) {
        showCachedInterstitial();
        loadInterstitial(AdState.getInstance().getCurrentPlaceId(), placeName, new NoOpCallback());
    }

    /**
     * Binds a loaded AdMob native ad into adView: it registers each asset view by its layout id,
     * fills or hides each one by whether the ad supplies that asset, then attaches the ad. The
     * layout must hold those ids with matching widget types (TextView, Button, ImageView,
     * RatingBar); a missing id or a wrong type throws inside the try, is printed, and leaves the
     * view partly filled.
     */
    static void populateNativeAdView(final UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        try {
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            // Hide the asset views the ad does not provide
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                // GONE takes the icon out of the layout, while the other absent assets use
                // INVISIBLE and keep their space.
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Attached after every asset view is registered and filled, so the SDK receives the
            // complete view set.
            adView.setNativeAd(nativeAd);

            VideoController vc = nativeAd.getVideoController();

            // Video lifecycle callbacks are set only for ads that carry video content.
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoLifecycleCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a native ad or an AdMob banner for placeId and hands the result to a listener. It
     * stops when showAd and clean_user are both 0 (showAd 0 with clean_user 1 still loads), when
     * the show count is above 2, or when placeId has no config. Facebook configs load only format
     * 1, AdMob configs load format 1 or 2, and any other network or format does nothing.
     */
    private static void loadNativeAd(final int placeId, final String placeName, final ViewGroup adContainer) {
        try {
            final Context appCtx = MyApplication.getInstant().getApplicationContext();
            if (AppConfig.getInstance().getIndex().getShowAd() == 0 &&
                    AppConfig.getInstance().getIndex().getClean_user() == 0) return;
            if (AppConfig.getInstance().getShowCount() > 2) return;
            AdManager.AdConfig cfg = AdManager.getInstance().getConfig(placeId);
            if (cfg != null) {
                try {
                    if (cfg.network == 1) {
                        if (cfg.format == 1) {
                            // Native loads also need AdState's permission; the AdMob native branch
                            // checks the same gate.
                            if (!AdState.getInstance().canShowNative()) return;
                            NativeAd fbNative = new NativeAd(appCtx, cfg.unitId);
                            // The listener receives the ad object, the application context and the
                            // container.
                            fbNative.setAdListener(new FacebookNativeListener(fbNative, appCtx, adContainer));
                            fbNative.loadAd();
                        }
                    } else if (cfg.network == 2) {
                        if (cfg.format == 1) {
                            if (!AdState.getInstance().canShowNative()) return;
                            AdLoader.Builder builder =
                                    new AdLoader.Builder(appCtx, cfg.unitId);
                            builder.forUnifiedNativeAd(new AdMobNativeListener(appCtx, adContainer));
                            VideoOptions.Builder videoOptionsBuilder =
                                    new VideoOptions.Builder();
                            // Video in AdMob native ads starts muted.
                            videoOptionsBuilder.setStartMuted(true);
                            VideoOptions videoOptions = videoOptionsBuilder.build();
                            NativeAdOptions.Builder nativeAdOptions =
                                    new NativeAdOptions.Builder();
                            nativeAdOptions.setVideoOptions(videoOptions);
                            builder.withNativeAdOptions(nativeAdOptions.build());
                            // This listener gets the place name and config, while the native-ad
                            // listener above gets the context and container.
                            builder.withAdListener(new AdMobLoadListener(placeName, cfg, adContainer));
                            builder.build().loadAd(new AdRequest.Builder().build());
                        } else if (cfg.format == 2) {
                            // Banner loads are gated by canShowBanner instead of canShowNative.
                            if (!AdState.getInstance().canShowBanner()) return;
                            if (AppConfig.getInstance().getIndex().getShowAd() == 0 &&
                                    AppConfig.getInstance().getIndex().getClean_user() == 0) return;

                            final AdView adMobBanner = new AdView(appCtx);
                            adMobBanner.setAdUnitId(cfg.unitId);
                            adMobBanner.setAdSize(AdSize.BANNER);

                            // The banner joins the container before its ad arrives, and the
                            // listener receives both the banner and the container.
                            adContainer.addView(adMobBanner);

                            adMobBanner.setAdListener(new AdMobBannerListener(adMobBanner, adContainer, placeName, cfg));

                            final AdRequest adRequest = new AdRequest.Builder().build();
                            adMobBanner.loadAd(adRequest);
                        }
                    }
                } catch (Exception e) {
                    // Catches SDK setup failures for this one load; the outer catch covers reading
                    // MyApplication, AppConfig and AdManager.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************************
     *                                               *
     *                Interstitial                   *
     *                                               *
     *************************************************/

    private static void loadInterstitial(final int placeId, final String placeName, final AdCallback callback) {
        try {
            if (!AdState.getInstance().isEnabled()) return;
            if (AppConfig.getInstance().getShowCount() > 2) return;
            final Context appCtx = MyApplication.getInstant().getApplicationContext();
            if (AppConfig.getInstance().getIndex().getShowAd() == 0 && AppConfig.getInstance().getIndex().getClean_user() == 0)
                return;

            AdManager.AdConfig cfg = AdManager.getInstance().getConfig(placeId);
            if (cfg != null) {
                try {
                    if (cfg.network == 1) {
                        if (cfg.format == 3) {
                            // A request count above 1 stops the load: counts 0 and 1 proceed, and
                            // 2 returns.
                            if (AdState.getInstance().getRequestCount() > 1) return;
                            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(appCtx, cfg.unitId);
                            interstitialAd.setAdListener(new FacebookInterstitialListener(placeId, callback, interstitialAd));
                            interstitialAd.loadAd();
                        }
                    } else if (cfg.network == 2) {
                        if (cfg.format == 3) {
                            if (AdState.getInstance().getRequestCount() > 1) return;
                            com.google.android.gms.ads.InterstitialAd mAdMobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(appCtx);
                            mAdMobInterstitialAd.setAdUnitId(cfg.unitId);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mAdMobInterstitialAd.loadAd(adRequest);
                            // This listener also receives the place name and config, which the
                            // Facebook listener above does not.
                            mAdMobInterstitialAd.setAdListener(new AdMobInterstitialListener(placeId, callback, mAdMobInterstitialAd, placeName, cfg));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    Show the cached interstitial ad, if any
     */
    public static void showCachedInterstitial() {
        if (!AdState.getInstance().isEnabled()) return;
        if (AppConfig.getInstance().getShowCount() > 2) return;
        try {
            Object ad = AdState.getInstance().getCachedAd();
            if (ad == null) return;
            // The shown ad stays in AdState, unlike in showAndClearCached; any cached object that
            // is not an AdMob interstitial is cast to the Facebook type, and a failed cast is
            // caught and printed.
            if (ad instanceof com.google.android.gms.ads.InterstitialAd) {
                ((com.google.android.gms.ads.InterstitialAd) ad).show();
            } else {
                ((com.facebook.ads.InterstitialAd) ad).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    Show the cached ad and clear it
     */
    public static boolean showAndClearCached() {
        if (!AdState.getInstance().isEnabled()) return false;
        if (AppConfig.getInstance().getShowCount() > 2) return false;
        try {
            Object ad = AdState.getInstance().getCachedAd();
            if (ad == null) return false;
            if (ad instanceof com.google.android.gms.ads.InterstitialAd) {
                ((com.google.android.gms.ads.InterstitialAd) ad).show();
            } else {
                ((com.facebook.ads.InterstitialAd) ad).show();
            }
            // Cleared only after show returns, so a throwing show leaves the ad cached and the
            // method returns false; true means an ad was shown and removed.
            AdState.getInstance().setCachedAd(null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /*
    Show the stored ad and clear it
     */
    public static boolean showStoredAd() {
        if (!AdState.getInstance().isEnabled()) return false;
        if (AppConfig.getInstance().getShowCount() > 2) return false;
        try {
            // Reads the separate stored slot rather than the cached one, and returns false when
            // the slot is empty, when a gate blocks ads, or when show throws.
            Object ad = AdState.getInstance().getStoredAd();
            if (ad != null) {
                if (ad instanceof com.google.android.gms.ads.InterstitialAd) {
                    ((com.google.android.gms.ads.InterstitialAd) ad).show();
                } else {
                    ((com.facebook.ads.InterstitialAd) ad).show();
                }
                AdState.getInstance().setStoredAd(null);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * onComplete is the only method invoked in this file, on the paths of showFallbackInterstitial
     * that load no ad.
     */
    public interface AdCallback {
        void onComplete();

        void onLoaded(Object ad);

        void onClose();
    }
}
