/*
 * Holds one compile-time constant flag, which is always true.
 */
package com.melvitix.jnbankphone;

public final class FeatureFlags {

    public static final boolean enabled = true;

}
