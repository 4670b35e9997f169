package com.briravel.m2m.model;

/**
 * One category of a TwoCategories pair; callers use it only as a type.
 */
public class Category {
}
