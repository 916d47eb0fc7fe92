/*
 * When the watched binder dies, removes it from BinderRegistry.binders and unlinks this recipient
 * from it.
 */
package unnamed;

import android.os.IBinder;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
	public final IBinder binder;

	@Override
	public void binderDied() {
		BinderRegistry.binders.remove(binder);
		binder.unlinkToDeath(this, 0);
	}

	public BinderDeathRecipient(IBinder binder) {
		this.binder = binder;
	}
}
