// Stand-in for the InMobi SDK (com.inmobi.media, not served by the registries): the ad request source the app's merged task (ParserTask kind 2) holds.
package com.inmobi.media;

public class m9_2 {
}
