/*
 * Binder interface that adds nothing to IInterface; OAIDServiceProxy and OAIDServiceStub both
 * implement it.
 */
package oaid;

import android.os.IInterface;

public interface OAIDService extends IInterface {
}
