/*
 * Orders ContainerProfile objects so a profile comes after any profile it names as a dependency,
 * and otherwise by dependency count; ProfileSyncer sorts profiles with it before evaluating them.
 */
package norrilor.profile;

import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;

import java.util.Comparator;

/**
 * Fewer dependencies sort first, e.g. 0 before 2; a profile depending on the other sorts after it.
 */
public final class ProfileDependencyComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        ContainerProfile p1 = (ContainerProfile)o1;
        ContainerProfile p2 = (ContainerProfile)o2;
        int result;
        // The direct-dependency rule wins over counts: a profile with one dependency, which names
        // a profile that has three, still sorts after it.
        if (p1.getProfileDependencies().contains(p2.getProfileName())) {
            result = 1;
            return result;
        } else if (p2.getProfileDependencies().contains(p1.getProfileName())) {
            result = -1;
            return result;
        } else {
            result = Integer.compare(p1.getProfileDependencies().size(), p2.getProfileDependencies().size());
            return result;
        }
    }
}
