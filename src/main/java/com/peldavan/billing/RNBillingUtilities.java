/*
 * Converts Play Billing objects (SKU details, purchases and purchase history records) into React
 * Native bridge maps and arrays. Every method is static and keeps no state. The collection
 * converters hand each element to the matching single-item converter. The map forms key their
 * entries by SKU string, and the array forms keep the iteration order of their input. parsePrice
 * feeds the numeric "price" field of each SKU map.
 */
package com.peldavan.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RNBillingUtilities {
    /**
     * Matches an optional minus sign followed by a run of digits, dots and commas, so currency
     * symbols and letters are left out of each match.
     */
    private static final Pattern numPattern = Pattern.compile("-?[\\d.,]+");

    /**
     * Takes only the first numeric run in the string and turns every comma in it into a dot. For
     * example, "€1,99" gives the match "1,99", which is returned as "1.99".
     */
    public static String parsePrice(String localizedPrice) {
        List<String> matches = new ArrayList<String>();

        Matcher m = numPattern.matcher(localizedPrice);

        while(m.find()) {
            matches.add(m.group());
        }

        if(matches.size() > 0) {
            String price = matches.get(0);

            return price.replace(",", ".");
        }

        // A price with no digit, dot or comma yields this fallback rather than an empty string.
        return "0.0"; // no number found in the price
    }

    public static WritableMap skuDetailToWritableMap(SkuDetails skuDetail) {
        WritableMap skuDetailMap = Arguments.createMap();

        skuDetailMap.putString("description", skuDetail.getDescription());
        skuDetailMap.putString("freeTrialPeriod", skuDetail.getFreeTrialPeriod());
        skuDetailMap.putString("iconUrl", skuDetail.getIconUrl());
        skuDetailMap.putString("introductoryPrice", skuDetail.getIntroductoryPrice());
        // Every value goes into the map as a string. Numeric getters are wrapped in
        // String.valueOf, so a micros amount such as 1990000 becomes "1990000".
        skuDetailMap.putString("introductoryPriceCycles", String.valueOf(skuDetail.getIntroductoryPriceCycles()));
        skuDetailMap.putString("introductoryPricePeriod", skuDetail.getIntroductoryPricePeriod());
        skuDetailMap.putString("originalJson", skuDetail.getOriginalJson());
        skuDetailMap.putString("originalPrice", skuDetail.getOriginalPrice());
        skuDetailMap.putString("localizedPrice", skuDetail.getPrice());
        // "localizedPrice" keeps the formatted text as it is, while "price" holds only the number
        // that parsePrice extracts from that same text.
        skuDetailMap.putString("price", parsePrice(skuDetail.getPrice()));
        skuDetailMap.putString("currencyCode", skuDetail.getPriceCurrencyCode());
        skuDetailMap.putString("name", skuDetail.getSku());
        skuDetailMap.putString("subscriptionPeriod", skuDetail.getSubscriptionPeriod());
        skuDetailMap.putString("title", skuDetail.getTitle());
        skuDetailMap.putString("type", skuDetail.getType());

        skuDetailMap.putString("introductoryPriceAmountMicros", String.valueOf(skuDetail.getIntroductoryPriceAmountMicros()));
        skuDetailMap.putString("originalPriceAmountMicros", String.valueOf(skuDetail.getOriginalPriceAmountMicros()));
        skuDetailMap.putString("priceAmountMicros", String.valueOf(skuDetail.getPriceAmountMicros()));


        return skuDetailMap;
    }

    /**
     * Builds one array element per map value; the keys are ignored. Element order follows the
     * iteration order of the given map.
     */
    public static WritableArray skuDetailsToWritableArray(Map<String, SkuDetails> skuDetailsList) {
        WritableArray skuDetailsArray = Arguments.createArray();

        for(SkuDetails skuDetail : skuDetailsList.values()) {
            skuDetailsArray.pushMap(skuDetailToWritableMap(skuDetail));
        }

        return skuDetailsArray;
    }

    /**
     * Re-keys each entry by its own getSku() rather than by the incoming map key. If two values
     * report the same SKU, the later one replaces the earlier one.
     */
    public static WritableMap skuDetailsToWritableMap(Map<String, SkuDetails> skuDetailsList) {
        WritableMap skuDetails = Arguments.createMap();

        for(SkuDetails skuDetail : skuDetailsList.values()) {
            skuDetails.putMap(skuDetail.getSku(), skuDetailToWritableMap(skuDetail));
        }

        return skuDetails;
    }

    public static WritableMap purchaseToWritableMap(Purchase purchase) {
        List<String> skus = purchase.getSkus();
        // A purchase with several SKUs reports only the first one. An empty SKU list gives "".
        String sku = skus.size() >= 1 ? skus.get(0) : ""; // only the first sku is reported

        WritableMap purchaseMap = Arguments.createMap();

        purchaseMap.putString("orderId", purchase.getOrderId());
        purchaseMap.putString("developerPayload", purchase.getDeveloperPayload());
        purchaseMap.putString("originalJson", purchase.getOriginalJson());
        purchaseMap.putString("packageName", purchase.getPackageName());
        purchaseMap.putString("purchaseToken", purchase.getPurchaseToken());
        purchaseMap.putString("signature", purchase.getSignature());
        purchaseMap.putString("sku", sku);
        // purchaseState is the only value stored as an int. purchaseTime is stringified, like the
        // other numbers.
        purchaseMap.putInt("purchaseState", purchase.getPurchaseState());
        purchaseMap.putString("purchaseTime", String.valueOf(purchase.getPurchaseTime()));

        return purchaseMap;
    }
    /**
     * Adds one entry for each SKU of each purchase, so a purchase with two SKUs appears under both
     * keys. A purchase with no SKUs is left out. A later purchase that shares a SKU overwrites the
     * earlier entry.
     */
    public static WritableMap purchasesToWritableMap(List<Purchase> purchases) {
        WritableMap purchasesMap = Arguments.createMap();

        for(Purchase purchase : purchases) {
            for(String sku: purchase.getSkus()) {
                purchasesMap.putMap(sku, purchaseToWritableMap(purchase));
            }
        }

        return purchasesMap;
    }

    public static WritableArray purchasesToWritableArray(List<Purchase> purchases) {
        WritableArray purchasesArray = Arguments.createArray();

        for(Purchase purchase : purchases) {
            purchasesArray.pushMap(purchaseToWritableMap(purchase));
        }

        return purchasesArray;
    }

    public static WritableArray purchaseHistoryRecordToWritableArray(List<PurchaseHistoryRecord> purchases) {
        WritableArray purchaseRecordsArray = Arguments.createArray();

        for(PurchaseHistoryRecord purchase : purchases) {
            purchaseRecordsArray.pushMap(purchaseHistoryRecordToWritableMap(purchase));
        }

        return purchaseRecordsArray;
    }

    /**
     * Writes a subset of the purchase fields. It has no orderId, packageName or purchaseState, and
     * it uses the same first-SKU rule as purchaseToWritableMap.
     */
    public static WritableMap purchaseHistoryRecordToWritableMap(PurchaseHistoryRecord purchase) {
        List<String> skus = purchase.getSkus();
        String sku = skus.size() >= 1 ? skus.get(0) : ""; // only the first sku is reported

        WritableMap purchaseMap = Arguments.createMap();

        purchaseMap.putString("developerPayload", purchase.getDeveloperPayload());
        purchaseMap.putString("originalJson", purchase.getOriginalJson());
        purchaseMap.putString("purchaseToken", purchase.getPurchaseToken());
        purchaseMap.putString("signature", purchase.getSignature());
        purchaseMap.putString("sku", sku);
        purchaseMap.putString("purchaseTime", String.valueOf(purchase.getPurchaseTime()));

        return purchaseMap;
    }
}
