package app.jaldario;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.o;

/**
 * Stand-in for Play Games services: the player's achievements, loaded.
 */
public final class AchievementsResult implements o {
    private final Status status;
    private final AchievementBuffer achievements;

    public AchievementsResult(Status status, AchievementBuffer achievements) {
        this.status = status;
        this.achievements = achievements;
    }

    @Override
    public Status b() {
        return status;
    }

    public AchievementBuffer getAchievements() {
        return achievements;
    }
}
