/*
 * Answers whether a named profile holds. Names that fail StringChecks.isValid get TRUE at once,
 * and other names are resolved by v_2.j1 on the ProfileSyncer's context. The public syncer field
 * is built from the same context and q_2 store.
 */
package norrilor.profile;

import android.content.Context;

import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.storage.database.u0_2;
import com.norrilor.serendipity.internal.storage.database.v_2;
import com.norrilor.serendipity.internal.storage.q_2;

import common.StringChecks;

public final class ProfileEvaluator {

    public final ProfileSyncer syncer;

    public ProfileEvaluator(Context context, q_2 preferenceStore) {
        this.syncer = new ProfileSyncer(context, preferenceStore);
    }

    public final ProfileTrilean evaluateProfile(String profile) {
        ProfileSyncer syncer = this.syncer;
        // A name that fails the check always counts as belonging
        if (!StringChecks.isValid(profile)) {
            return ProfileTrilean.TRUE;
        }
        Context context = syncer.context;
        // Holds u0_2.r, the same monitor ProfileSyncer takes around v_2.N0, so this lookup and
        // those calls are serialized.
        synchronized (u0_2.r) {
            return new v_2(context).j1(profile);
        }
    }
}
