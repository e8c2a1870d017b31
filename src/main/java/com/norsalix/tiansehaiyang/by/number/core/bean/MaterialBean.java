package com.norsalix.tiansehaiyang.by.number.core.bean;

/**
 * One item of a material list; it has the fields of a search result.
 */
public class MaterialBean extends SearchBean {
}
