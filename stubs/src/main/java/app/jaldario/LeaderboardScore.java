/*
 * Holds a ranked score; display rank and score are plain decimals, unlike Play Games, which
 * formats both.
 */
package app.jaldario;

import com.google.android.gms.games.Player;

/**
 * Stand-in for Play Games services: a player's best score on a leaderboard, with its rank when
 * loaded (0 while only kept).
 */
public final class LeaderboardScore {
    private final long rank;
    private final Player scoreHolder;
    private final long rawScore;
    private final String scoreTag;
    private final long timestampMillis;

    public LeaderboardScore(long rank, Player scoreHolder, long rawScore, String scoreTag, long timestampMillis) {
        this.rank = rank;
        this.scoreHolder = scoreHolder;
        this.rawScore = rawScore;
        this.scoreTag = scoreTag;
        this.timestampMillis = timestampMillis;
    }

    public long getRank() {
        return rank;
    }

    public String getDisplayRank() {
        return String.valueOf(rank);
    }

    public long getRawScore() {
        return rawScore;
    }

    public String getDisplayScore() {
        return String.valueOf(rawScore);
    }

    public Player getScoreHolder() {
        return scoreHolder;
    }

    public String getScoreHolderDisplayName() {
        return scoreHolder.c();
    }

    public String getScoreTag() {
        return scoreTag;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }
}
