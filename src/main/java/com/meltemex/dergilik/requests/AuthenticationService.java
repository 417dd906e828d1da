/*
 * Declares the Retrofit call that posts an authentication request body to the token endpoint and
 * parses the authentication response.
 */
package com.meltemex.dergilik.requests;

import com.meltemex.dergilik.models.AuthenticationRequest;
import com.meltemex.dergilik.models.responses.AuthenticationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthenticationService {

    @POST("/api/v1/token")
    Call<AuthenticationResponse> authenticate(@Body AuthenticationRequest authenticationRequest);

}
