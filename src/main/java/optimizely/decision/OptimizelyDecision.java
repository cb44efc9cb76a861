/*
 * Holds the outcome of evaluating one flag for one user: whether it is enabled, the chosen
 * variation and rule keys, the variables as JSON, the user context and the reason messages. Every
 * field except reasons is final, so after construction only the reasons list reference can be
 * replaced. equals and hashCode both cover all seven fields, so two decisions match only when
 * every field matches. createDisabled builds a disabled decision that carries a single reason.
 */
package optimizely.decision;

import com.optimizely.ab.OptimizelyUserContext;

import com.optimizely.ab.optimizelyjson.OptimizelyJSON;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class OptimizelyDecision {
    @Nullable
    final public String variationKey;
    final public boolean enabled;
    @Nonnull
    final public OptimizelyJSON variables;
    @Nullable
    final public String ruleKey;
    @Nonnull
    final public String flagKey;
    @Nonnull
    final public OptimizelyUserContext userContext;
    // reasons for the received decision (error or otherwise, e.g. targeting reason)
    @Nonnull
    public List<String> reasons;

    public OptimizelyDecision(@Nullable String variationKey,
                              boolean enabled,
                              @Nonnull OptimizelyJSON javascriptVarbiable,
                              @Nullable String ruleKey,
                              @Nonnull String flagKey,
                              @Nonnull OptimizelyUserContext userContext,
                              @Nonnull List<String> reasons) {
        this.variationKey = variationKey;
        this.enabled = enabled;
        this.variables = javascriptVarbiable;
        this.ruleKey = ruleKey;
        this.flagKey = flagKey;
        this.userContext = userContext;
        this.reasons = reasons;
    }

    /**
     * Treats two nulls as equal and a null and a non-null as unequal; otherwise it delegates to
     * a.equals(b), matching Objects.equals.
     */
    public static boolean objectEquals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static OptimizelyDecision createDisabled(@Nonnull String flagKey,
                                                    @Nonnull OptimizelyUserContext userContext,
                                                    @Nonnull String reason) {
        // Sets null variation and rule keys, enabled false and an empty variables map;
        // Arrays.asList returns a fixed-size list, so adding to these reasons throws.
        return new OptimizelyDecision(null, false,
                new OptimizelyJSON(Collections.emptyMap()),
                null, flagKey, userContext, Arrays.asList(reason));
    }

    @Nullable
    public String getVariationKey() {
        return variationKey;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Nonnull
    public OptimizelyJSON getVariables() {
        return variables;
    }

    @Nullable
    public String getRuleKey() {
        return ruleKey;
    }

    @Nonnull
    public String getFlagKey() {
        return flagKey;
    }

    @Nullable
    public OptimizelyUserContext getUserContext() {
        return userContext;
    }

    @Nonnull
    public List<String> getReasons() {
        return reasons;
    }

    @Override
    public boolean equals(Object other) {
        // Requires an exact class match, so a subclass instance never equals a plain
        // OptimizelyDecision and equals stays symmetric.
        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }

        if (other == this)
        {
            return true;
        }

        OptimizelyDecision that = (OptimizelyDecision)other;
        // The enabled boolean is boxed for objectEquals, where Boolean.equals compares by value.
        return objectEquals(this.variationKey, that.getVariationKey())
                && objectEquals(this.enabled, that.isEnabled())
                && objectEquals(this.variables, that.getVariables())
                && objectEquals(this.ruleKey, that.getRuleKey())
                && objectEquals(this.flagKey, that.getFlagKey())
                && objectEquals(this.userContext, that.getUserContext())
                && objectEquals(this.reasons, that.getReasons());
    }

    @Override
    public int hashCode() {
        // Applies the usual multiply-by-31 hash over the same fields that equals uses, so equal
        // decisions hash alike, and a null in either nullable key adds 0. Example: with
        // variationKey null and enabled true, the value starts at 0 and becomes 31*0+1 = 1 before
        // the variables hash is mixed in.
        int result = (variationKey != null ? variationKey.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + variables.hashCode();
        result = 31 * result + (ruleKey != null ? ruleKey.hashCode() : 0);
        result = 31 * result + flagKey.hashCode();
        result = 31 * result + userContext.hashCode();
        result = 31 * result + reasons.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "OptimizelyDecision {" +
                "variationKey='" + variationKey + "\', " +
                "enabled='" + enabled + "\', " +
                "variables='" + variables + "\', " +
                "ruleKey='" + ruleKey + "\', " +
                "flagKey='" + flagKey + "\', " +
                "userContext='" + userContext + "\', " +
                "enabled='" + enabled + "\', " +
                "reasons='" + reasons + "\'}";
    }
}
