package com.meltemex.dergilik.models;

import java.io.Serializable;

/**
 * Server time reply; the app only checks that the server answers.
 */
public class Date implements Serializable {

}
