/*
 * Row callback that RecycleAddrTouchListener calls with the touched child view and its adapter
 * position.
 */
package com.valvotor.efinair_customer.helperclass;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
