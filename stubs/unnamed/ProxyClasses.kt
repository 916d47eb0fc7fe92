// Stand-in for the FCore engine's annotation unnamed.ProxyClasses: further classes whose nested
// hook classes a HookManager registers.
package unnamed

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ProxyClasses(val value: Array<KClass<*>>)
