/*
 * Value object for a cached account token, keyed by uid, account, caller package, token type,
 * token text and expiry time. All six fields take part in equals and hashCode, so two keys match
 * only when every field matches.
 */
package unnamed;

import android.accounts.Account;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TokenCacheKey {
	public int uid;
	public Account account;
	public long expiresAt;
	public String token;
	public String tokenType;
	public String callerPackage;

	public TokenCacheKey(int uid, Account account, String callerPkg, String tokenType, String token, long expiresAt) {
		// A null account, package, type or token throws at construction; uid and expiresAt are
		// primitives and need no check.
		Intrinsics.checkNotNullParameter(account, "account");
		Intrinsics.checkNotNullParameter(callerPkg, "callerPkg");
		Intrinsics.checkNotNullParameter(tokenType, "tokenType");
		Intrinsics.checkNotNullParameter(token, "token");
		this.uid = uid;
		this.account = account;
		this.expiresAt = expiresAt;
		this.token = token;
		this.tokenType = tokenType;
		this.callerPackage = callerPkg;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof TokenCacheKey)) {
			return false;
		} else {
			// Compares the primitives first, then the object fields, and returns false at the
			// first mismatch.
			return uid != ((TokenCacheKey) other).uid ? false : (expiresAt != ((TokenCacheKey) other).expiresAt ? false : (!Intrinsics.areEqual(account, ((TokenCacheKey) other).account) ? false : (!Intrinsics.areEqual(token, ((TokenCacheKey) other).token) ? false : (!Intrinsics.areEqual(tokenType, ((TokenCacheKey) other).tokenType) ? false : Intrinsics.areEqual(callerPackage, ((TokenCacheKey) other).callerPackage)))));
		}
	}

	@Override
	public int hashCode() {
		// Hashes the same six fields that equals compares, so equal keys always produce equal
		// hashes.
		return Objects.hash(uid, account, expiresAt, token, tokenType, callerPackage);
	}
}
