/*
 * Carries a status and a list of leaderboards; release only swaps in an empty list.
 */
package app.jaldario;

import java.util.Collections;
import java.util.List;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.StatusResult;

/**
 * Stand-in for Play Games services: leaderboards' metadata, loaded.
 */
public final class LeaderboardsResult extends StatusResult {
    private List<LeaderboardInfo> leaderboards;

    public LeaderboardsResult(Status status, List<LeaderboardInfo> leaderboards) {
        super(status);
        this.leaderboards = leaderboards;
    }

    public List<LeaderboardInfo> getLeaderboards() {
        return leaderboards;
    }

    /**
     * Frees the loaded leaderboards.
     */
    public void release() {
        leaderboards = Collections.emptyList();
    }
}
