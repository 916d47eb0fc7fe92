/*
 * Holds one set of stored accounts with a version number and answers lookups over it by walking
 * the accounts list in order. Only version and accounts go into the parcel, version first; lock is
 * not written, so an instance rebuilt from a parcel gets a fresh lock object.
 */
package com.zenvolix.lib.system.server.accounts

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable

open class FUserAccounts() : Parcelable {

    @JvmField
    val lock = Any()
    @JvmField
    var accounts: List<FAccount> = mutableListOf()
    @JvmField
    var version = 0

    constructor(parcel: Parcel) : this() {
        version = parcel.readInt()
        accounts = parcel.createTypedArrayList(FAccount.CREATOR) ?: mutableListOf()
    }

    fun getAccounts(): Array<Account> {
        val list = mutableListOf<Account>()
        for (account in accounts) {
            list.add(account.account)
        }
        return list.toTypedArray()
    }

    /**
     * Returns the first entry whose Account equals the argument, so later duplicates are never
     * found; returns null when nothing matches.
     */
    fun findAccount(account: Account): FAccount? {
        accounts.forEach {
            if (account == it.account) return it
        }
        return null
    }

    fun getUserData(account: Account): Map<String, String> {
        val accountData = findAccount(account)
        // Returns the found account's own userData map rather than a copy, or a new empty map when
        // the account is absent.
        return accountData?.userData ?: hashMapOf()
    }

    fun getAccountsByType(type: String): Array<Account> {
        val list = mutableListOf<Account>()
        for (account in accounts) {
            if (account.account.type == type) {
                list.add(account.account)
            }
        }
        return list.toTypedArray()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeTypedList(accounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FUserAccounts> {
            override fun createFromParcel(source: Parcel) = FUserAccounts(source)

            override fun newArray(size: Int) = arrayOfNulls<FUserAccounts>(size)
        }
    }
}
