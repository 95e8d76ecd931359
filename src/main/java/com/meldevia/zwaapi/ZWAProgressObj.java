/*
 * Parcelable record of one saving, so it can travel in an Intent. writeToParcel writes historyId,
 * userId, type and quantity, and the Parcel constructor reads them back in that same order.
 */
package com.meldevia.zwaapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saving of a recorded action, handed to the success screen in the intent.
 */
public class ZWAProgressObj implements Parcelable {
	/**
	 * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<ZWAProgressObj> CREATOR = new ZWAProgressObjCreator();

	public int historyId;
	public int userId;
	public int type;
	public float quantity;

	public ZWAProgressObj() {
	}

	/**
	 * Reads must mirror writeToParcel field for field; a change to one needs the same change to
	 * the other.
	 */
	ZWAProgressObj(Parcel in) {
		historyId = in.readInt();
		userId = in.readInt();
		type = in.readInt();
		quantity = in.readFloat();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(historyId);
		out.writeInt(userId);
		out.writeInt(type);
		out.writeFloat(quantity);
	}
}
