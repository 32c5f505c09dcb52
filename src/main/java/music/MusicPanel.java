/*
 * Builds the music screen's views once and keeps them as children in a fixed order. The order of
 * addView sets the drawing order, so later children are drawn above earlier ones and the song list
 * back view, added last, is drawn above all the rest. Its own two click listeners toggle that
 * overlay, and the getters hand out these same instances on every call.
 */
package music;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The music screen's shared view: one instance, kept in DockPanelBuilder.tabPageViews, that
 * holds the parts MusicPlayerFragment sizes and fills on each build. The song list back view lies
 * over the rest; the songs list button shows it and a tap on it hides it again.
 */
public final class MusicPanel extends RelativeLayout {
    public final View musicBaseView;
    public final RelativeLayout musicSongListBackView;
    public final TextView songNameView, singerNameView, songStartTimeView, songEndTimeView;
    public final SeekBar seekBarView;
    public final RelativeLayout songsListButtonView, albumButtonView, playButtonView;
    public final RelativeLayout previousButtonView, nextButtonView, repeatButtonView, shuffleButtonView;
    public final EqualizerView equalizerView;

    public MusicPanel(Context context) {
        super(context);
        // Children are added in back-to-front order; moving an addView changes what covers what.
        addView(musicBaseView = new View(context));
        addView(songNameView = new TextView(context));
        addView(singerNameView = new TextView(context));
        addView(seekBarView = new SeekBar(context));
        addView(songStartTimeView = new TextView(context));
        addView(songEndTimeView = new TextView(context));
        addView(albumButtonView = new RelativeLayout(context));
        addView(equalizerView = new EqualizerView(context));
        addView(playButtonView = new RelativeLayout(context));
        addView(previousButtonView = new RelativeLayout(context));
        addView(nextButtonView = new RelativeLayout(context));
        addView(repeatButtonView = new RelativeLayout(context));
        addView(shuffleButtonView = new RelativeLayout(context));
        addView(songsListButtonView = new RelativeLayout(context));
        // Added last so that, once shown, it is drawn above every other control.
        addView(musicSongListBackView = new RelativeLayout(context));
        // A dark backdrop at alpha 0xE6, mostly opaque.
        musicSongListBackView.setBackgroundColor(Color.parseColor("#E6000000"));
        // Starts as GONE, so it takes no layout space and gets no taps until the songs list button
        // shows it.
        musicSongListBackView.setVisibility(View.GONE);
        songsListButtonView.setOnClickListener(v -> musicSongListBackView.setVisibility(View.VISIBLE));
        // Having a click listener makes the overlay clickable, so taps inside its bounds are used
        // to hide it and do not reach the controls below.
        musicSongListBackView.setOnClickListener(v -> musicSongListBackView.setVisibility(View.GONE));
    }

    public View getMusicBaseView() {
        return musicBaseView;
    }

    public View getMusicSongListBackView() {
        return musicSongListBackView;
    }

    public TextView getSongNameView() {
        return songNameView;
    }

    public TextView getSingerNameView() {
        return singerNameView;
    }

    /**
     * Typed as View, so callers cast it to SeekBar to reach its progress methods.
     */
    public View getSeekBarView() {
        return seekBarView;
    }

    public TextView getSongStartTimeView() {
        return songStartTimeView;
    }

    public TextView getSongEndTimeView() {
        return songEndTimeView;
    }

    public RelativeLayout getSongsListButtonView() {
        return songsListButtonView;
    }

    public RelativeLayout getAlbumButtonView() {
        return albumButtonView;
    }

    public EqualizerView getEqualizerView() {
        return equalizerView;
    }

    public RelativeLayout getPlayButtonView() {
        return playButtonView;
    }

    public RelativeLayout getPreviousButtonView() {
        return previousButtonView;
    }

    public RelativeLayout getNextButtonView() {
        return nextButtonView;
    }

    public RelativeLayout getRepeatButtonView() {
        return repeatButtonView;
    }

    public RelativeLayout getShuffleButtonView() {
        return shuffleButtonView;
    }
}
