package com.elvovik.sdk;

/**
 * The player's answer to the exit dialog.
 */
public interface ExitListener {
    void onExit();

    void onNo();
}
