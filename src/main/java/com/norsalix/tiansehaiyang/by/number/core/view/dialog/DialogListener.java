package com.norsalix.tiansehaiyang.by.number.core.view.dialog;

import android.view.View;

/**
 * Events of a BaseDialog: shown, a bound view tapped (the view carries its tag), closed.
 */
public interface DialogListener {

    void onShow();

    void onClick(View v);

    void onClose();
}
