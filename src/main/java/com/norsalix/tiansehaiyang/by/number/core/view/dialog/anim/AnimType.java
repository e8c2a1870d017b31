package com.norsalix.tiansehaiyang.by.number.core.view.dialog.anim;

/**
 * How a CustomDialog's view enters when the dialog shows.
 */
public enum AnimType {
    FadeIn,
    SlideBottom
}
