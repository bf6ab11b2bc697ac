package app.jaldario;

/**
 * Stand-in for Play Games services: an achievement as one player sees it. Type 0 is standard, 1
 * incremental; state 0 is unlocked, 1 revealed, 2 hidden.
 */
public final class Achievement {
    private final String achievementId;
    private final String name;
    private final String description;
    private final int type;
    private final int totalSteps;
    private int state;
    private int currentSteps;
    private long lastUpdatedTimestamp;

    public Achievement(String achievementId, String name, String description, int type, int totalSteps, int state) {
        this.achievementId = achievementId;
        this.name = name;
        this.description = description;
        this.type = type;
        this.totalSteps = totalSteps;
        this.state = state;
    }

    /**
     * Sets the player's state and steps, and stamps the update's time.
     */
    public void update(int state, int currentSteps) {
        this.state = state;
        this.currentSteps = currentSteps;
        this.lastUpdatedTimestamp = System.currentTimeMillis();
    }

    public String getAchievementId() {
        return achievementId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public int getState() {
        return state;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }
}
