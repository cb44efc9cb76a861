/*
 * Registration that returns the same stored object on every resolve.
 */
package app.di3

class InstanceRegistration<T>(private var obj: T) : Registration<T>() {
    override fun resolve(provider: ServiceProvider): Any? {
        return obj
    }
}
