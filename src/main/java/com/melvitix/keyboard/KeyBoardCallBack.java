package com.melvitix.keyboard;

/**
 * What KeyBoardView reports to its field: counts only, never the typed codes.
 */
public interface KeyBoardCallBack {

    void everyInput(int i);

    void everyDelete(int i);

    void deleteAll();

    void inputFinishBack();

    void keyBoardClose();
}
