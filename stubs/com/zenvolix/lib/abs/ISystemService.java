// Stand-in for the FCore engine's com.zenvolix.lib.abs.ISystemService: a service of the engine's
// system, told when the system is ready and when it has started.
package com.zenvolix.lib.abs;

public interface ISystemService {
    void systemReady();

    void systemStarted();
}
