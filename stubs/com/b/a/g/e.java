// Stand-in for the image loader's request options under the shrunk name com.b.a.g.e.
package com.b.a.g;

public class e {
    public boolean fitCenter;

    /** Scales the image to fit the view, keeping its proportions. */
    public e g() {
        fitCenter = true;
        return this;
    }
}
