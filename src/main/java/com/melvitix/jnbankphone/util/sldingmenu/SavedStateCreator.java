/*
 * Parcelable creator that rebuilds SlidingMenu.SavedState from a Parcel and supplies SavedState
 * arrays of the requested length.
 */
package com.melvitix.jnbankphone.util.sldingmenu;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<SlidingMenu.SavedState> {
		public SlidingMenu.SavedState createFromParcel(Parcel in) {
			return new SlidingMenu.SavedState(in);
		}

		public SlidingMenu.SavedState[] newArray(int size) {
			return new SlidingMenu.SavedState[size];
		}
	}
