/*
 * Connects one AdMob-backed placement to the manager. The constructor starts SDK initialisation;
 * once that completes, unit ids and prices come from remote config, each interstitial and rewarded
 * unit starts loading, and the first banner id builds a banner. The load callbacks put finished
 * ads into interstitialAds and rewardedAds keyed by unit id. The show methods pick the loaded ad
 * whose unit has the highest price, and the content callbacks remove a used ad and load that unit
 * again, so each unit holds at most one ad.
 */
package ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.valberia.helper.EzAppUtils;
import com.valberia.helper.FirebaseHelper;
import com.valberia.render.GameActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.kudo.bubblebirdrescue2.GameApp;
import com.kudo.bubblebirdrescue2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;

public class AdmobProvider extends AdProvider
{
    /**
     * Null until loadBanner runs, so show and hide do nothing before the banner exists.
     */
    private AdView bannerView;

    /**
     * Price per unit id, shared by interstitial and rewarded units. A unit with no price entry
     * maps to 0.
     */
    private final Map<String, Integer> unitPrices = new TreeMap<>();
    /**
     * Written by the load and content callbacks in this package and read by the show and has
     * methods; a key is present from a successful load until a content callback removes the ad
     * after use.
     */
    final Map<String, InterstitialAd> interstitialAds = new TreeMap<>();
    final Map<String, RewardedAd> rewardedAds = new TreeMap<>();
    /**
     * Unit id lists in config order; list position gives the load key, so the second interstitial
     * id loads as "int1".
     */
    private final List<String> interstitialIds = new ArrayList<>();
    private final List<String> rewardedIds = new ArrayList<>();
    private final List<String> bannerIds = new ArrayList<>();
    /** One timer thread runs the 10 s retry of every failed interstitial and rewarded load. */
    static final Timer retryTimer = new Timer(true);

    public AdmobProvider(Activity activity, String placementName, String buildType, String appVer){
        super(activity, placementName);

        // Everything after this waits for initialisation, so until the callback runs both ad maps
        // stay empty and hasInterstitial and hasRewarded return false.
        MobileAds.initialize(this.activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(
                    InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                String intUnits = FirebaseHelper.instance.getRemoteConfigString("admob_int_unit_ids");
                String rvUnits = FirebaseHelper.instance.getRemoteConfigString("admob_rv_unit_ids");
                String bannerUnits = FirebaseHelper.instance.getRemoteConfigString("admob_banner_unit_ids");

                // Each config value is a comma-separated list, and prices pair with units by
                // position. For example, ids "a,b" with prices "5" give a→5 and b→0.
                String[] intUnitsSrc = intUnits.split(",");
                String[] rvUnitsSrc = rvUnits.split(",");
                String[] bannerUnitsSrc = bannerUnits.split(",");
                String[] intPricesSrc = FirebaseHelper.instance.getRemoteConfigString("adomb_int_price").split(",");
                String[] rvPricesSrc = FirebaseHelper.instance.getRemoteConfigString("admob_rv_price").split(",");

                // An empty config string still splits into one empty element, so the isEmpty check
                // is what keeps an empty id out; String.split also drops trailing empties, so
                // "a,b," gives two ids. Example with prices "5,,3" for ids a,b,c: a→5, b→0 from
                // the empty slot, c→3.
                if(!intUnits.isEmpty() && intUnitsSrc.length > 0) {

                    Collections.addAll(interstitialIds, intUnitsSrc);
                    for (int i = 0; i < intUnitsSrc.length; i++) {
                        Integer price = 0;
                        if(i < intPricesSrc.length && !intPricesSrc[i].isEmpty()) {
                            price = Integer.valueOf(intPricesSrc[i]);
                        }
                        unitPrices.put(intUnitsSrc[i], price);
                    }
                }

                for (int i = 0; i < interstitialIds.size(); i++) {
                    loadInterstitial("int" + i, interstitialIds.get(i), true);
                    Log.d("ezjoy", "int id: " + i + interstitialIds.get(i));
                }

                // Rewarded prices go into the same unitPrices map, so a unit id listed for both
                // kinds keeps the rewarded price.
                if(!rvUnits.isEmpty() && rvUnitsSrc.length > 0) {
                    Collections.addAll(rewardedIds, rvUnitsSrc);
                    for (int i = 0; i < rvUnitsSrc.length; i++) {
                        Integer price = 0;
                        if (i < rvPricesSrc.length && !rvPricesSrc[i].isEmpty()) {
                            price = Integer.valueOf(rvPricesSrc[i]);
                        }
                        unitPrices.put(rvUnitsSrc[i], price);
                    }
                }

                for (int i = 0; i < rewardedIds.size(); i++) {
                    loadRewarded("rv" + i, rewardedIds.get(i));
                    Log.d("ezjoy", "rv id: " + i + rewardedIds.get(i));
                }

                if(!bannerUnits.isEmpty() && bannerUnitsSrc.length > 0) {
                    Collections.addAll(bannerIds, bannerUnitsSrc);
                }

                // Only the first banner id is used; the rest are kept in bannerIds but not loaded
                // here.
                if(bannerIds.size() > 0) {
                    loadBanner(bannerIds.get(0));
                }
            }
        });
    }

    /**
     * Width in dp is the pixel width divided by density, truncated: 1080 px at density 2.75 gives
     * 392.7, so 392.
     */
    private AdSize bannerSize(){
        Display display = GameApp.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // get adaptive ad size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(GameApp.activity, adWidth);
    }

    @Override
    public void show() {
        if(bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the banner to the layout with id ad_layout_bottom and requests one ad; the listener
     * only logs, so a failed banner load is not retried.
     */
    private void loadBanner(String bannerId){
        Log.d("ezjoy", "Admob Banner init:");
        LinearLayout layoutBottom = GameApp.activity.findViewById(R.id.ad_layout_bottom);
        bannerView = new AdView(GameApp.activity);
        bannerView.setAdUnitId(bannerId);
        layoutBottom.addView(bannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adsize = bannerSize();
        // The size is set before loadAd, as an AdView needs a size before it can load.
        bannerView.setAdSize(adsize);
        bannerView.loadAd(adRequest);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("ezjoy", "Admob Banner loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError p0) {
                Log.d("ezjoy", "Admob Banner load error:" + p0.toString());
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Ignores the name and returns true whenever any rewarded unit has a loaded ad;
     * hasInterstitial does the same for interstitials.
     */
    @Override
    public boolean hasRewarded(String name) {
        return rewardedAds.size() > 0;
    }

    /**
     * Also ignores the name. Starting from -100, a unit replaces the current pick only with a
     * strictly higher price, so ties go to the first key in TreeMap order: with a→5, b→5, c→3
     * loaded, a is shown.
     */
    @Override
    public void showInterstitial(String name) {
        Log.d("ezjoy", "Admob showInterstitialPlacement:" + name);
        InterstitialAd ad = null;
        var maxPrice = -100;

        for(var current: interstitialAds.entrySet()){
            var price = unitPrices.get(current.getKey());
            if(price > maxPrice){
                ad = current.getValue();
                maxPrice = price;
            }
        }
        if(ad != null) {
            ad.show(activity);
        }
    }

    @Override
    public boolean hasInterstitial(String name) {
        return interstitialAds.size() > 0;
    }

    /**
     * Always false here, so AdManager.isLoaded, isPlaying and isReady report false for this
     * provider.
     */
    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void display() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void close() {

    }

    /**
     * INVISIBLE hides the banner but keeps its space in the layout.
     */
    @Override
    public void hide() {
        if(bannerView != null) {
            bannerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void reset()
    {

    }

    @Override
    public final void onStart()
    {

    }

    @Override
    public final void onPause() {

    }

    /**
     * Picks the unit the same way as showInterstitial. The reward listener hands onRewardVideoDone
     * for this placement to the render thread, while the analytics event is sent from the
     * listener's own thread; closing is reported separately by RewardContentCallback.
     */
    @Override
    public void showRewarded(String name) {
        Log.d("ezjoy", "Admob showRewardedVideoPlacement:" + name);
        RewardedAd ad = null;
        var maxPrice = -100;
        for(var current: rewardedAds.entrySet()){
            var price = unitPrices.get(current.getKey());
            if(price > maxPrice){
                ad = current.getValue();
                maxPrice = price;
            }
        }

        if(ad != null) {
            ad.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.d("ezjoy", "Admob RewardedVideo done:");

                    GameActivity.instance.runOnRenderThread(new Runnable() {
                        @Override
                        public void run() {
                            EzAppUtils.onRewardVideoDone(placementName);
                        }
                    });

                    EzAppUtils.umengMsg("kudo_rv_rewarded", "");
                }
            });
        }
    }

    /**
     * The key only labels logs and is carried by the callback for reloads; the ad arrives later in
     * InterstitialLoadCallback, which stores it under unitId.
     */
    final void loadInterstitial(String key, String unitId, boolean isFirst){
        Log.d("ezjoy", "Admob interstitial placement init:" + key);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this.activity, unitId, adRequest, new InterstitialLoadCallback(this, unitId, key));
    }

    /**
     * Same as loadInterstitial for rewarded units; RewardLoadCallback takes key before unitId, the
     * reverse of InterstitialLoadCallback.
     */
    final void loadRewarded(String key, String unitId){
        Log.d("ezjoy", "Admob RewardedVideo placement init:" + key);
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this.activity, unitId,
                adRequest, new RewardLoadCallback(this, key, unitId));
    }
}
