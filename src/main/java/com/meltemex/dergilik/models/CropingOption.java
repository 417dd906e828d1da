/*
 * Holder that groups a display title, an icon and an Intent, exposed as public fields with no
 * accessors.
 */
package com.meltemex.dergilik.models;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class CropingOption implements Serializable {
  public CharSequence title;
  public Drawable icon;
  public Intent appIntent;
}
