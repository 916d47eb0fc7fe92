// Stand-in for the FCore engine's unnamed.CoreInitializer: the FCore stand-in needs no start of
// its own beyond FCore.init.
package unnamed

class CoreInitializer {
    companion object {
        fun initialize() {
        }
    }
}
