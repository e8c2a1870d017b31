/*
 * Maps small integer event types to fixed event codes, with one static method per code group, and
 * sends each code through ApiClient.reportEvent together with an extra string. Every method works
 * the same way: a switch picks the code. A type outside its cases leaves the code as the empty
 * string, and that empty code is still sent. reportGroup40000 takes no extra and passes an empty
 * one.
 */
package com.norsalix.tiansehaiyang.by.number.core.stats;

import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;

/**
 * 按事件类型上报事件码
 */
public class AdCodeReporter {
    /**
     * Types 0, 1 and 2 give 1601, 1602 and 1603; any other type reports an empty code.
     */
    public static void reportGroup1600(int eventType, String extra) {
        String eventCode = "";
        switch (eventType) {
            case 0:
                eventCode = "1601";
                break;
            case 1:
                eventCode = "1602";
                break;
            case 2:
                eventCode = "1603";
                break;
        }
        ApiClient.reportEvent(eventCode, extra);
    }

    /**
     * Types 0 to 3 map in order to 50001 to 50004.
     */
    public static void reportGroup50000(int eventType, String ext) {
        String eventCode = "";
        switch (eventType) {
            case 0:
                eventCode = "50001";
                break;
            case 1:
                eventCode = "50002";
                break;
            case 2:
                eventCode = "50003";
                break;
            case 3:
                eventCode = "50004";
                break;
        }
        ApiClient.reportEvent(eventCode, ext);
    }

    /**
     * The order is not sequential: type 1 maps to 1003 and type 2 maps to 1002.
     */
    public static void reportGroup1000(int eventType, String ext) {
        String eventCode = "";
        switch (eventType) {
            case 0:
                eventCode = "1001";
                break;
            case 1:
                eventCode = "1003";
                break;
            case 2:
                eventCode = "1002";
                break;
        }
        ApiClient.reportEvent(eventCode, ext);
    }

    /**
     * Only types 0 and 1 are mapped, to 1701 and 1702.
     */
    public static void reportGroup1700(int eventType, String ext) {
        String eventCode = "";
        switch (eventType) {
            case 0:
                eventCode = "1701";
                break;
            case 1:
                eventCode = "1702";
                break;
        }
        ApiClient.reportEvent(eventCode, ext);
    }

    /**
     * The codes jump between sub-ranges. Types 0 to 2 give 20001 to 20003, types 3 and 4 give
     * 20101 and 20102, types 5 and 6 give 20201 and 20202, type 7 gives 20301 and type 8 gives
     * 20401. For example, type 4 reports 20102.
     */
    public static void reportGroup20000(int eventType, String ext) {
        String eventCode = "";
        switch (eventType) {
            case 0:
                eventCode = "20001";
                break;
            case 1:
                eventCode = "20002";
                break;
            case 2:
                eventCode = "20003";
                break;
            case 3:
                eventCode = "20101";
                break;
            case 4:
                eventCode = "20102";
                break;
            case 5:
                eventCode = "20201";
                break;
            case 6:
                eventCode = "20202";
                break;
            case 7:
                eventCode = "20301";
                break;
            case 8:
                eventCode = "20401";
                break;
        }
        ApiClient.reportEvent(eventCode, ext);
    }

    /**
     * Only types 0 and 1 are mapped, to 1501 and 1502.
     */
    public static void reportGroup1500(int eventType, String ext) {
        String eventCode = "";
        switch (eventType) {
            case 0:
                eventCode = "1501";
                break;
            case 1:
                eventCode = "1502";
                break;
        }
        ApiClient.reportEvent(eventCode, ext);
    }

    /**
     * Only types 0 and 1 are mapped, to 1301 and 1302.
     */
    public static void reportGroup1300(int eventType, String ext) {
        String eventCode = "";
        switch (eventType) {
            case 0:
                eventCode = "1301";
                break;
            case 1:
                eventCode = "1302";
                break;
        }
        ApiClient.reportEvent(eventCode, ext);
    }

    /**
     * Types 0 to 4 map in order to 1401 to 1405; for example, type 2 gives 1403.
     */
    public static void reportGroup1400(int eventType, String ext) {
        String eventCode = "";
        switch (eventType) {
            case 0:
                eventCode = "1401";
                break;
            case 1:
                eventCode = "1402";
                break;
            case 2:
                eventCode = "1403";
                break;
            case 3:
                eventCode = "1404";
                break;
            case 4:
                eventCode = "1405";
                break;
        }
        ApiClient.reportEvent(eventCode, ext);
    }

    /**
     * Types 0 to 7 give 40001 to 40008, so the code is 40001 plus the type; type 5, for example,
     * gives 40006.
     */
    public static void reportGroup40000(int eventType) {
        String eventCode = "";
        switch (eventType) {
            case 0:
                eventCode = "40001";
                break;
            case 1:
                eventCode = "40002";
                break;
            case 2:
                eventCode = "40003";
                break;
            case 3:
                eventCode = "40004";
                break;
            case 4:
                eventCode = "40005";
                break;
            case 5:
                eventCode = "40006";
                break;
            case 6:
                eventCode = "40007";
                break;

            case 7:
                eventCode = "40008";
                break;
        }
        ApiClient.reportEvent(eventCode, "");
    }
}
