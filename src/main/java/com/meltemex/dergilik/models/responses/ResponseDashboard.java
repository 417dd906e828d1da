/*
 * Response model for the dashboard: category, banner, magazine and newspaper lists (recommended,
 * best-seller, all, free, latest), plus a flag. Getters return the stored lists directly, so a
 * caller that edits one changes this response's data too.
 */
package com.meltemex.dergilik.models.responses;

import com.meltemex.dergilik.models.Banner;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.Items;
import com.meltemex.dergilik.models.Magazine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseDashboard implements Serializable {
    private ArrayList<Category> Categories;
    private ArrayList<Magazine> RecommendedMagazines;
    private ArrayList<Magazine> BestSellerMagazines;
    private ArrayList<Magazine> AllMagazines;
    private ArrayList<Magazine> FreeMagazines;
    private ArrayList<Magazine> LatestMagazines;
    private ArrayList<Banner> Banners;
    /**
     * Primitive flag, false unless the response sets it.
     */
    private boolean appRaterSdkSwitch;
    /**
     * Newspapers are held as Items rather than Magazine, so they need different adapters from the
     * magazine lists.
     */
    private ArrayList<Items> AllNewspapers;
    private ArrayList<Items> LatestNewspapers;

    public ArrayList<Category> getCategories() {
        return Categories;
    }

    public void setCategories(ArrayList<Category> categories) {
        Categories = categories;
    }

    /**
     * Declared to return List although the field and setter use ArrayList; callers needing
     * ArrayList methods must cast.
     */
    public List<Magazine> getRecommendedMagazines() {
        return RecommendedMagazines;
    }

    public void setRecommendedMagazines(ArrayList<Magazine> recommendedMagazines) {
        this.RecommendedMagazines = recommendedMagazines;
    }

    public ArrayList<Magazine> getBestSellerMagazines() {
        return this.BestSellerMagazines;
    }

    public void setBestSellerMagazines(ArrayList<Magazine> bestSellerMagazine) {
        this.BestSellerMagazines = bestSellerMagazine;
    }

    public ArrayList<Magazine> getAllMagazines() {
        return AllMagazines;
    }

    public void setAllMagazines(ArrayList<Magazine> allMagazines) {
        AllMagazines = allMagazines;
    }

    public ArrayList<Magazine> getFreeMagazines() {
        return FreeMagazines;
    }

    public void setFreeMagazines(ArrayList<Magazine> freeMagazines) {
        FreeMagazines = freeMagazines;
    }

    public ArrayList<Banner> getBanners() {
        return Banners;
    }

    public void setBanners(ArrayList<Banner> banners) {
        Banners = banners;
    }

    public ArrayList<Magazine> getLatestMagazines() {
        return LatestMagazines;
    }

    public void setLatestMagazines(ArrayList<Magazine> latestMagazines) {
        LatestMagazines = latestMagazines;
    }

    public boolean isAppRaterSdkSwitch() {
        return appRaterSdkSwitch;
    }

    public void setAppRaterSdkSwitch(boolean appRaterSdkSwitch) {
        this.appRaterSdkSwitch = appRaterSdkSwitch;
    }

    public ArrayList<Items> getAllNewspapers() {
        return AllNewspapers;
    }

    public void setAllNewspapers(ArrayList<Items> allNewspapers) {
        AllNewspapers = allNewspapers;
    }

    public ArrayList<Items> getLatestNewspapers() {
        return LatestNewspapers;
    }

    public void setLatestNewspapers(ArrayList<Items> latestNewspapers) {
        LatestNewspapers = latestNewspapers;
    }
}
