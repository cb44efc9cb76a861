package optimizely.decision;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps error and info messages in separate lists, which only ever grow.
 */
public class DecisionReasons {
    // reasons for the received decision (error or otherwise, e.g. targeting reason)
    public final List<String> errorReasons = new ArrayList<>();
    public final List<String> infoReasons = new ArrayList<>();

    /**
     * Adds a new error formatted decision reason message to the list of contained decision reasons.
     */
    public void addError(String format, Object...args) {
        // String.format throws if the format and args disagree, and then nothing is added.
        String error = String.format(format, args);
        errorReasons.add(error);
    }

    /**
     * Adds a new formatted decision reason message to the list of contained decision reasons.
     */
    public String addInfo(String format, Object...args) {
        String info = String.format(format, args);
        infoReasons.add(info);
        return info;
    }

    /**
     * Merges the all decision reasons from the specified {@link DecisionReasons} instance into the current instance's decision reasons.
     *
     * @param src source instance to merge from
     */
    public void merge(DecisionReasons src) {
        errorReasons.addAll(src.errorReasons);
        // Appends without removing duplicates, so merging the same source twice repeats its
        // entries. src is left unchanged.
        infoReasons.addAll(src.infoReasons);
    }

    public List<String> getAllReasons() {
        // Returns a new list with errors first. For example, errors ["e1"] and infos ["i1","i2"]
        // give ["e1","i1","i2"].
        List<String> allReasons = new ArrayList<>(errorReasons);
        allReasons.addAll(infoReasons);
        return allReasons;
    }
}
