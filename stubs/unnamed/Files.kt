// Stand-in for the FCore engine's file extension (unnamed File.recreateDir): empties a directory by
// deleting and creating it again.
package unnamed

import java.io.File

fun File.recreateDir() {
    deleteRecursively()
    mkdirs()
}
