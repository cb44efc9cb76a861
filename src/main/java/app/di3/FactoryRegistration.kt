package app.di3

class FactoryRegistration<T>(private val create: (provider: ServiceProvider) -> T) : Registration<T>() {
    private var obj: T? = null

    // The factory runs once; later calls return the cached instance.
    override fun resolve(provider: ServiceProvider): Any? {
        // A null result is never cached, so a factory returning null runs again on every resolve.
        return obj ?: create(provider).also {
            obj = it
        }
    }
}
