/*
 * OnClickListener that does nothing; the AlertDialog still dismisses itself when the button is
 * pressed.
 */
package com.melvitix.jnbankphone.core.dialog;

import android.content.DialogInterface;

class NoOpClickListener implements android.content.DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Empty      
    }

}
