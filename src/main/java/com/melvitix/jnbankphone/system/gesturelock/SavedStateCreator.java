/*
 * Parcelable creator that rebuilds LockPatternView.SavedState from a Parcel and makes arrays of
 * it, so the view's saved state can be restored.
 */
package com.melvitix.jnbankphone.system.gesturelock;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<LockPatternView.SavedState> {
	public LockPatternView.SavedState createFromParcel(Parcel in) {
		return new LockPatternView.SavedState(in);
	}

	public LockPatternView.SavedState[] newArray(int size) {
		return new LockPatternView.SavedState[size];
	}
}
