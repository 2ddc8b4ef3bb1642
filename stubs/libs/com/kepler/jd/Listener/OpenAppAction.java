// Stand-in for JD Kepler (com.kepler.jd): progress of opening a JD page.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String msg);
}
