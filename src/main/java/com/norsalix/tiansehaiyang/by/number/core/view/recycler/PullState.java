package com.norsalix.tiansehaiyang.by.number.core.view.recycler;

/**
 * Which end of a list is being pulled.
 */
public enum PullState {
    PULL
}
