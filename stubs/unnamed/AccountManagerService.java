// Stand-in for the FCore engine's account service (unnamed.AccountManagerService): the base of a
// call to an account authenticator, which hands the authenticator's answer to the caller.
package unnamed;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

/**
 * A bound authenticator's result or error is passed to the caller's response when there is one;
 * the constructor keeps only the accounts, response and account type, and drops its other
 * arguments.
 */
public class AccountManagerService {

    public abstract class AuthenticatorCall extends IAccountAuthenticatorResponse.Stub {
        protected final FUserAccounts accounts;
        protected final IAccountManagerResponse mResponse;
        protected final String mAccountType;
        /** Bound by the service before startRequest; null when no authenticator is bound. */
        public IAccountAuthenticator authenticator;

        public AuthenticatorCall(FUserAccounts accounts, IAccountManagerResponse response, String accountType,
                boolean expectActivityLaunch, boolean stripAuthTokenFromResult, String accountName,
                boolean authDetailsRequired, boolean updateLastAuthenticatedTime, int visibility) {
            this.accounts = accounts;
            this.mResponse = response;
            this.mAccountType = accountType;
        }

        public String describe(long id) {
            return "Session: " + mAccountType + ", id " + id + ", connected " + (authenticator != null);
        }

        public abstract void startRequest() throws RemoteException;

        @Override
        public void onResult(Bundle result) throws RemoteException {
            if (mResponse != null) {
                mResponse.onResult(result);
            }
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int errorCode, String errorMessage) throws RemoteException {
            if (mResponse != null) {
                mResponse.onError(errorCode, errorMessage);
            }
        }
    }
}
