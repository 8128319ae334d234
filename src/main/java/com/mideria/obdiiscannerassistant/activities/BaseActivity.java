/*
 * Shared base for screens: remembers itself as a Context once created and opens screens by class.
 */
package com.mideria.obdiiscannerassistant.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import roboguice.activity.RoboActivity;

public class BaseActivity extends RoboActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Builds an explicit intent from this activity to the given class.
     */
    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }
}
