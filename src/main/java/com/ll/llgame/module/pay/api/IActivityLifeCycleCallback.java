package com.ll.llgame.module.pay.api;

import android.content.Intent;

/** A pay channel that must hear when the paying screen resumes or gets an activity result. */
public interface IActivityLifeCycleCallback {
    void onActivityResume();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
