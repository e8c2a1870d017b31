/*
 * Lets the rotary view switch any prize cell between highlighted and normal states.
 */
package com.norsalix.tiansehaiyang.by.number.core.view.rotary;

public interface FocusableItem {

    void setFocused(boolean focused);
}
