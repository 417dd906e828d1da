/*
 * Gives access to the current login response and the application object.
 */
package com.meltemex.dergilik.listeners;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.models.responses.ResponseLogin;

public interface ApplicationLoginProvider {
    ResponseLogin getResponseLogin();

    DergilikApplication getDergilikApplication();
}
