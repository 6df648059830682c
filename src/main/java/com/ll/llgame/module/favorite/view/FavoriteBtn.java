package com.ll.llgame.module.favorite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.favorite.manager.FavoriteManager;

/**
 * The favourite toggle of a game: a tap turns the favourite on or off in FavoriteManager and tells the listener.
 */
public class FavoriteBtn extends TextView {

    public interface ClickListener {
        void onFavoriteChanged(boolean isFavorite);
    }

    /** What the button stands for: the app id and the favourite type. */
    public static class FavoriteDataBuilder {
        private long appId;
        private int type;

        public FavoriteDataBuilder setAppId(long appId) {
            this.appId = appId;
            return this;
        }

        public FavoriteDataBuilder setType(int type) {
            this.type = type;
            return this;
        }
    }

    private FavoriteDataBuilder favoriteData;
    private ClickListener clickListener;

    public FavoriteBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFavorite(false);
        setOnClickListener(v -> {
            setFavorite(!isSelected());
            if (favoriteData != null) {
                if (isSelected()) {
                    FavoriteManager.getInstance().addFavorite(favoriteData.appId, favoriteData.type);
                } else {
                    FavoriteManager.getInstance().removeFavorite(favoriteData.appId, favoriteData.type);
                }
            }
            if (clickListener != null) {
                clickListener.onFavoriteChanged(isSelected());
            }
        });
    }

    public void setClickFavoriteBtnListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setFavoriteData(FavoriteDataBuilder data) {
        favoriteData = data;
        setFavorite(FavoriteManager.getInstance().isFavorite(data.appId, data.type));
    }

    private void setFavorite(boolean favorite) {
        setSelected(favorite);
        setText(favorite ? R.string.favorite_on : R.string.favorite_off);
    }
}
