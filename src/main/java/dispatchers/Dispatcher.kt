package dispatchers

/**
 * The same qualifier as [DispatcherQualifier], so both names reach one binding.
 */
typealias Dispatcher = DispatcherQualifier
