/*
 * Pairs a possibly null decision value with the reasons gathered while computing it. The empty and
 * of helpers call LeanDecisionReasons.createDefault, which passes null options and so yields a
 * full DecisionReasons that keeps info messages.
 */
package optimizely.decision;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class DecisionResult<T> {
    public T result;
    public DecisionReasons reasons;

    public DecisionResult(@Nullable T r, @Nonnull DecisionReasons decideReasonsDefault) {
        result = r;
        reasons = decideReasonsDefault;
    }

    public static DecisionResult empty() {
        return new DecisionResult<>(null, LeanDecisionReasons.createDefault());
    }

    public static <E>  DecisionResult of(@Nullable E value) {
        return new DecisionResult<>(value, LeanDecisionReasons.createDefault());
    }

    @Nonnull
    public DecisionReasons getReasons() {
        return reasons;
    }

    @Nullable
    public T getResult() {
        return result;
    }
}
