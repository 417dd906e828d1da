/*
 * Sends a HEAD request to the host root; Retrofit requires Void for HEAD.
 */
package com.meltemex.dergilik.requests;

import retrofit2.Call;
import retrofit2.http.HEAD;

public interface TaboolaService {

    @HEAD("/")
    Call<Void> checkTaboola();
}
