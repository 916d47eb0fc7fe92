// Stand-in for the FCore engine's com.zenvolix.lib.common.am.PendingResultData: the pending result
// of a broadcast carried in a ReceiverData; it holds nothing of its own here.
package com.zenvolix.lib.common.am;

import android.os.Parcel;
import android.os.Parcelable;

public class PendingResultData implements Parcelable {
    public static final Creator<PendingResultData> CREATOR = new Creator<PendingResultData>() {
        @Override
        public PendingResultData createFromParcel(Parcel source) {
            return new PendingResultData();
        }

        @Override
        public PendingResultData[] newArray(int size) {
            return new PendingResultData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
