/*
 * Minimal view contract shared by screens: report a message, optionally finishing, and hide
 * loading UI.
 */
package cn.cyvonor.mm.module.base;

public interface BaseView {

    void showMessage(String message, boolean finish);


    void hideLoading();
}
