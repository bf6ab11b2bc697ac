package app.jaldario;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.StatusResult;

/**
 * Stand-in for Play Games services: the result of unlocking, incrementing or revealing an achievement.
 */
public final class AchievementUpdateResult extends StatusResult {
    private final String achievementId;

    public AchievementUpdateResult(Status status, String achievementId) {
        super(status);
        this.achievementId = achievementId;
    }

    public String getAchievementId() {
        return achievementId;
    }
}
