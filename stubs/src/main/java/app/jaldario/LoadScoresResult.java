package app.jaldario;

import java.util.List;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.StatusResult;

/**
 * Stand-in for Play Games services: a leaderboard's scores, loaded and ranked.
 */
public final class LoadScoresResult extends StatusResult {
    private final List<LeaderboardScore> scores;

    public LoadScoresResult(Status status, List<LeaderboardScore> scores) {
        super(status);
        this.scores = scores;
    }

    public List<LeaderboardScore> getScores() {
        return scores;
    }
}
