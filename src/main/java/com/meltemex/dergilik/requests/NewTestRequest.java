/*
 * Declares the magazine-list endpoints for Retrofit's asynchronous style: each method sends a GET
 * and passes the JSON array, parsed into an ArrayList of Magazine, to the given Callback instead
 * of returning it. Each paging variant hits the same path as its plain twin and adds page and size
 * as query parameters, for example page=2 and size=20 giving ?page=2&size=20.
 */
package com.meltemex.dergilik.requests;

import com.meltemex.dergilik.models.Magazine;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface NewTestRequest {
	@GET("/api/magazine/latest")
	void getLatestMagazines(Callback<ArrayList<Magazine>> callBack);
	@GET("/api/magazine/latest")
	void getLatestMagazinesPaging(@Query("page") int page, @Query("size") int size, Callback<ArrayList<Magazine>> callBack);
	@GET("/api/magazine/bestSellers")
	void getBestSellersMagazines(Callback<ArrayList<Magazine>> callBack);
	@GET("/api/magazine/bestSellers")
	void getBestSellersMagazinesPaging(@Query("page") int page, @Query("size") int size, Callback<ArrayList<Magazine>> callBack);
	@GET("/api/magazine/recommended")
	void getRecommendedMagazines(Callback<ArrayList<Magazine>> callBack);
	/**
	 * Both free-magazine methods share one name and differ only by arguments, so the paged form is
	 * chosen by passing page and size.
	 */
	@GET("/api/magazine/free")
	void getFreeMagazines(@Query("page") int page, @Query("size") int size, Callback<ArrayList<Magazine>> callBack);
	@GET("/api/magazine/free")
	void getFreeMagazines(Callback<ArrayList<Magazine>> callBack);
	@GET("/api/magazine/all")
	void getAllMagazines(Callback<ArrayList<Magazine>> callBack);
	@GET("/api/magazine/all")
	void getAllMagazinesPaging(@Query("page") int page, @Query("size") int size, Callback<ArrayList<Magazine>> callBack);
}
