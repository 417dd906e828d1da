package com.meltemex.dergilik.models.cropy;

import java.io.Serializable;

/**
 * Device details sent to the clipping service.
 */
public class DeviceInfo implements Serializable {

}
