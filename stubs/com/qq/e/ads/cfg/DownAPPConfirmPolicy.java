/*
 * Stand-in for the GDT (Tencent) ad SDK's download confirmation policy, which no registry serves.
 */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
