/*
 * Inflates the bar's views and exposes setters for each slot. The right-hand text and images
 * become visible when first set, and each setter pairs the content with its click listener; the
 * left image and title keep their layout visibility.
 */
package com.ll.llgame.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ll.llgame.R;

/**
 * The app's title bar: a back image on the left, the title in the middle, and a text and up to two
 * images on the right, each shown once it is given.
 */
public class GPGameTitleBar extends RelativeLayout {
    private final ImageView leftImg;
    private final TextView midTitle;
    private final TextView rightText;
    private final ImageView rightImg;
    private final ImageView rightImgTwo;

    public GPGameTitleBar(Context context) {
        // For building the bar in code, with no XML attributes.
        this(context, null);
    }

    public GPGameTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout makes the inflated views children, so the lookups below find
        // them.
        LayoutInflater.from(context).inflate(R.layout.widget_gp_game_title_bar, this, true);
        leftImg = findViewById(R.id.left_img);
        midTitle = findViewById(R.id.mid_title);
        rightText = findViewById(R.id.right_text);
        rightImg = findViewById(R.id.right_img);
        rightImgTwo = findViewById(R.id.right_img_two);
    }

    public void setTitle(CharSequence title) {
        midTitle.setText(title);
    }

    public void setTitle(int resId) {
        midTitle.setText(resId);
    }

    /**
     * Gives callers the title's TextView for styling beyond the text setters.
     */
    public TextView getMidTitle() {
        return midTitle;
    }

    public void setLeftImage(int resId, OnClickListener listener) {
        leftImg.setImageResource(resId);
        leftImg.setOnClickListener(listener);
    }

    /**
     * Keeps the layout's back image and only changes what a tap does.
     */
    public void setLeftImgOnClickListener(OnClickListener listener) {
        leftImg.setOnClickListener(listener);
    }

    public void setRightText(CharSequence text, OnClickListener listener) {
        rightText.setText(text);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightText(int resId, OnClickListener listener) {
        // getText keeps any styling in the string resource, which a plain string lookup would
        // drop.
        setRightText(getContext().getText(resId), listener);
    }

    public void setRightImage(int resId, OnClickListener listener) {
        showImage(rightImg, resId, listener);
    }

    public void setRightImageTwo(int resId, OnClickListener listener) {
        showImage(rightImgTwo, resId, listener);
    }

    /**
     * The only way to hide the second image again once it has been shown.
     */
    public void setRightImageTwoVisibility(int visibility) {
        rightImgTwo.setVisibility(visibility);
    }

    /**
     * Image, listener and visibility are set together so an image is never shown without its click
     * handling.
     */
    private static void showImage(ImageView view, int resId, OnClickListener listener) {
        view.setImageResource(resId);
        view.setOnClickListener(listener);
        view.setVisibility(VISIBLE);
    }
}
