/*
 * Plain holder of a success flag and a message, filled field by field.
 */
package com.briravel.m2m.web;

public class ForgotPasswordResponse {

    public boolean success;
    public String message;
}
