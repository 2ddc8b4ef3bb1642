// Stand-in for PLDroidPlayer (com.pili.pldroid.player): a playback error.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
