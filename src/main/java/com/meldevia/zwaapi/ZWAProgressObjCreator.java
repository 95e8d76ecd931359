/*
 * Parcelable creator that rebuilds ZWAProgressObj instances through their Parcel constructor and
 * allocates typed arrays of them when a parcel is unpacked.
 */
package com.meldevia.zwaapi;

import android.os.Parcel;
import android.os.Parcelable;

final class ZWAProgressObjCreator implements Parcelable.Creator<ZWAProgressObj> {
    @Override
    public ZWAProgressObj createFromParcel(Parcel in) {
        return readFromParcel(in);
    }

	@Override
	public ZWAProgressObj[] newArray(int size) {
		return newProgressArray(size);
	}

	public ZWAProgressObj readFromParcel(Parcel p) {
		return new ZWAProgressObj(p);
	}

	public ZWAProgressObj[] newProgressArray(int size) {
		return new ZWAProgressObj[size];
	}
}
