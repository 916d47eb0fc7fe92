/*
 * Asks the account's authenticator for a readable label of an auth token type and reports it back
 * through the account-manager response. The constructor hands the response and account type to the
 * base call. startRequest runs once an authenticator is bound, and onResult forwards only the
 * label from the authenticator's bundle to the base result handling.
 */
package unnamed;

import android.accounts.AccountManager;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

public final class AuthTokenLabelResponse extends AccountManagerService.AuthenticatorCall {
    public final IAccountManagerResponse response;
    public final String accountType;
    public final String authTokenType;

    public AuthTokenLabelResponse(AccountManagerService service, FUserAccounts accounts,
            IAccountManagerResponse response, String accountType, String authTokenType) {
        service.super(accounts, response, accountType, false,
                false, null,
                false, false, 128
        );
        this.response = response;
        this.accountType = accountType;
        this.authTokenType = authTokenType;
    }

    @Override
    public String describe(long id) {
        return super.describe(id) + ", getAuthTokenLabel, "
                + accountType + ", authTokenType " + authTokenType;
    }

    @Override
    public void startRequest() throws RemoteException {
        // With no bound authenticator, nothing is sent and this method produces no result for the
        // response.
        if(this.authenticator != null) {
            this.authenticator.getAuthTokenLabel(this, authTokenType);
        }
    }

    @Override
    public void onResult(Bundle value) throws RemoteException {
        Bundle result = null;
        // A null bundle is passed on as null. Otherwise a fresh bundle carries only the label, so
        // any other keys the authenticator returned are dropped.
        if(value != null) {
            String authTokenLabelKey = value.getString(AccountManager.KEY_AUTH_TOKEN_LABEL);
            result = new Bundle();
            result.putString(AccountManager.KEY_AUTH_TOKEN_LABEL, authTokenLabelKey);
        }
        super.onResult(result);
    }
}
