package com.ll.llgame.biz.helper;

import com.proto.data.GameProto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The names of the game categories by id.
 */
public class CategoryManager {
    private static final CategoryManager INSTANCE = new CategoryManager();

    private final Map<Long, String> names = new HashMap<>();

    public static CategoryManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the names of the categories the app receives (the feed's, each loaded game's); one
     * given without a name keeps the known name.
     */
    public void put(List<GameProto.CategoryRef> categories) {
        for (GameProto.CategoryRef category : categories) {
            if (!category.getName().isEmpty()) {
                names.put(category.getId(), category.getName());
            }
        }
    }

    /** The category's name, or "" when it is not known. */
    public String getCategoryName(long categoryId) {
        String name = names.get(categoryId);
        return name == null ? "" : name;
    }
}
