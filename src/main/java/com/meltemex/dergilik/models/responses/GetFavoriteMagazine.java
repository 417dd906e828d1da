/*
 * Response type that adds nothing to Magazine: all its fields and behaviour are inherited, so it
 * can be used wherever a Magazine is expected.
 */
package com.meltemex.dergilik.models.responses;

import com.meltemex.dergilik.models.Magazine;

import java.io.Serializable;

public class GetFavoriteMagazine extends Magazine implements Serializable {

}
