/*
 * Bundles a version, a package name and that package's accounts into one Parcelable record. Fields
 * are written and read in the order version, package name, accounts. Equality compares all three,
 * and account lists compare element by element through FAccount equality, which looks only at each
 * Account.
 */
package com.zenvolix.lib.system.server.data

import android.os.Parcel
import android.os.Parcelable
import com.zenvolix.lib.system.server.accounts.FAccount

class FAppData(
    @JvmField
    var version: Int,
    @JvmField
    var packageName: String,
    @JvmField
    var accounts: List<FAccount>
) : Parcelable {

    /**
     * A null package name or account list in the parcel makes the !! throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createTypedArrayList(FAccount.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeString(packageName)
        parcel.writeTypedList(accounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FAppData) return false

        if (version != other.version) return false
        if (packageName != other.packageName) return false
        if (accounts != other.accounts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version
        result = 31 * result + packageName.hashCode()
        result = 31 * result + accounts.hashCode()
        return result
    }

    override fun toString(): String {
        return "FAppData(version=$version, packageName=$packageName, accounts=$accounts)"
    }

    class AppDataCreator : Parcelable.Creator<FAppData> {
        override fun createFromParcel(parcel: Parcel): FAppData {
            return FAppData(parcel)
        }

        override fun newArray(size: Int): Array<FAppData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so that Android's Parcelable lookup of the CREATOR name finds
         * this creator.
         */
        @JvmField
        val CREATOR = AppDataCreator()
    }
}
