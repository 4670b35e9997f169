/*
 * Marker annotation with no elements, kept at runtime and allowed only on methods, so reflection
 * can detect it.
 */
package com.briravel.m2m.cz.vhrdina.textclockbackport;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RemotableViewMethod {
}
