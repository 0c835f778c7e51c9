package com.elvovik.sdk;

/**
 * The user's answer to the consent dialog.
 */
public interface GDPRListener {
    void agree();

    void disagree();
}
