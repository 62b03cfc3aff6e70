/*
 * Declares one operation that maps a Bundle to a Bundle.
 */
package com.melvitix.jnbankphone.core.base;

import android.os.Bundle;

public interface BundleTransformer {
	public abstract Bundle processBundle(Bundle data);
}
