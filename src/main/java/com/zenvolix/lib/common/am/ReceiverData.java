/*
 * Packs an Intent, an ActivityInfo and a PendingResultData into a Parcel and restores them. The
 * three fields travel in one fixed order, intent then activityInfo then data. That order is shared
 * by writeToParcel, readFromParcel and the Parcel constructor. The constructor is the path the
 * CREATOR takes, while readFromParcel refills an object that already exists.
 */
package com.zenvolix.lib.common.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiverData implements Parcelable {
    public static final Companion Companion = new Companion(null);
    private Intent intent;
    private ActivityInfo activityInfo;
    private PendingResultData data;

    public ReceiverData() {
    }

    /**
     * The reads must mirror the write order exactly, or each field would be read with the wrong
     * type.
     */
    public final void readFromParcel(Parcel source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Each read is given the expected type's class loader so the Parcel can build that object.
        this.intent = source.readParcelable(Intent.class.getClassLoader());
        this.activityInfo = source.readParcelable(ActivityInfo.class.getClassLoader());
        this.data = source.readParcelable(PendingResultData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // A null field writes a null marker and reads back as null, so the getters may return
        // null.
        dest.writeParcelable(this.intent, flags);
        dest.writeParcelable(this.activityInfo, flags);
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        // Zero means no special contents, such as file descriptors, are flagged.
        return 0;
    }

    public static final Creator<ReceiverData> CREATOR = new Creator<ReceiverData>() {
        @Override
        public ReceiverData createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Reading is delegated to the Parcel constructor below.
            return new ReceiverData(source);
        }

        @Override
        public ReceiverData[] newArray(int size) {
            // Slots of the new array start as null.
            return new ReceiverData[size];
        }
    };

    public final ActivityInfo getActivityInfo() {
        return this.activityInfo;
    }

    public final PendingResultData getData() {
        return this.data;
    }

    public final Intent getIntent() {
        return this.intent;
    }

    public final void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public final void setData(PendingResultData data) {
        this.data = data;
    }

    public final void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * This repeats the reads in readFromParcel, so a change to one must be made in both.
     */
    public ReceiverData(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "in");
        this.intent = in.readParcelable(Intent.class.getClassLoader());
        this.activityInfo = in.readParcelable(ActivityInfo.class.getClassLoader());
        this.data = in.readParcelable(PendingResultData.class.getClassLoader());
    }

    public static final class Companion {
        private Companion() {
        }

        // Synthetic constructor used only to create the singleton instance.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
