package com.npaw.shared.core.sessions

import com.npaw.shared.core.nqs.Config
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

abstract class Session(config: Config, val rootSession: Session?) {

    sealed class State {
        object INIT : State() //Initial session state
        object READY : State() //Session is ready
        object WILL_STOP : State() // Session is about to stop
        object STOPPED : State() //Session has fully stopped
        object EXPIRED : State() //Session has expired
    }

    /**
     * The field is assigned before the lock is taken; listeners then run under the lock, and
     * children and disposal after it is released.
     */
    open var currentState: State = State.INIT
        set(newState) {
            val oldState = currentState
            field = newState

            lock.withLock {
                // Listeners receive the old and new state, and are cleared on disposal after
                // STOPPED or EXPIRED.
                listeners.forEach { listener -> listener(oldState, newState) }
            }
            propagateStateToChildren(newState)
            if (newState == State.EXPIRED || newState == State.STOPPED) {
                disposed()
            }
        }

    private val listeners: MutableList<(old: State, new: State) -> Unit> = mutableListOf()
    private val mutableChildSessions: MutableList<Session> = mutableListOf()
    private val lock = ReentrantLock()

    init {
        // Registering with the root immediately pushes the root's current state onto this session.
        rootSession?.addChildSession(this)
    }

    private fun propagateStateToChildren(state: State) {
        // Iterate over a copy because a child reaching a terminal state removes itself from
        // this list. The copy is taken under the lock and the children are called outside it, so
        // a child holding its own lock and taking this one never waits on this session.
        childSessions.forEach { session ->
            session.onParentStateChanged(state)
        }
    }

    fun addChildSession(child: Session) {
        lock.withLock {
            mutableChildSessions.add(child)
        }
        // Late children catch up to the parent's state. Children already in that state are
        // left unchanged by updateState.
        propagateStateToChildren(state)
    }

    fun addStateListener(listener: (old: State, new: State) -> Unit) {
        lock.withLock { listeners += listener }
    }

    fun areAllChildrenDone(): Boolean {
        return childSessions.let { children ->
            if (children.isEmpty()) true
            else children.all {
                // A parent with no children counts as done.
                it.state == State.STOPPED || it.state == State.EXPIRED
            }
        }
    }

    fun disposed() {
        lock.withLock {
            listeners.clear()
            mutableChildSessions.clear()
            rootSession?.removeChildSession(this)
        }
    }

    val childSessions: List<Session>
        get() = lock.withLock {
            mutableChildSessions.toList()
        }

    open var config: Config = config
        get() = rootSession?.config ?: field

    open val state: State
        get() = currentState

    open val value: String
        get() = config.token ?: ""

    open val root: String
        get() = rootSession?.root ?: value

    open fun init() {
        rootSession?.init()
    }

    open fun isActive(): Boolean {
        // WILL_STOP still counts as active, and every ancestor must be active too.
        return (state == State.READY || state == State.WILL_STOP) && (
                rootSession == null || rootSession.isActive()
                )
    }

    open fun isExpired(): Boolean {
        return state == State.EXPIRED || rootSession?.isExpired() == true
    }

    open fun onParentStateChanged(newState: State) {
        // Terminal sessions never change. Stop, expiry and WILL_STOP always pass down, while READY
        // passes only to a child still in INIT.
        if (currentState != State.EXPIRED && currentState != State.STOPPED &&
            (newState == State.EXPIRED || newState == State.STOPPED || newState == State.WILL_STOP ||
                    newState == State.READY && currentState == State.INIT)
        ) {
            updateState(newState)
        }
    }

    open fun onRequestSent() {
        rootSession?.onRequestSent()
    }

    fun removeChildSession(child: Session) {
        lock.withLock {
            mutableChildSessions.remove(child)
        }
    }

    fun removeStateListener(listener: (old: State, new: State) -> Unit) {
        lock.withLock {
            listeners.remove(listener)
        }
    }

    fun updateState(newState: State) {
        // Skipping same-state updates keeps listeners from hearing no-op transitions.
        if (currentState == newState) {
            return
        }
        currentState = newState
    }

}
