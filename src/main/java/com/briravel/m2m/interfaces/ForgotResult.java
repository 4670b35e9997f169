/*
 * Callback contract: supplies an email address and receives a sent or failure notification.
 */
package com.briravel.m2m.interfaces;

public interface ForgotResult {
    String provideEmail();
    void onEmailSent();
    void onFailure();
}
