/*
 * Carries the suspended state of MediaParser.fetchMediaPlaylist. Resuming stores the value in
 * result, sets the top bit of state, and calls fetchMediaPlaylist again with null arguments and
 * this continuation, which keeps the playlist parser and content across the suspension.
 */
package parsing;

import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;

import continuations.Continuation2;

import app.parser2.MediaParser;

public final class PlaylistParseContinuation extends Continuation2 {
    public final MediaParser parser;
    public int state;
    public HlsPlaylistParser playlistParser;
    public String content;
    public Object result;

    public PlaylistParseContinuation(MediaParser mediaParser, Continuation2 continuation) {
        super(continuation);
        this.parser = mediaParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return MediaParser.fetchMediaPlaylist(this.parser, null, null, this);
    }
}
