package com.norsalix.tiansehaiyang.by.number.core.bean;

/**
 * The single item of a smart (link) search; it has the fields of a search result.
 */
public class SmartSearchBean extends SearchBean {
}
