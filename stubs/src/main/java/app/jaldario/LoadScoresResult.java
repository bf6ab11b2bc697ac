package app.jaldario;

import java.util.List;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.o;

/**
 * Stand-in for Play Games services: a leaderboard's scores, loaded and ranked.
 */
public final class LoadScoresResult implements o {
    private final Status status;
    private final List<LeaderboardScore> scores;

    public LoadScoresResult(Status status, List<LeaderboardScore> scores) {
        this.status = status;
        this.scores = scores;
    }

    @Override
    public Status b() {
        return status;
    }

    public List<LeaderboardScore> getScores() {
        return scores;
    }
}
