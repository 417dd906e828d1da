package com.meltemex.dergilik.models.cropy;

import java.io.Serializable;

/**
 * Licence text of the clipping service.
 */
public class Eula implements Serializable {

}
