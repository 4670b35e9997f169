/*
 * Mutable data holder for a user's id, names, company name and email.
 */
package com.briravel.m2m.model.retrofit

data class User(var id: Int, var firstname: String, var lastname: String, var companyname: String, var email: String)
