/*
 * Parcelable wrapper around one int user id, built only by reading from a Parcel. CREATOR rebuilds
 * instances through the Parcel constructor, and writeToParcel writes that same single int, so the
 * two must stay in step. equals and hashCode use only userId, so handles with equal ids act as the
 * same map key.
 */
package com.zenvolix.lib.system.server.user;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class FUserHandle implements Parcelable {

    public static final Companion companion = new Companion();
    public static final Parcelable.Creator<FUserHandle> CREATOR = new Parcelable.Creator<FUserHandle>() {

        @Override
        public FUserHandle createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            return new FUserHandle(parcel);
        }

        @Override
        public FUserHandle[] newArray(int size) {
            return new FUserHandle[size];
        }
    };
    public final int userId;

    public FUserHandle(Parcel parcel) {
        // A null parcel fails this Kotlin null check before any read. Otherwise the next int must
        // be the one writeToParcel wrote.
        Intrinsics.checkNotNullParameter(parcel, "in");
        this.userId = parcel.readInt();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == null) {
            return false;
        }
        try {
            // A non-FUserHandle argument throws ClassCastException here, which is swallowed, so
            // equals returns false.
            if (this.userId == ((FUserHandle) obj).userId) {
                equal = true;
            }
        } catch (ClassCastException unused) {
        }
        return equal;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public int hashCode() {
        return this.userId;
    }

    @Override
    public String toString() {
        return "UserHandle{" + this.userId + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.userId);
    }

    public static final class Companion {
    }
}
