package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit (Fabric is not served by any registry): the base type of the kits
 * handed to {@link Fabric}.
 */
public abstract class Kit {
}
