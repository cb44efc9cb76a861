/*
 * Base for registrations: each one records the service classes it answers for, and each subclass
 * decides how resolve produces the object.
 */
package app.di3

import java.lang.reflect.InvocationTargetException

abstract class Registration<T> {
    val services = mutableSetOf<Class<*>>()

    inline fun <reified TService> provides(): Registration<T> {
        return provides(TService::class.java)
    }

    /**
     * Because services is a set, adding a class twice keeps one entry; returning this lets calls
     * chain.
     */
    fun <TService> provides(c: Class<TService>): Registration<T> {
        this.services.add(value = c)
        return this
    }

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    abstract fun resolve(provider: ServiceProvider): Any?

}
