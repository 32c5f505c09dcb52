/*
 * Adds nothing to GridLayoutManager; the two-argument constructor gives a vertical grid with
 * spanCount columns.
 */
package com.lw.highstyletablauncher.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid manager of the settings lists.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
