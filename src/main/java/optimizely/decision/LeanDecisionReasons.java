/*
 * Provides a DecisionReasons variant that keeps error messages but discards info messages, and a
 * factory that picks between it and the full class.
 */
package optimizely.decision;

import com.optimizely.ab.optimizelydecision.OptimizelyDecideOption;

import java.util.List;

import javax.annotation.Nullable;

public class LeanDecisionReasons extends DecisionReasons {
    public static DecisionReasons createDefault() {
        return create(null);
    }

    public static DecisionReasons create(@Nullable List<OptimizelyDecideOption> options) {
        // Null options give a full DecisionReasons. An empty list, or a list without
        // INCLUDE_REASONS, gives the lean variant. A list containing INCLUDE_REASONS gives the
        // full one.
        if (options != null && !options.contains(OptimizelyDecideOption.INCLUDE_REASONS)) {
            return new LeanDecisionReasons();
        }
        return new DecisionReasons();
    }

    @Override
    public String addInfo(String format, Object... args) {
        return String.format(format, args);
    }

    @Override
    public void merge(DecisionReasons that) {
        errorReasons.addAll(that.errorReasons);
    }
}
