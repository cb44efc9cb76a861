/*
 * Adapts a two-argument CoroutineBlock to java.util.Comparator. compare passes the stored block
 * first, then o1 and o2 in that order, to the static KDeclarationContainerImpl.q, and returns its
 * int result.
 */
package app.reflect;

import java.util.Comparator;

import functions.CoroutineBlock;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;

// Orders two values by delegating to the given two-argument function.
public class ClassComparatorAdapter implements Comparator<Object> {
    public final CoroutineBlock comparator;

    public ClassComparatorAdapter(CoroutineBlock comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return KDeclarationContainerImpl.q(this.comparator, o1, o2);
    }
}
