package app.jaldario;

/**
 * Stand-in for Play Games services: a leaderboard's metadata. Score order 1: larger is better; 0:
 * smaller is better.
 */
public final class LeaderboardInfo {
    private final String leaderboardId;
    private final String displayName;
    private final int scoreOrder;

    public LeaderboardInfo(String leaderboardId, String displayName, int scoreOrder) {
        this.leaderboardId = leaderboardId;
        this.displayName = displayName;
        this.scoreOrder = scoreOrder;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getScoreOrder() {
        return scoreOrder;
    }
}
