/*
 * On click, restores full opacity to the clicked view. The constructor argument is ignored.
 */
package com.miverex.mandai.Fragment;

import android.view.View;

class AlphaClickListener implements android.view.View.OnClickListener {

    AlphaClickListener(MaterialDetail fragment) {
    }

    @Override
    public void onClick(View view) {
        view.setAlpha(1.0f);
    }
}
