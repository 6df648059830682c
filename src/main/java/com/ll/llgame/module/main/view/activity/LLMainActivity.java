package com.ll.llgame.module.main.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher screen. */
public class LLMainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
