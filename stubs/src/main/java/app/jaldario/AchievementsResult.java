package app.jaldario;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.StatusResult;

/**
 * Stand-in for Play Games services: the player's achievements, loaded.
 */
public final class AchievementsResult extends StatusResult {
    private final AchievementBuffer achievements;

    public AchievementsResult(Status status, AchievementBuffer achievements) {
        super(status);
        this.achievements = achievements;
    }

    public AchievementBuffer getAchievements() {
        return achievements;
    }

    /**
     * Frees the loaded achievements.
     */
    public void release() {
        achievements.clear();
    }
}
