/*
 * Registers each ad as a one-entry map, keyed by its AdsParam id, in a list that is also handed to
 * the ad, and then starts its load. Later calls look up every ad with a given id so it can be
 * shown or closed. Here every access to the list locks on the list itself.
 */
package com.dorverel.kaixinzhuangyuan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps every created ad under its AdsParam id, so that JS can show and close it by that id.
 */
public class AdsFactory {
    private static AdsFactory adsFactory;
    private final ArrayList<HashMap<String, BaseAds>> adsList = new ArrayList<>();

    public static synchronized AdsFactory getInstance() {
        if (adsFactory == null) {
            adsFactory = new AdsFactory();
        }
        return adsFactory;
    }

    public void createAds(BaseAds ads) {
        HashMap<String, BaseAds> map = new HashMap<>();
        map.put(ads.adsParam.getId(), ads);
        synchronized (adsList) {
            adsList.add(map);
        }
        ads.setAdsList(adsList);
        ads.loadAds();
    }

    public void showAds(String id) {
        for (BaseAds ads : getAds(id)) {
            ads.showAds();
        }
    }

    /**
     * Each ad's closeAds takes its own entry out of the list.
     */
    public void closeAds(String id) {
        for (BaseAds ads : getAds(id)) {
            ads.closeAds();
        }
    }

    /**
     * Matches are copied out under the lock, so showAds and closeAds call into the ads without
     * holding it, and closeAds can remove entries without disturbing this loop. When ids repeat,
     * every matching ad is returned and acted on.
     */
    private List<BaseAds> getAds(String id) {
        List<BaseAds> found = new ArrayList<>();
        synchronized (adsList) {
            for (HashMap<String, BaseAds> map : adsList) {
                if (map.containsKey(id)) {
                    found.add(map.get(id));
                }
            }
        }
        return found;
    }
}
