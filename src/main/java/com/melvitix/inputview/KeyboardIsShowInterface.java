package com.melvitix.inputview;

/**
 * Told by SecurityEditText when its key pad opens and closes.
 */
public interface KeyboardIsShowInterface {

    void KeyboardShow();

    void keyboardClose();
}
