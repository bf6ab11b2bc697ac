package com.google.android.gms.games;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Play Games services: a player, whose id and display name are made from the
 * account.
 */
public final class Player {
    private final String playerId;
    private final String displayName;

    Player(String account) {
        this.playerId = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString();
        int at = account.indexOf('@');
        this.displayName = at < 0 ? account : account.substring(0, at);
    }

    public String getPlayerId() {
        return playerId;
    }

    /**
     * Display name.
     */
    public String c() {
        return displayName;
    }
}
