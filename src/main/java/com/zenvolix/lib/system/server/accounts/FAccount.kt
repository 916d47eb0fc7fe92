/*
 * Carries one stored Account with its password, extras, per-package visibility, user data, last
 * authentication time and owning package name, and flattens all of it into a Parcel. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together. Identity rests on the account alone: equals and hashCode ignore every other field.
 */
package com.zenvolix.lib.system.server.accounts

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable

class FAccount() : Parcelable {

    /**
     * The no-arg constructor leaves this unset, so it must be assigned before writeToParcel,
     * equals, hashCode or toString, which would otherwise throw.
     */
    lateinit var account: Account
    @JvmField
    var password: String? = null
    @JvmField
    var extras: HashMap<String, String> = LinkedHashMap()
    @JvmField
    var packageVisibility: HashMap<String, Int> = LinkedHashMap()
    @JvmField
    var userData: HashMap<String, String> = LinkedHashMap()
    @JvmField
    var lastAuthTime: Long = 0L
    @JvmField
    var packageName: String? = null

    constructor(parcel: Parcel) : this() {
        account = parcel.readParcelable(Account::class.java.classLoader)!!
        password = parcel.readString()
        // The three maps travel as Serializable objects and are cast back without checking their
        // key or value types; a payload that is not a HashMap fails here with ClassCastException.
        extras = parcel.readSerializable() as HashMap<String, String>
        packageVisibility = parcel.readSerializable() as HashMap<String, Int>
        userData = parcel.readSerializable() as HashMap<String, String>
        lastAuthTime = parcel.readLong()
        packageName = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<FAccount> {

        override fun createFromParcel(parcel: Parcel): FAccount {
            return FAccount(parcel)
        }

        override fun newArray(size: Int): Array<FAccount?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FAccount) return false

        if (account != other.account) return false

        return true
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(account, flags)
        parcel.writeString(password)
        parcel.writeSerializable(extras)
        parcel.writeSerializable(packageVisibility)
        parcel.writeSerializable(userData)
        parcel.writeLong(lastAuthTime)
        parcel.writeString(packageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        return account.hashCode()
    }

    override fun toString(): String {
        return "FAccount(account=$account, packageName=$packageName)"
    }

}
