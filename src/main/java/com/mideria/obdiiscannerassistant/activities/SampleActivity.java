/*
 * An activity with no behaviour beyond what BaseActivity gives.
 */
package com.mideria.obdiiscannerassistant.activities;

public class SampleActivity extends BaseActivity {
}
