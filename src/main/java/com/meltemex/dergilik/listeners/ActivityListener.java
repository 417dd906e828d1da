/*
 * Lets code reach the DergilikApplication instance and a ResponseLogin through whatever object
 * implements this, without depending on that object's concrete class.
 */
package com.meltemex.dergilik.listeners;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.models.responses.ResponseLogin;

public interface ActivityListener {
    DergilikApplication getDergilikApplication();

    ResponseLogin getResponseLogin();

}
