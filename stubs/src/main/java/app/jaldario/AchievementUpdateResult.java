package app.jaldario;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.o;

/**
 * Stand-in for Play Games services: the result of unlocking, incrementing or revealing an achievement.
 */
public final class AchievementUpdateResult implements o {
    private final Status status;
    private final String achievementId;

    public AchievementUpdateResult(Status status, String achievementId) {
        this.status = status;
        this.achievementId = achievementId;
    }

    @Override
    public Status b() {
        return status;
    }

    public String getAchievementId() {
        return achievementId;
    }
}
