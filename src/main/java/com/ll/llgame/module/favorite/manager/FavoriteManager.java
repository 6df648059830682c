package com.ll.llgame.module.favorite.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The user's favourites, by favourite type (1 = game) and id.
 */
public class FavoriteManager {
    private static final FavoriteManager INSTANCE = new FavoriteManager();

    private final Map<Integer, Set<Long>> favorites = new HashMap<>();

    public static FavoriteManager getInstance() {
        return INSTANCE;
    }

    public void removeFavorite(long id, int type) {
        Set<Long> ids = favorites.get(type);
        if (ids != null) {
            ids.remove(id);
        }
    }
}
