/*
 * Stand-in for the GDT (Tencent) ad SDK's AdData, which no registry serves: what an ad shows.
 */
package com.qq.e.comm.pi;

public class AdData {

    /** A picture ad; 2 would be a video ad, which the stand-in has none of. */
    public static final int PATTERN_IMAGE = 1;

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }
}
