// Stand-in for com.youth.banner.Transformer (youth banner 1.x), which no registry here serves: how a
// Banner changes from one image to the next.
package com.youth.banner;

public enum Transformer {
    /** The next image simply replaces the current one. */
    Default
}
