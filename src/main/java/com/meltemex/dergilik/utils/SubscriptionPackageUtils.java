/*
 * Picks which subscription packages to show from a server response, and reads and formats their
 * prices and periods. filterPackages chooses a filter from the payment channel code: "ia" uses the
 * in-app filter, "cb" uses the store-info filter, and "cbp" uses one or the other depending on
 * iapEnabled. Both filters drop null entries. They also drop subscriptions, or any package when
 * isPurchased is set, that lack the required store id, unless the package itself is purchased;
 * dropped ones are logged to Crashlytics and the debug log. Entries are added through
 * CollectionUtils.addIfAbsent. Price helpers prefer the micros amount over the price object.
 */
package com.meltemex.dergilik.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.SubscriptionPackage;
import com.meltemex.dergilik.models.responses.SubscriptionPackageResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.DergilikLogger;

public class SubscriptionPackageUtils {
    /**
     * An empty or unknown code, or null items, gives an empty list, never null.
     */
    public static List<SubscriptionPackage> filterPackages(SubscriptionPackageResponse responses, boolean iapEnabled, boolean isPurchased) {
        String paymentChannelCode = responses.getPaymentChannel();
        List<SubscriptionPackage> newItems = new ArrayList<>();
        if (!TextUtils.isEmpty(paymentChannelCode) && responses.getItems() != null) {
            if ("ia".equals(paymentChannelCode)) {
                newItems = filterIapPackages(responses.getItems(), isPurchased);
            } else if ("cb".equals(paymentChannelCode)) {
                newItems = filterCbPackages(responses.getItems(), isPurchased);
            } else if ("cbp".equals(paymentChannelCode) && iapEnabled) {
                newItems = filterIapPackages(responses.getItems(), isPurchased);
            } else if ("cbp".equals(paymentChannelCode)) {
                newItems = filterCbPackages(responses.getItems(), isPurchased);
            }
        }
        return newItems;
    }

    private static List<SubscriptionPackage> filterCbPackages(List<SubscriptionPackage> subscriptionPackages,
                                                              boolean isPurchased) {

        List<SubscriptionPackage> filteredList = new ArrayList<>();

        for (SubscriptionPackage pkg : subscriptionPackages) {
            if (pkg == null) {
                continue;
            }
            // When isPurchased is false, a non-subscription package is kept with no store check;
            // when isPurchased is true, every package goes through the checks below.
            if (pkg.isSubscription() || isPurchased) {
                // A purchased package is kept whatever its store info.
                if (isPurchased && pkg.isPurchased()) {
                    CollectionUtils.addIfAbsent(filteredList, pkg);
                } else if (pkg.getStoreInfo() == null || pkg.getStoreInfo().getId() == null) {
                    FirebaseCrashlytics.getInstance().log("Unconditional Package " + pkg.getId());
                    DergilikLogger.logDebug(SubscriptionPackageUtils.class.getSimpleName() + " Unconditional Package " + pkg.getId());
                } else {
                    CollectionUtils.addIfAbsent(filteredList, pkg);
                }
            } else {
                CollectionUtils.addIfAbsent(filteredList, pkg);
            }

        }
        return filteredList;
    }

    private static List<SubscriptionPackage> filterIapPackages(List<SubscriptionPackage> subscriptionPackages,
                                                               boolean isPurchased) {

        List<SubscriptionPackage> filteredList = new ArrayList<>();

        for (SubscriptionPackage pkg : subscriptionPackages) {
            if (pkg == null) {
                continue;
            }
            if (pkg.isSubscription() || isPurchased) {
                if (isPurchased && pkg.isPurchased()) {
                    CollectionUtils.addIfAbsent(filteredList, pkg);
                } else if (pkg.hasGooglePlayId()) {
                    CollectionUtils.addIfAbsent(filteredList, pkg);
                } else {
                    FirebaseCrashlytics.getInstance().log("Unconditional Package " + pkg.getId());
                    DergilikLogger.logDebug(SubscriptionPackageUtils.class.getSimpleName() + " Unconditional Package " + pkg.getId());
                }
            } else {
                CollectionUtils.addIfAbsent(filteredList, pkg);
            }
        }
        return filteredList;
    }

    public static double getPriceAmount(SubscriptionPackage pkg) {
        if (pkg == null) {
            return 0;
        }

        // Nonzero micros win; e.g. 12990000 micros gives 12.99. Otherwise the price object's
        // amount is used, and 0 when there is none.
        if (pkg.getPriceAmountMicros() != 0) {
            return ((double) pkg.getPriceAmountMicros() / 1000000);
        }
        return pkg.getPrice() == null ? 0 : pkg.getPrice().getAmount();
    }

    public static SubscriptionPackage findMostExpensive(List<SubscriptionPackage> packages) {
        // Null packages count as price 0; Collections.max throws NoSuchElementException on an
        // empty list.
        return Collections.max(packages, (lhs, rhs) -> Double.compare(getPriceAmount(lhs), getPriceAmount(rhs)));
    }

    public static String formatPackagePrice(SubscriptionPackage pkg) {
        // Empty when there is no price object, but the amount shown may still come from micros.
        if (pkg == null || pkg.getPrice() == null) {
            return "";
        } else {
            String locale = pkg.getPrice().getLocale();
            return formatPrice(locale, getPriceAmount(pkg));
        }
    }

    private static String formatPrice(String locale, double price) {
        // The locale must be two hyphen-separated parts; e.g. "tr-TR" gives Locale("tr", "TR") and
        // that country's currency format.
        String[] splittedLocale = locale.split("-");
        String language = splittedLocale[0];
        String country = splittedLocale[1];
        NumberFormat localeNumberFormat = NumberFormat.getCurrencyInstance(new Locale(language, country));
        return localeNumberFormat.format(price);
    }

    public static String getSubscriptionPeriodText(SubscriptionPackage subscriptionPackage, Context context) {
        String subscriptionPeriod = "";
        if (subscriptionPackage == null || subscriptionPackage.getPrice() == null || subscriptionPackage.getPrice().getSubscriptionPeriod() == null) {
            return subscriptionPeriod;
        }
        String unit = subscriptionPackage.getPrice().getSubscriptionPeriod().getUnit();
        int numberOfUnit = subscriptionPackage.getPrice().getSubscriptionPeriod().getNumberOfUnits();
        // 0 or 1 units use the singular text; e.g. 3 months uses the plural text with the number
        // 3.
        if (numberOfUnit <= 1) {
            subscriptionPeriod = context.getString(R.string.subscription_period, getPeriodUnitSingular(context, unit));
        } else {
            subscriptionPeriod = context.getString(R.string.subscription_period_with_number_of_unit,
                    numberOfUnit,
                    getPeriodUnitPlural(context, unit));
        }
        return subscriptionPeriod;
    }

    private static String getPeriodUnitPlural(Context context, String unit) {
        // Matching ignores case; an unknown unit is returned unchanged.
        String unitName = unit;
        if ("year".equalsIgnoreCase(unit)) {
            unitName = context.getString(R.string.years);
        } else if ("month".equalsIgnoreCase(unit)) {
            unitName = context.getString(R.string.months);
        } else if ("week".equalsIgnoreCase(unit)) {
            unitName = context.getString(R.string.weeks);
        } else if ("day".equalsIgnoreCase(unit)) {
            unitName = context.getString(R.string.days);
        }
        return unitName;
    }

    private static String getPeriodUnitSingular(Context context, String unit) {
        String unitName = unit;
        if ("year".equalsIgnoreCase(unit)) {
            unitName = context.getString(R.string.year);
        } else if ("month".equalsIgnoreCase(unit)) {
            unitName = context.getString(R.string.month);
        } else if ("week".equalsIgnoreCase(unit)) {
            unitName = context.getString(R.string.week);
        } else if ("day".equalsIgnoreCase(unit)) {
            unitName = context.getString(R.string.day);
        }
        return unitName;
    }

    public static void showBillingPopup(Context context) {
        // Shows the billing warning text in a modal with the warning icon and an empty second
        // text.
        AppUtils.showModal(context, context.getString(R.string.hms_in_app_billing_popup), "", R.drawable.icon_modal_warning);
    }
}
