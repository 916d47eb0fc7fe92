// Stand-in for the FCore engine's com.zenvolix.lib.common.pm.InstalledModule: an Xposed module
// installed in the private space, and whether it is enabled.
package com.zenvolix.lib.common.pm;

import android.os.Parcel;
import android.os.Parcelable;

public class InstalledModule implements Parcelable {
    private final String packageName;
    private boolean enable;

    public InstalledModule(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(enable ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InstalledModule> CREATOR = new Creator<InstalledModule>() {
        @Override
        public InstalledModule createFromParcel(Parcel source) {
            InstalledModule module = new InstalledModule(source.readString());
            module.enable = source.readInt() != 0;
            return module;
        }

        @Override
        public InstalledModule[] newArray(int size) {
            return new InstalledModule[size];
        }
    };
}
