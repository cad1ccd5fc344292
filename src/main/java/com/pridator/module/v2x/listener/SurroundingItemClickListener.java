/*
 * Declares a callback for clicks on a surrounding-construction list item, passing the item view,
 * its position and its data.
 */
package com.pridator.module.v2x.listener;

import android.view.View;

import com.pridator.module.v2x.entity.panel.SurroundingConstruction;

public interface SurroundingItemClickListener {
    void onItemClickListener(View childItemView,
                             int position,
                             SurroundingConstruction construction);

}
