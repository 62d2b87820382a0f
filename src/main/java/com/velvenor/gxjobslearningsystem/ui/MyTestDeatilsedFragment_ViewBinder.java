/*
 * Makes the binding that fills MyTestDeatilsedFragment's view fields and click handling from a
 * given source.
 */
package com.velvenor.gxjobslearningsystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTestDeatilsedFragment_ViewBinder implements ViewBinder<MyTestDeatilsedFragment> {
    @Override
    public Unbinder bind(Finder finder, MyTestDeatilsedFragment target, Object source) {
        return new MyTestDeatilsedFragment_ViewBinding<>(target, finder, source);
    }
}
