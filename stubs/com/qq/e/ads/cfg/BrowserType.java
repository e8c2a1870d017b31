/*
 * Stand-in for the GDT (Tencent) ad SDK's landing-page browser choice, which no registry serves.
 */
package com.qq.e.ads.cfg;

public enum BrowserType {
    Default
}
