/*
 * Turns a packet's price text into a double, returning 0.0 when nothing can be parsed.
 */
package com.meltemex.dergilik.utils;

import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.models.Packet;

public class PaymentUtil {
    public static double getPriceParse(Packet packet){
        double price = 0.0;
        String priceText = null;
        try{
            // Strips the TRY, TL and ₺ markers and turns a decimal comma into a point, e.g. "12,50
            // TL" gives 12.5.
            price = Double.parseDouble(
                    (priceText = packet.getPrice().replaceAll("TRY", "").replaceAll("TL", "").replaceAll("₺", "").replaceAll(",", ".").trim())
            );
        }catch (Exception e){
            StringBuilder builder;
            if(priceText != null){
                builder = new StringBuilder("price = "  + priceText + "\nerrorMessage = " + e.getMessage());
                // Fallback parse of each space-separated token, where the last parseable one wins,
                // e.g. "USD 9.99" gives 9.99; with no parseable token the price stays 0.0.
                for(String split : priceText.split(" ")){
                    try{
                        price = Double.parseDouble(split);
                    }catch (Exception e1){
                        builder.append("\nsplit = " + split);
                    }
                }
                builder.append("\nyeni fiyat = " + price);
            } else {
                // A null packet or null price throws before priceText is set, so the result is
                // 0.0.
                builder = new StringBuilder((packet == null ? "packet null geldi" : "fiyat null geldi"));
            }
            Crashlytics.log(builder.toString());
            Crashlytics.logException(new Exception());
        }
        return price;
    }
}
