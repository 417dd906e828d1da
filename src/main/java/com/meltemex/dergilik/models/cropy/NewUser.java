package com.meltemex.dergilik.models.cropy;

import java.io.Serializable;

/**
 * Sign-up body of the clipping service.
 */
public class NewUser implements Serializable {

}
