/*
 * Callbacks that FragmentLogin hands to its binding to show or hide the stored-user list.
 */
package com.briravel.m2m.ui.login;

public interface KeyListener {

    void onUserGroupClicked();

    void onHideUserGroup();
}
