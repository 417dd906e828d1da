/*
 * Moshi-mapped request body pairing a numeric magazine ID with a public-key string, serialized as
 * "magazineId" and "pubKey". The ID defaults to 0 until set.
 */
package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class RsaRequestObject implements Serializable {

	@Json(name = "magazineId")
	private int magazineId;
	@Json(name = "pubKey")
	private String pubKey;

	public int getMagazineId() {
		return magazineId;
	}

	public void setMagazineId(int magazineId) {
		this.magazineId = magazineId;
	}

	public String getPubKey() {
		return pubKey;
	}

	public void setPubKey(String pubKey) {
		this.pubKey = pubKey;
	}

}
