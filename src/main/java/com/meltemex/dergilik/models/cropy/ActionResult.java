package com.meltemex.dergilik.models.cropy;

import java.io.Serializable;

/**
 * Reply of a clipping service call.
 */
public class ActionResult implements Serializable {

}
