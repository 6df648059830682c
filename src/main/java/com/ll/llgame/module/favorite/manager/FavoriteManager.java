package com.ll.llgame.module.favorite.manager;

import java.util.HashMap;
import java.util.HashSet;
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

    public void addFavorite(long id, int type) {
        Set<Long> ids = favorites.get(type);
        if (ids == null) {
            ids = new HashSet<>();
            favorites.put(type, ids);
        }
        ids.add(id);
    }

    public boolean isFavorite(long id, int type) {
        Set<Long> ids = favorites.get(type);
        return ids != null && ids.contains(id);
    }

    public void removeFavorite(long id, int type) {
        Set<Long> ids = favorites.get(type);
        if (ids != null) {
            ids.remove(id);
        }
    }
}
