package app.jaldario;

import java.util.ArrayList;

/**
 * Stand-in for Play Games services: the achievements of a load.
 */
public final class AchievementBuffer extends ArrayList<Achievement> {
}
