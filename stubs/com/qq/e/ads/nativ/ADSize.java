/*
 * Stand-in for the GDT (Tencent) ad SDK's ad size, which no registry serves. Sizes are in dp;
 * -1 fills the width, -2 takes the height the ad needs.
 */
package com.qq.e.ads.nativ;

public class ADSize {

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
