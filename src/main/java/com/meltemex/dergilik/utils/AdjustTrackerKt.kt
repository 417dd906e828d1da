@file:JvmName("AdjustTrackerKt")

package com.meltemex.dergilik.utils

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustPlayStoreSubscription

/**
 * Function to be used for Adjust event tracking
 * @param key event token to be tracked as event on Adjust SDK
 */
fun trackEvent(key: String) {
    // Each call sends one event for the given token.
    Adjust.trackEvent(AdjustEvent(key))
}

/**
 * Function to be used for Adjust subscription (which is also event) tracking
 * @param price subscription price
 * @param currency subscription currency
 * @param sku in-app purchase sku as product-id
 * @param orderId Subscription Order id
 * @param signature in-app purchase signature that can be retrieved from inAppPurchase object
 * @param purchaseToken in-app purchase token that can be retrieved from inAppPurchase object
 * @param purchaseTime in-app purchase time the purchase that can be retrieved from inAppPurchase object
 */
fun trackSubscription(
    price: Long,
    currency: String,
    sku: String,
    orderId: String,
    signature: String,
    purchaseToken: String,
    purchaseTime: Long
) {
    // Price through purchaseToken are passed in this order.
    val subscription = AdjustPlayStoreSubscription(
        price,
        currency,
        sku,
        orderId,
        signature,
        purchaseToken
    ).apply {
        // Purchase time is set as a property after construction and before the subscription is
        // sent.
        this.purchaseTime = purchaseTime
    }
    Adjust.trackPlayStoreSubscription(subscription)
}
