/*
 * Moshi-mapped request body with a magazine ID and a receipt, serialized as "magazineId" and
 * "receipt". Unlike the RSA request, the ID here is held as text.
 */
package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class SubscriptionRequest implements Serializable {

	@Json(name = "magazineId")
	private String magazineId;
	@Json(name = "receipt")
	private String receipt;

	public String getMagazineId() {
		return magazineId;
	}

	public void setMagazineId(String magazineId) {
		this.magazineId = magazineId;
	}

	public String getReceipt() {
		return receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

}
