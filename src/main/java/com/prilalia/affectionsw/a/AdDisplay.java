package com.prilalia.affectionsw.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.D;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.prilalia.affectionsw.R;
import com.prilalia.affectionsw.application.MyApplication;
import com.prilalia.affectionsw.c.AppConfig;

import java.util.Random;

public class AdDisplay {

    /**
     * Picks place 1 or 2 at random (nextInt(2) + 1). initAds registers both as AdMob banners
     * (network 2, format 2), so each call shows one of the two banner units.
     */
    public static void showClassify1BottomAd(ViewGroup adContainer) {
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
     * Shows whatever interstitial is already cached, then requests the next one, so a later tap
     * has an ad ready. The cache is not cleared here.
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
     * Only requests an interstitial and never shows a cached one, unlike the button handlers.
     */
    public static void showOtherAd() {
        loadInterstitial(AdState.getInstance().getCurrentPlaceId(), "other", new NoOpCallback());
    }

    /**
     * Uses ExitCallback, unlike the other interstitial entries, which pass NoOpCallback.
     */
    public static void showExitAd() {
        loadInterstitial(AdState.getInstance().getCurrentPlaceId(), "exit", new ExitCallback());
    }

    /**
     * Place 6 is labelled "classify 1 content" and any other id "classify 2 content". Places 6 and
     * 7 share one AdMob unit id.
     */
    public static void showContentAd(int placeId, ViewGroup adContainer) {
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
            // nextInt(4) + 17 gives 17 to 20, the four places initAds registers as interstitials
            // (format 3).
            int interstitialPlace = new Random().nextInt(4) + 17;
            AdManager.AdConfig cfg = AdManager.getInstance().getConfig(interstitialPlace);
            String unitId = cfg.unitId;

            // Facebook placement ids contain an underscore, AdMob unit ids do not
            if (unitId.contains("_")) {
                final com.facebook.ads.n interstitialAd = new com.facebook.ads.n(appCtx, unitId);
                interstitialAd.a(new FacebookPreloadListener(unitId, callback, interstitialAd));
                interstitialAd.a();
            } else {
                final com.google.android.gms.ads.h mAdMobInterstitialAd = new com.google.android.gms.ads.h(appCtx);
                mAdMobInterstitialAd.a(unitId);
                com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.d.a_2().a();
                mAdMobInterstitialAd.a(adRequest);
                mAdMobInterstitialAd.a(new AdMobPreloadListener(unitId, callback, mAdMobInterstitialAd));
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
     * Every asset view is bound to the adView before setNativeAd is called, so the SDK sees the
     * views already filled in.
     */
    static void populateNativeAdView(final com.google.android.gms.ads.formats.g nativeAd, UnifiedNativeAdView adView) {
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

            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

            // Hide the asset views the ad does not provide
            if (nativeAd.b() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.b());
            }

            if (nativeAd.c() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.c());
            }

            // A missing icon uses GONE and collapses its space, while the other missing assets use
            // INVISIBLE and keep their layout slot.
            if (nativeAd.e() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.e().a());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.g() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.g());
            }

            if (nativeAd.i() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.i());
            }

            if (nativeAd.h() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.h().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.a() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(nativeAd);

            com.google.android.gms.ads.k vc = nativeAd.j();

            if (vc.a()) {
                vc.a(new VideoLifecycleCallback());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading is skipped only when showAd and clean_user are both 0; either flag being nonzero
     * lets it continue. Once the show count exceeds 2, nothing loads.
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
                    // Network 1 is Facebook and 2 is AdMob. Facebook handles only native (format
                    // 1); AdMob handles native and banner (format 2). Interstitial places (format
                    // 3) passed here do nothing.
                    if (cfg.network == 1) {
                        if (cfg.format == 1) {
                            if (!AdState.getInstance().canShowNative()) return;
                            D fbNative = new D(appCtx, cfg.unitId);
                            fbNative.a(new FacebookNativeListener(fbNative, appCtx, adContainer));
                            fbNative.m();
                        }
                    } else if (cfg.network == 2) {
                        if (cfg.format == 1) {
                            if (!AdState.getInstance().canShowNative()) return;
                            com.google.android.gms.ads.c.a_2 builder =
                                    new com.google.android.gms.ads.c.a_2(appCtx, cfg.unitId);
                            builder.a(new AdMobNativeListener(appCtx, adContainer));
                            com.google.android.gms.ads.l.a_2 videoOptionsBuilder =
                                    new com.google.android.gms.ads.l.a_2();
                            // Passes true to the video options builder and attaches the result to
                            // the native ad options before the loader is built.
                            videoOptionsBuilder.a(true);
                            com.google.android.gms.ads.l videoOptions = videoOptionsBuilder.a();
                            com.google.android.gms.ads.formats.b_2.a_2 nativeAdOptions =
                                    new com.google.android.gms.ads.formats.b_2.a_2();
                            nativeAdOptions.a(videoOptions);
                            builder.a(nativeAdOptions.a());
                            builder.a(new AdMobLoadListener(placeName, cfg, adContainer));
                            builder.a().a(new com.google.android.gms.ads.d.a_2().a());
                        } else if (cfg.format == 2) {
                            if (!AdState.getInstance().canShowBanner()) return;
                            if (AppConfig.getInstance().getIndex().getShowAd() == 0 &&
                                    AppConfig.getInstance().getIndex().getClean_user() == 0) return;

                            // The banner is added to adContainer before its request is sent, so
                            // the container holds it whether or not the load succeeds.
                            final AdView adMobBanner = new AdView(appCtx);
                            adMobBanner.setAdUnitId(cfg.unitId);
                            adMobBanner.setAdSize(com.google.android.gms.ads.e.a);

                            adContainer.addView(adMobBanner);

                            adMobBanner.setAdListener(new AdMobBannerListener(adMobBanner, adContainer, placeName, cfg));

                            final com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.d.a_2().a();
                            adMobBanner.a(adRequest);
                        }
                    }
                } catch (Exception e) {
                    // The inner and outer catches only log, so layout code calling the show
                    // methods never sees an exception.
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
                            if (AdState.getInstance().getRequestCount() > 1) return;
                            com.facebook.ads.n interstitialAd = new com.facebook.ads.n(appCtx, cfg.unitId);
                            interstitialAd.a(new FacebookInterstitialListener(placeId, callback, interstitialAd));
                            interstitialAd.a();
                        }
                    } else if (cfg.network == 2) {
                        if (cfg.format == 3) {
                            if (AdState.getInstance().getRequestCount() > 1) return;
                            com.google.android.gms.ads.h mAdMobInterstitialAd = new com.google.android.gms.ads.h(appCtx);
                            mAdMobInterstitialAd.a(cfg.unitId);
                            com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.d.a_2().a();
                            mAdMobInterstitialAd.a(adRequest);
                            mAdMobInterstitialAd.a(new AdMobInterstitialListener(placeId, callback, mAdMobInterstitialAd, placeName, cfg));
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
            if (ad instanceof com.google.android.gms.ads.h) {
                ((com.google.android.gms.ads.h) ad).b();
            } else {
                ((com.facebook.ads.n) ad).b();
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
            if (ad instanceof com.google.android.gms.ads.h) {
                ((com.google.android.gms.ads.h) ad).b();
            } else {
                ((com.facebook.ads.n) ad).b();
            }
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
            Object ad = AdState.getInstance().getStoredAd();
            if (ad != null) {
                if (ad instanceof com.google.android.gms.ads.h) {
                    ((com.google.android.gms.ads.h) ad).b();
                } else {
                    ((com.facebook.ads.n) ad).b();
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
