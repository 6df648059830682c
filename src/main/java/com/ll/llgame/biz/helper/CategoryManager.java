package com.ll.llgame.biz.helper;

import java.util.HashMap;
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

    /** The category's name, or "" when it is not known. */
    public String getCategoryName(long categoryId) {
        String name = names.get(categoryId);
        return name == null ? "" : name;
    }
}
