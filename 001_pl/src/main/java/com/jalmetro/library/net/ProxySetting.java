package com.jalmetro.library.net;

import android.os.Bundle;

/**
 * Ethernet proxy setting: host, port and exclusion list. fillInBundle writes them under the keys
 * the peripheral service reads.
 */
public final class ProxySetting {
    private final String mHost;
    private final int mPort;
    private final String mExclusionList;

    public ProxySetting(String host, int port, String exclusionList) {
        mHost = host;
        mPort = port;
        mExclusionList = exclusionList;
    }

    public void fillInBundle(Bundle bundle) {
        bundle.putString("host", mHost);
        bundle.putInt("port", mPort);
        bundle.putString("exclusion_list", mExclusionList);
    }
}
