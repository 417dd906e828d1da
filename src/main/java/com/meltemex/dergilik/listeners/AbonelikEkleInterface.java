/*
 * Single-method callback that hands an int item id to whoever implements cancelSubscription.
 */
package com.meltemex.dergilik.listeners;

public interface AbonelikEkleInterface {
    void cancelSubscription(int itemId);
}
