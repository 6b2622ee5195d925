// Stand-in for SlidingMenu's opened listener (not the real library): called when the menu opens.
package com.jeremyfeinstein.slidingmenu.lib;

public interface p {
    void a();
}
