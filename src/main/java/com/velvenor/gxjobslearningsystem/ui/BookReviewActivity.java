package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * Writes a review of a course. Callers pass a BaseParams whose id is the course id; the fragment
 * finishes it with RESULT_OK once the review is saved.
 */
public class BookReviewActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BookReviewFragment.newInstance(mBaseParams, new BookReviewFragment());
    }
}
