// Stand-in for the GDT ad SDK, which is not served here: a size in dp, where -1 means
// MATCH_PARENT and -2 WRAP_CONTENT.
package com.qq.e.ads.nativ;

public class ADSize {
    final int width, height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
