/*
 * Wraps an inflated EditText and clear button. A TextWatcher hides the button whenever the text
 * becomes empty and shows it otherwise, and the button empties the text, which fires the watcher
 * again.
 */
package com.ll.llgame.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ll.llgame.R;

/**
 * An input with a clear button that shows while the input holds text.
 */
public class EditTextWithClear extends FrameLayout {
    private final EditText editText;
    private final View clear;

    public EditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout makes the inflated views its children, so findViewById below
        // finds them.
        LayoutInflater.from(context).inflate(R.layout.widget_edit_text_with_clear, this, true);
        editText = findViewById(R.id.edit_text_with_clear_input);
        clear = findViewById(R.id.edit_text_with_clear_button);
        // Setting the empty string goes through the watcher, which then hides the button.
        clear.setOnClickListener(v -> editText.setText(""));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text changes update the button, so before the first change its visibility
                // is whatever the layout gives.
                clear.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Goes through the EditText, so the clear button follows the new text.
     */
    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
