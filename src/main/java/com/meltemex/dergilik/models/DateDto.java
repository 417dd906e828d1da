package com.meltemex.dergilik.models;

import java.io.Serializable;

/**
 * Server time reply of the old API; its body is not read.
 */
public class DateDto implements Serializable {

}
