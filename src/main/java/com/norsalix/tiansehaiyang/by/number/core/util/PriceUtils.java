package com.norsalix.tiansehaiyang.by.number.core.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Price arithmetic in decimal, so 0.1 steps come out exact.
 */
public class PriceUtils {

    /**
     * The price after the coupon, e.g. 30 - 5 gives 25.
     */
    public static float subtract(float price, float coupon) {
        return decimal(price).subtract(decimal(coupon)).floatValue();
    }

    /**
     * The struck price: the coupon plus the price after it.
     */
    public static float calcOriginalPrice(float coupon, float afterCoupon) {
        return decimal(coupon).add(decimal(afterCoupon)).floatValue();
    }

    /**
     * What the buyer pays: the price less the coupon and the rebate.
     */
    public static float calculateFinalPrice(float price, float coupon, float rebate) {
        return decimal(price).subtract(decimal(coupon)).subtract(decimal(rebate)).floatValue();
    }

    /**
     * Two decimals, e.g. "19.90".
     */
    public static String format(float price) {
        return new DecimalFormat("0.00").format(decimal(price));
    }

    private static BigDecimal decimal(float value) {
        return new BigDecimal(Float.toString(value));
    }
}
