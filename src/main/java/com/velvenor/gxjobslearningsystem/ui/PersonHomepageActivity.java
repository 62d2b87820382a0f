/*
 * Hosts the personal homepage fragment inside the actv_person_homepage layout;
 * PersonHomepageFragment.newInstance builds the fragment from the activity's mBaseParams.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.gxjobslearningsystem.R;

public class PersonHomepageActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PersonHomepageFragment.newInstance(mBaseParams, new PersonHomepageFragment());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actv_person_homepage);
    }
}
