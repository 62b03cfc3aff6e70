/*
 * DialogCallback that ignores both events, for dialogs whose button only has to close them.
 */
package com.melvitix.jnbankphone.core.dialog;

class EmptyDialogCallback implements DialogUtil.DialogCallback {

    @Override
    public void onConfirm() {
        //Empty        
    }

    @Override
    public void onCancel() {
        //Empty        
    }

}
