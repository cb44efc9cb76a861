/*
 * Collects registrations in the order they are made and passes the whole list to a new
 * ServiceContainer on build. Each register overload picks a registration kind: by class, by
 * factory lambda, or by a fixed instance.
 */
package app.di3

class ServiceRegistry : Registry {
    private val registrations: MutableList<Registration<*>> = mutableListOf()

    inline fun <reified T> register(): Registration<T> {
        return register(T::class.java)
    }

    override fun <T> register(c: Class<T>): Registration<T> {
        val reg = ClassRegistration(c)
        registrations.add(reg)

        @Suppress("UNCHECKED_CAST")
        return reg as Registration<T>
    }

    /**
     * The lambda is wrapped in a FactoryRegistration, which caches its first non-null result and
     * reuses it on later resolves.
     */
    override fun <T> register(create: (provider: ServiceProvider) -> T): Registration<T> {
        val reg = FactoryRegistration(create)
        registrations.add(reg)

        @Suppress("UNCHECKED_CAST")
        return reg as Registration<T>
    }

    override fun <T> register(obj: T): Registration<T> {
        val reg = InstanceRegistration(obj)
        registrations.add(reg)
        return reg
    }

    override fun build(): ServiceContainer {
        return ServiceContainer(registrations)
    }
}
