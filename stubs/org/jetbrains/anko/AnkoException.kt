// Stand-in for Anko's org.jetbrains.anko.AnkoException: thrown for an intent extra of an
// unsupported type and for reading a property that has no getter.
package org.jetbrains.anko

class AnkoException(message: String) : RuntimeException(message)
