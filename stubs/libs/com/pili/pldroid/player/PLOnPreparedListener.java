// Stand-in for PLDroidPlayer (com.pili.pldroid.player): the video is ready to start.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
