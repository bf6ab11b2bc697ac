package app.jaldario;

import java.util.List;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.o;

/**
 * Stand-in for Play Games services: leaderboards' metadata, loaded.
 */
public final class LeaderboardsResult implements o {
    private final Status status;
    private final List<LeaderboardInfo> leaderboards;

    public LeaderboardsResult(Status status, List<LeaderboardInfo> leaderboards) {
        this.status = status;
        this.leaderboards = leaderboards;
    }

    @Override
    public Status b() {
        return status;
    }

    public List<LeaderboardInfo> getLeaderboards() {
        return leaderboards;
    }
}
