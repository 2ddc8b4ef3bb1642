package com.belsadex.tkbd.ui.dialog;

import android.support.v4.app.FragmentManager;

/**
 * ImPowerDialog 单例
 */
public class SingleImPowerDialog {

    /**
     * Eagerly created, so every caller shares one ImPowerDialog instance.
     */
    private static SingleImPowerDialog singleImPowerDialog = new SingleImPowerDialog();

    ImPowerDialog imPowerDialog;

    private SingleImPowerDialog() {
        imPowerDialog = new ImPowerDialog();
    }

    public static SingleImPowerDialog getIntance() {
        return singleImPowerDialog;
    }

    /**
     * Dialog未显示时才显示
     */
    public void show(FragmentManager fragmentManager) {
        // Skips show while the shared dialog is already added or visible, so a second copy is not
        // stacked on top.
        if (!imPowerDialog.isAdded() && !imPowerDialog.isVisible()) {
            imPowerDialog.show(fragmentManager, "");
            fragmentManager.executePendingTransactions();
        }
    }

}
