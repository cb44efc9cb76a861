/*
 * Wraps an a_2 action as a Runnable, so that each run() call invokes it once.
 */
package app.action;

import wj.a_2;

public final class RunnableAction implements Runnable {
    public final a_2 action;

    public RunnableAction(final a_2 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
