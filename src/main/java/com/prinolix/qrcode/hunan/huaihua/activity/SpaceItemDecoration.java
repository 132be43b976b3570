/*
 * Insets every grid cell by half of space on each side, so two adjacent cells together leave one
 * full space between them.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An even gap of space pixels around each cell of a grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Integer division: an odd space of 9 gives 4 per side, so neighbours end up 8 pixels
        // apart.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
